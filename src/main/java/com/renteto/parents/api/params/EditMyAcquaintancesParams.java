package com.renteto.parents.api.params;

public class EditMyAcquaintancesParams extends BaseParams {
}
