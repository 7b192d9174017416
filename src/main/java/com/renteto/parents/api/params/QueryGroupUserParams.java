package com.renteto.parents.api.params;

public class QueryGroupUserParams extends BaseParams {
}
