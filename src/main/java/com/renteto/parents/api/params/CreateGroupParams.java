package com.renteto.parents.api.params;

public class CreateGroupParams extends BaseParams {
}
