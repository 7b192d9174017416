/*
 * Models a reply listing invoice course entries: result wraps a data list of InvoiceCourse. Each
 * InvoiceCourse can be flattened into an Android Parcel and rebuilt from one. Its parcel format is
 * six strings, written in a fixed order and read back in that same order.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InvoiceCoursesResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<InvoiceCourse> data;

        /**
         * InvoiceDetailResponse also parcels lists of this type through CREATOR, so any field
         * added here must go into both writeToParcel and the Parcel constructor at the same
         * position.
         */
        public static class InvoiceCourse implements Parcelable {
            public String amount;
            public String campus_name;
            public String goods_date;
            public String goods_name;
            public String photo;
            public String teacher_name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.amount);
                dest.writeString(this.campus_name);
                dest.writeString(this.goods_date);
                dest.writeString(this.goods_name);
                dest.writeString(this.photo);
                dest.writeString(this.teacher_name);
            }

            public InvoiceCourse() {
            }

            /**
             * Reads the strings in the order writeToParcel wrote them; a field written as null
             * comes back null.
             */
            protected InvoiceCourse(Parcel in) {
                this.amount = in.readString();
                this.campus_name = in.readString();
                this.goods_date = in.readString();
                this.goods_name = in.readString();
                this.photo = in.readString();
                this.teacher_name = in.readString();
            }

            public static final Parcelable.Creator<InvoiceCourse> CREATOR = new Parcelable.Creator<InvoiceCourse>() {
                @Override
                public InvoiceCourse createFromParcel(Parcel source) {
                    return new InvoiceCourse(source);
                }

                @Override
                public InvoiceCourse[] newArray(int size) {
                    return new InvoiceCourse[size];
                }
            };
        }
    }
}
