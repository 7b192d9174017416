package com.renteto.parents.x.api.result;

/**
 * Orders as the order screens show them.
 */
public class OrdersResult {

    public static class Orders {

        public static class Order {
            private int status;
            private int orderStatus;
            private String created;
            private String timeLength;
            private long systemTime;
            private long serverTime;
            private int payLimitMinutes;
            private int attendCount;
            private String lessonAddress;
            private String lessonName;
            private String merchantName;
            private String orderNumber;
            private String lessonPrice;
            private String discountAmount;
            private String totalAmount;
            private String booksPrice;
            private String payWay;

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
