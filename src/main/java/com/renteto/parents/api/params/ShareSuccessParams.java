/*
 * Carries a student_id and a goods_id, set by Builder methods named after the fields, into one
 * instance. build returns it as it is, and buildWithMerchantId returns it with merchant_id set;
 * unset ids stay null.
 */
package com.renteto.parents.api.params;

public class ShareSuccessParams extends BaseParams {
    private String student_id;
    private String goods_id;

    public static class Builder implements BaseBuilder<ShareSuccessParams> {
        private final ShareSuccessParams params = new ShareSuccessParams();

        public Builder student_id(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder goods_id(String goodsId) {
            params.goods_id = goodsId;
            return this;
        }

        public ShareSuccessParams build() {
            return params;
        }

        @Override
        public ShareSuccessParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
