package com.renteto.parents.api.params;

public class OrderRefundDetailsParams extends BaseParams {
}
