package com.renteto.parents.api.params;

public class EditParentCommentParams extends BaseParams {
}
