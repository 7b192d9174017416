package com.renteto.parents.api.params;

public class AddParentCommentParams extends BaseParams {
}
