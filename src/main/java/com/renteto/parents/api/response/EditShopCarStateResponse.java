package com.renteto.parents.api.response;

/**
 * Declares nothing beyond the BaseResponse status and message fields.
 */
public class EditShopCarStateResponse extends BaseResponse {
}
