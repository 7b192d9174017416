package com.renteto.parents.api.params;

public class CommentGoodsDetailParams extends BaseParams {
}
