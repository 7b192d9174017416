/*
 * Carries only the inherited merchant_id and declares no fields or builder.
 */
package com.renteto.parents.api.params;

public class AdvertParams extends BaseParams {
}
