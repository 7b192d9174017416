package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiClientConfig;

/**
 * Common part of every request body: the merchant the request is made for. It starts as the
 * current merchant of ApiClientConfig; a builder's buildWithMerchantId replaces it.
 */
public class BaseParams {
    public String merchant_id = ApiClientConfig.getMerchantId();
}
