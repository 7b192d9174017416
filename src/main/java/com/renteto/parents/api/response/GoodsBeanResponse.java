/*
 * Represents one goods item as a Parcelable bean that does not extend BaseResponse. It holds
 * course fields as strings, plus edit-mode fields: display id, name, logo and description, a
 * numeric price and a struck-through price, and a reminder count. It also has a status using
 * STATUS_INVALID or STATUS_VALID, a type, and the isChecked and isEditing flags. writeToParcel and
 * the Parcel constructor move all thirty-two values in one shared order, so the whole object,
 * selection state included, survives a Parcel round trip.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件描述：商品信息
 */

public class GoodsBeanResponse implements Parcelable {

    public String goods_id;
    public String goods_name;
    public String start_date;
    public String end_date;
    public String total;
    public String saled;
    public String cost;
    public String is_overdue;
    public String mall_cost;
    public String open_date;
    public String is_enforce;
    public String retreat_rule;
    public String is_audition;
    public String is_transfer;
    public String is_shelf;
    public String is_status;
    public String address;
    public String books_sum;
    public String nearest;
    public String original_price;
    public String package_price;



    //编辑模式使用的数据
    public String id;
    public String name;
    public String imageLogo;
    public String desc;
    //实际售价
    public double price;
    //划线价格
    public double discountPrice;
    //提醒计数
    public int count;

    //商品状态 失效或者有效  分别为0和1
    public static final int STATUS_INVALID = 0;
    /**
     * Invalid and valid are the only two values defined for status. An instance built with the
     * no-arg constructor starts at 0, which equals STATUS_INVALID.
     */
    public static final int STATUS_VALID = 1;


    public int status;
    //checkbox 是否选中
    public boolean isChecked;
    //标记是否编辑状态
    public boolean isEditing;

    //商品类型
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeString(this.total);
        dest.writeString(this.saled);
        dest.writeString(this.cost);
        dest.writeString(this.is_overdue);
        dest.writeString(this.mall_cost);
        dest.writeString(this.open_date);
        dest.writeString(this.is_enforce);
        dest.writeString(this.retreat_rule);
        dest.writeString(this.is_audition);
        dest.writeString(this.is_transfer);
        dest.writeString(this.is_shelf);
        dest.writeString(this.is_status);
        dest.writeString(this.address);
        dest.writeString(this.books_sum);
        dest.writeString(this.nearest);
        dest.writeString(this.original_price);
        dest.writeString(this.package_price);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageLogo);
        dest.writeString(this.desc);
        dest.writeDouble(this.price);
        dest.writeDouble(this.discountPrice);
        dest.writeInt(this.count);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEditing ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every string null, both prices 0.0, count 0, status 0 (STATUS_INVALID), type 0 and
     * both flags false.
     */
    public GoodsBeanResponse() {
    }

    /**
     * Reads each value with the typed call that matches writeToParcel, in writeToParcel's order. A
     * type mismatch, such as reading a double where an int was written, shifts every later read.
     */
    protected GoodsBeanResponse(Parcel in) {
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.total = in.readString();
        this.saled = in.readString();
        this.cost = in.readString();
        this.is_overdue = in.readString();
        this.mall_cost = in.readString();
        this.open_date = in.readString();
        this.is_enforce = in.readString();
        this.retreat_rule = in.readString();
        this.is_audition = in.readString();
        this.is_transfer = in.readString();
        this.is_shelf = in.readString();
        this.is_status = in.readString();
        this.address = in.readString();
        this.books_sum = in.readString();
        this.nearest = in.readString();
        this.original_price = in.readString();
        this.package_price = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.imageLogo = in.readString();
        this.desc = in.readString();
        this.price = in.readDouble();
        this.discountPrice = in.readDouble();
        this.count = in.readInt();
        this.status = in.readInt();
        this.type = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.isEditing = in.readByte() != 0;
    }

    public static final Creator<GoodsBeanResponse> CREATOR = new Creator<GoodsBeanResponse>() {
        @Override
        public GoodsBeanResponse createFromParcel(Parcel source) {
            return new GoodsBeanResponse(source);
        }

        @Override
        public GoodsBeanResponse[] newArray(int size) {
            return new GoodsBeanResponse[size];
        }
    };
}
