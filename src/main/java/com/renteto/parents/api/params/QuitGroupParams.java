package com.renteto.parents.api.params;

public class QuitGroupParams extends BaseParams {
}
