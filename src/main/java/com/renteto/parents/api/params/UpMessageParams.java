/*
 * Builds parameters naming a user and a message, with an optional is_delete flag, all set on the
 * one instance the Builder owns.
 */
package com.renteto.parents.api.params;

public class UpMessageParams extends BaseParams {
    private String user_id;
    private String message_id;
    private String is_delete;

    public static class Builder implements BaseBuilder<UpMessageParams> {
        private final UpMessageParams params = new UpMessageParams();

        /**
         * Returns the builder, not the parameters, so chaining goes on; the parent id is stored as
         * user_id, and the object itself comes from build() or buildWithMerchantId.
         */
        public Builder build(String parentId, String messageId) {
            params.user_id = parentId;
            params.message_id = messageId;
            return this;
        }

        public Builder isDelete(String isDelete) {
            params.is_delete = isDelete;
            return this;
        }

        public UpMessageParams build() {
            return params;
        }

        @Override
        public UpMessageParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
