package com.renteto.parents.api.params;

public class CancelAuditionParams extends BaseParams {
}
