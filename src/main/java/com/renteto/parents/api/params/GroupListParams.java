package com.renteto.parents.api.params;

public class GroupListParams extends BaseParams {
}
