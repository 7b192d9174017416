package com.renteto.parents.api.response;

/**
 * No payload of its own; callers read only the BaseResponse status fields.
 */
public class AddShopCarStateResponse extends BaseResponse {
}
