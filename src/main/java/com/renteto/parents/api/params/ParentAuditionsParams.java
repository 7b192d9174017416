package com.renteto.parents.api.params;

public class ParentAuditionsParams extends BaseParams {
}
