/*
 * Carries payment arguments across Android parcels: an order id plus either a group id and name or
 * a single order object, chosen by the grouped flag. writeToParcel and the parcel constructor must
 * keep the same field order, because the reader learns which branch to read only from the flag
 * byte written second.
 */
package com.renteto.parents.x.ui.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import com.renteto.parents.x.api.result.OrdersResult;

public class PayOrderExtras implements Parcelable {
    private String orderId;
    private boolean grouped = false;
    private String groupId;
    private String groupName;
    private OrdersResult.Orders.Order order;

    protected PayOrderExtras(Parcel in) {
        orderId = in.readString();
        // The flag is one byte, nonzero meaning grouped, and it decides whether two strings or one
        // parcelable follow.
        grouped = in.readByte() != 0;
        if (grouped) {
            groupId = in.readString();
            groupName = in.readString();
        } else {
            order = in.readParcelable(OrdersResult.Orders.Order.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeByte((byte) (grouped ? 1 : 0));
        if (grouped) {
            dest.writeString(groupId);
            dest.writeString(groupName);
        } else {
            dest.writeParcelable(order, 0);
        }
    }

    public static final Creator<PayOrderExtras> CREATOR = new Creator<PayOrderExtras>() {
        @Override
        public PayOrderExtras createFromParcel(Parcel in) {
            return new PayOrderExtras(in);
        }

        @Override
        public PayOrderExtras[] newArray(int size) {
            return new PayOrderExtras[size];
        }
    };
}
