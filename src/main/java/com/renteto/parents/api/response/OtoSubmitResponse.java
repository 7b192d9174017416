/*
 * Models a submit reply whose ResultBean carries nine string fields about the chosen item and its
 * prices. ResultBean is Parcelable: writeToParcel writes the nine strings in declaration order and
 * the Parcel constructor reads them back in that order, so CREATOR can rebuild a copy.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class OtoSubmitResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean implements Parcelable {
        public String class_hour;
        public String oto_id;
        public String oto_name;
        public String oto_son_id;
        public String oto_teaching_mode;
        public String real_amount;
        public String small_photo;
        public String teaching_mode;
        public String unit_price;

        /**
         * 0 tells Android the parcel contents include no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.class_hour);
            dest.writeString(this.oto_id);
            dest.writeString(this.oto_name);
            dest.writeString(this.oto_son_id);
            dest.writeString(this.oto_teaching_mode);
            dest.writeString(this.real_amount);
            dest.writeString(this.small_photo);
            dest.writeString(this.teaching_mode);
            dest.writeString(this.unit_price);
        }

        public ResultBean() {
        }

        /**
         * Reads must follow writeToParcel one for one. Since every field is a string and nothing
         * checks the order, swapping two lines would silently put, say, oto_name into oto_id.
         */
        protected ResultBean(Parcel in) {
            this.class_hour = in.readString();
            this.oto_id = in.readString();
            this.oto_name = in.readString();
            this.oto_son_id = in.readString();
            this.oto_teaching_mode = in.readString();
            this.real_amount = in.readString();
            this.small_photo = in.readString();
            this.teaching_mode = in.readString();
            this.unit_price = in.readString();
        }

        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            // Used when a Parcel rebuilds arrays of ResultBean; the new array's slots start as
            // null.
            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
