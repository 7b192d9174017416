/*
 * Models a submit reply whose RollingOrder holds six strings about a course purchase. RollingOrder
 * is Parcelable: it writes the six strings in declaration order and reads them back in the same
 * order through CREATOR.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RollingSubmitResponse extends BaseResponse {
    public RollingOrder result;

    /**
     * total_price and unit_price are plain strings; nothing in this type computes one from the
     * other or from purchase_number.
     */
    public static class RollingOrder implements Parcelable {
        public String course_id;
        public String course_imgs;
        public String course_name;
        public String purchase_number;
        public String total_price;
        public String unit_price;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.course_id);
            dest.writeString(this.course_imgs);
            dest.writeString(this.course_name);
            dest.writeString(this.purchase_number);
            dest.writeString(this.total_price);
            dest.writeString(this.unit_price);
        }

        public RollingOrder() {
        }

        /**
         * Any field added to the class must be written and read at the same position in both
         * methods, or every later string shifts by one.
         */
        protected RollingOrder(Parcel in) {
            this.course_id = in.readString();
            this.course_imgs = in.readString();
            this.course_name = in.readString();
            this.purchase_number = in.readString();
            this.total_price = in.readString();
            this.unit_price = in.readString();
        }

        public static final Parcelable.Creator<RollingOrder> CREATOR = new Parcelable.Creator<RollingOrder>() {
            @Override
            public RollingOrder createFromParcel(Parcel source) {
                return new RollingOrder(source);
            }

            @Override
            public RollingOrder[] newArray(int size) {
                return new RollingOrder[size];
            }
        };
    }
}
