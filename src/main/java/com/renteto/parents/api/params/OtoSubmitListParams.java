/*
 * Gathers the values for an oto submit: the parent, oto and oto_son_id ids, the teaching mode,
 * class hour and money, all kept as strings. Its Builder sets each field on one shared instance,
 * and any field not set stays null. Both build and buildWithMerchantId return that instance.
 */
package com.renteto.parents.api.params;

public class OtoSubmitListParams extends BaseParams {
    private String parent_id;
    private String oto_id;
    private String oto_son_id;
    private String teaching_mode;
    private String class_hour;
    private String money;

    public static class Builder implements BaseBuilder<OtoSubmitListParams> {
        private final OtoSubmitListParams params = new OtoSubmitListParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder otoId(String otoId) {
            params.oto_id = otoId;
            return this;
        }

        public Builder otoSonId(String otoSonId) {
            params.oto_son_id = otoSonId;
            return this;
        }

        public Builder teachingMode(String teachingMode) {
            params.teaching_mode = teachingMode;
            return this;
        }

        public Builder classHour(String classHour) {
            params.class_hour = classHour;
            return this;
        }

        /**
         * Money is passed through as a string, with no parsing or checking, so its format is
         * whatever the caller supplies.
         */
        public Builder money(String money) {
            params.money = money;
            return this;
        }

        public OtoSubmitListParams build() {
            return params;
        }

        @Override
        public OtoSubmitListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
