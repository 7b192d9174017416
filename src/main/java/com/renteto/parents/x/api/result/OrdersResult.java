/*
 * Holds orders for the order screens; Order implements Parcelable so a whole order can be put in
 * an Intent or Bundle and rebuilt on the other side. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order and with the same types, and CREATOR is what Android
 * calls to rebuild an order. Getters and a few setters expose the fields as stored, with no
 * conversion.
 */
package com.renteto.parents.x.api.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Orders as the order screens show them.
 */
public class OrdersResult {

    /**
     * Has no fields of its own; it only groups the Order type.
     */
    public static class Orders {

        public static class Order implements Parcelable {
            /**
             * A separate int from orderStatus; only this one has a setter, so setStatus leaves
             * orderStatus as it was.
             */
            private int status;
            private int orderStatus;
            private String created;
            private String timeLength;
            /**
             * Only a setter exists for systemTime, while serverTime below has only a getter.
             */
            private long systemTime;
            private long serverTime;
            private int payLimitMinutes;
            private int attendCount;
            private String lessonAddress;
            private String lessonName;
            private String merchantName;
            private String orderNumber;
            /**
             * Amounts are kept as strings; nothing in this class parses them or does arithmetic on
             * them.
             */
            private String lessonPrice;
            private String discountAmount;
            private String totalAmount;
            private String booksPrice;
            private String payWay;

            /**
             * Leaves every field at its default: 0 for the numbers, null for the strings.
             */
            public Order() {
            }

            /**
             * Reads must match writeToParcel exactly. For example, swapping the reads of created
             * and timeLength puts each value into the other field, and reading an int where a long
             * was written shifts every later field.
             */
            protected Order(Parcel in) {
                status = in.readInt();
                orderStatus = in.readInt();
                created = in.readString();
                timeLength = in.readString();
                systemTime = in.readLong();
                serverTime = in.readLong();
                payLimitMinutes = in.readInt();
                attendCount = in.readInt();
                lessonAddress = in.readString();
                lessonName = in.readString();
                merchantName = in.readString();
                orderNumber = in.readString();
                lessonPrice = in.readString();
                discountAmount = in.readString();
                totalAmount = in.readString();
                booksPrice = in.readString();
                payWay = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(status);
                dest.writeInt(orderStatus);
                dest.writeString(created);
                dest.writeString(timeLength);
                dest.writeLong(systemTime);
                dest.writeLong(serverTime);
                dest.writeInt(payLimitMinutes);
                dest.writeInt(attendCount);
                dest.writeString(lessonAddress);
                dest.writeString(lessonName);
                dest.writeString(merchantName);
                dest.writeString(orderNumber);
                dest.writeString(lessonPrice);
                dest.writeString(discountAmount);
                dest.writeString(totalAmount);
                dest.writeString(booksPrice);
                dest.writeString(payWay);
            }

            @Override
            public int describeContents() {
                // 0 because no field holds a file descriptor.
                return 0;
            }

            /**
             * Android finds this through a public static final field named CREATOR, so the field
             * must keep that name.
             */
            public static final Creator<Order> CREATOR = new Creator<Order>() {
                @Override
                public Order createFromParcel(Parcel in) {
                    return new Order(in);
                }

                @Override
                public Order[] newArray(int size) {
                    // Returns an array of the given size whose slots are all null.
                    return new Order[size];
                }
            };

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setTimeLength(String timeLength) {
                this.timeLength = timeLength;
            }

            public void setSystemTime(long systemTime) {
                this.systemTime = systemTime;
            }

            public long getServerTime() {
                return serverTime;
            }

            public int getPayLimitMinutes() {
                return payLimitMinutes;
            }

            public int getAttendCount() {
                return attendCount;
            }

            public String getLessonAddress() {
                return lessonAddress;
            }

            public String getLessonName() {
                return lessonName;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getLessonPrice() {
                return lessonPrice;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getBooksPrice() {
                return booksPrice;
            }

            public String getPayWay() {
                return payWay;
            }
        }
    }
}
