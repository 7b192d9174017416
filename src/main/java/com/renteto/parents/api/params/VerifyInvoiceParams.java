/*
 * Builds parameters with an invoice id, an email and an is_send_email flag. Each is set on the
 * single instance the Builder owns, and build or buildWithMerchantId returns that instance.
 */
package com.renteto.parents.api.params;

public class VerifyInvoiceParams extends BaseParams {
    private String invoice_id;
    private String email;
    private String is_send_email;

    public static class Builder implements BaseBuilder<VerifyInvoiceParams> {
        private final VerifyInvoiceParams params = new VerifyInvoiceParams();

        public Builder invoiceId(String invoiceId) {
            params.invoice_id = invoiceId;
            return this;
        }

        public Builder email(String email) {
            params.email = email;
            return this;
        }

        /**
         * Takes the flag as a string and stores it unchanged; any field never set stays null.
         */
        public Builder is_send_email(String isSendEmail) {
            params.is_send_email = isSendEmail;
            return this;
        }

        public VerifyInvoiceParams build() {
            return params;
        }

        @Override
        public VerifyInvoiceParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
