/*
 * Names one refund by parent_id and service_number. Its Builder, whose service_number method keeps
 * that spelling, fills one instance and returns it from build, or from buildWithMerchantId after
 * setting merchant_id.
 */
package com.renteto.parents.api.params;

public class RefundDetailsParams extends BaseParams {
    private String parent_id;
    private String service_number;

    public static class Builder implements BaseBuilder<RefundDetailsParams> {
        private final RefundDetailsParams params = new RefundDetailsParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder service_number(String serviceNumber) {
            params.service_number = serviceNumber;
            return this;
        }

        public RefundDetailsParams build() {
            return params;
        }

        @Override
        public RefundDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
