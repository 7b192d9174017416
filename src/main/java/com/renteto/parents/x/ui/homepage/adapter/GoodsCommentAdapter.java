/*
 * Shows a list of goods comments. The base adapter's createViewHolder and bindViewHolder hooks
 * forward to typed methods that inflate the comment row and bind the comment item at the same
 * position.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.GoodsCommentVH;

import java.util.List;

public class GoodsCommentAdapter extends BaseListAdapter {

    public GoodsCommentAdapter(List list) {
        super(list);
    }

    protected GoodsCommentVH createGoodsCommentViewHolder(LayoutInflater inflater, int viewType) {
        return new GoodsCommentVH(inflater.inflate(R.layout.widget_goods_comment, null));
    }

    protected void bindGoodsComment(GoodsCommentVH holder, int position) {
        // Positions map one to one to list items, and each item is cast to the goods-comment type,
        // so the list must hold only those objects.
        holder.bind((GoodsCommentsResponse.Result.GoodsComment) getItem(position), position);
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createGoodsCommentViewHolder(inflater, viewType);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindGoodsComment((GoodsCommentVH) holder, position);
    }
}
