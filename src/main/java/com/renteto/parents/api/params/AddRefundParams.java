package com.renteto.parents.api.params;

public class AddRefundParams extends BaseParams {
}
