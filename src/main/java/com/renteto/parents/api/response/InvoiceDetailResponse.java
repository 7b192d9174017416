/*
 * Models the reply for one invoice: result holds the invoice fields plus goods_order, a list of
 * InvoiceCourse entries from InvoiceCoursesResponse. Result is Parcelable. writeToParcel and the
 * Parcel constructor walk the same twelve fields in the same order, with goods_order nested as a
 * typed list between email and invoice_date.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InvoiceDetailResponse extends BaseResponse {
    public Result result;

    public static class Result implements Parcelable {
        public String amount;
        public String email;
        public List<InvoiceCoursesResponse.Result.InvoiceCourse> goods_order;
        public String invoice_date;
        public String invoice_goods;
        public String invoice_id;
        public String invoice_img;
        public String invoice_title;
        public String phone;
        public String status;
        public String student_name;
        public String type;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.amount);
            dest.writeString(this.email);
            // writeTypedList stores a count, then writes each InvoiceCourse through its own
            // writeToParcel; a null list is written as a count of -1.
            dest.writeTypedList(this.goods_order);
            dest.writeString(this.invoice_date);
            dest.writeString(this.invoice_goods);
            dest.writeString(this.invoice_id);
            dest.writeString(this.invoice_img);
            dest.writeString(this.invoice_title);
            dest.writeString(this.phone);
            dest.writeString(this.status);
            dest.writeString(this.student_name);
            dest.writeString(this.type);
        }

        public Result() {
        }

        protected Result(Parcel in) {
            this.amount = in.readString();
            this.email = in.readString();
            // This must stay the third read to match the write order. createTypedArrayList uses
            // InvoiceCourse.CREATOR to rebuild each entry and returns null when the count was -1,
            // so goods_order may be null after unparcelling.
            this.goods_order = in.createTypedArrayList(InvoiceCoursesResponse.Result.InvoiceCourse.CREATOR);
            this.invoice_date = in.readString();
            this.invoice_goods = in.readString();
            this.invoice_id = in.readString();
            this.invoice_img = in.readString();
            this.invoice_title = in.readString();
            this.phone = in.readString();
            this.status = in.readString();
            this.student_name = in.readString();
            this.type = in.readString();
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
