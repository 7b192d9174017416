/*
 * Splits the user's coupons into effective and invalid lists. Each Coupon carries amount, validity
 * date, status, student, campus and spending-limit fields as strings, plus the isSelect and show
 * flags and two category fields. Coupon is both Parcelable and Serializable. Its Parcel path
 * writes and reads fourteen values in one fixed order through writeToParcel, the Parcel
 * constructor and CREATOR.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表数据
 */

public class GetMyCouponListResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<Coupon> effective;
        public List<Coupon> invalid;

        public static class Coupon implements Parcelable, Serializable {
            public String coupon_id;
            public String amount;
            public String effective_date;
            public String coupon_status;
            public String student_id;
            public String student_name;
            public String coupon_name;
            public String campus_name;
            public String use_limit_amount;
            public String status;

            public boolean isSelect; //是否选择
            public String category_name;//课程类型名称
            public String category_num; //课程数量
            public boolean show = false; //是否全选

            /**
             * Leaves every string null and both flags false.
             */
            public Coupon() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.coupon_id);
                dest.writeString(this.amount);
                dest.writeString(this.effective_date);
                dest.writeString(this.coupon_status);
                dest.writeString(this.student_id);
                dest.writeString(this.student_name);
                dest.writeString(this.coupon_name);
                dest.writeString(this.campus_name);
                dest.writeString(this.use_limit_amount);
                dest.writeString(this.status);
                dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                dest.writeString(this.category_name);
                dest.writeString(this.category_num);
                dest.writeByte(this.show == false ? (byte) 0 : (byte) 1);
            }

            /**
             * Mirrors writeToParcel step by step. Any nonzero byte reads back as true, so a
             * written 1 becomes isSelect true.
             */
            protected Coupon(Parcel in) {
                this.coupon_id = in.readString();
                this.amount = in.readString();
                this.effective_date = in.readString();
                this.coupon_status = in.readString();
                this.student_id = in.readString();
                this.student_name = in.readString();
                this.coupon_name = in.readString();
                this.campus_name = in.readString();
                this.use_limit_amount = in.readString();
                this.status = in.readString();
                this.isSelect = in.readByte() != 0;
                this.category_name = in.readString();
                this.category_num = in.readString();
                this.show = in.readByte() != 0;
            }

            public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
                @Override
                public Coupon createFromParcel(Parcel source) {
                    return new Coupon(source);
                }

                @Override
                public Coupon[] newArray(int size) {
                    return new Coupon[size];
                }
            };
        }
    }
}
