/*
 * Carries a request to book an audition: campus, goods and class, the chosen date, time and
 * weekday, and the parent's phone and address. A Builder sets each field through its own chaining
 * method and returns the single instance it created at construction.
 */
package com.renteto.parents.api.params;

public class AuditionParams extends BaseParams {
    private String campus_id;
    private String goods_id;
    private String address;
    private String audition_date;
    private String audition_time;
    private String class_name;
    private String parent_id;
    private String phone;
    /**
     * Date, time and weekday are three separate Strings, and nothing here checks that weekday
     * matches audition_date.
     */
    private String weekday;

    public static class Builder implements BaseBuilder<AuditionParams> {
        private final AuditionParams params = new AuditionParams();

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        public Builder goodsId(String goodsId) {
            params.goods_id = goodsId;
            return this;
        }

        public Builder address(String address) {
            params.address = address;
            return this;
        }

        public Builder auditionDate(String auditionDate) {
            params.audition_date = auditionDate;
            return this;
        }

        public Builder auditionTime(String auditionTime) {
            params.audition_time = auditionTime;
            return this;
        }

        public Builder className(String className) {
            params.class_name = className;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder weekday(String weekday) {
            params.weekday = weekday;
            return this;
        }

        /**
         * Fields whose setters were never called stay null, since build does not check whether a
         * field was set.
         */
        public AuditionParams build() {
            return params;
        }

        /**
         * Sets merchant_id and returns the same instance that build would return.
         */
        @Override
        public AuditionParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
