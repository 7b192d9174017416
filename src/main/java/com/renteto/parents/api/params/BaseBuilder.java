/*
 * Shared contract that lets every params builder return its body with a given merchant_id.
 */
package com.renteto.parents.api.params;

public interface BaseBuilder<T extends BaseParams> {
    T buildWithMerchantId(String merchant_id);
}
