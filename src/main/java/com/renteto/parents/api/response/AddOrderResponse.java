/*
 * Holds an order's details and lets the whole response travel in a Parcel. writeToParcel writes
 * the four BaseResponse fields and then result as one Serializable. CREATOR reads them back in
 * that same order. ResultBean and its pay-type bean implement Serializable so the result can be
 * written this way.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/** The order just made, as the payment screen takes it from the intent (a Parcelable extra). */
public class AddOrderResponse extends BaseResponse implements Parcelable {
    public ResultBean result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status goes as 1 or 0, and createFromParcel turns only 1 back into true; the write order
        // here must match the reads there, or every later field is misread.
        dest.writeInt(status ? 1 : 0);
        dest.writeString(code);
        dest.writeString(code_msg);
        dest.writeString(code_user_msg);
        dest.writeSerializable(result);
    }

    public static final Parcelable.Creator<AddOrderResponse> CREATOR = new Parcelable.Creator<AddOrderResponse>() {
        @Override
        public AddOrderResponse createFromParcel(Parcel source) {
            AddOrderResponse response = new AddOrderResponse();
            response.status = source.readInt() == 1;
            response.code = source.readString();
            response.code_msg = source.readString();
            response.code_user_msg = source.readString();
            response.result = (ResultBean) source.readSerializable();
            return response;
        }

        @Override
        public AddOrderResponse[] newArray(int size) {
            return new AddOrderResponse[size];
        }
    };

    /**
     * Must stay Serializable because writeToParcel writes the whole result graph with
     * writeSerializable; any nested type added here must be Serializable too.
     */
    public static class ResultBean implements Serializable {
        public String created;
        public List<String> goods_names;
        public String money;
        public String system_time;
        public String time_length;
        public String trade_no;
        public String msg;
        public List<String> overdue_goods;
        public String student_name;
        public List<String> goods_ids;
        public String max_number;
        public MerchantPayTypeBean merchant_pay_type;
        public String telephone;
        public String order_id;

        public static class MerchantPayTypeBean implements Serializable {
            public boolean ali_pay;
            public boolean wechat_pay;
        }
    }
}
