package com.renteto.parents.api.params;

public class DissolveGroupParams extends BaseParams {
}
