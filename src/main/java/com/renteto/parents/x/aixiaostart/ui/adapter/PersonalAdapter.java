/*
 * Adapts a list of PageFunction items to function tiles. Each new holder wraps an inflated
 * item_personal_action view, and binding passes the item at that position to
 * PersonalViewHolder.bindFunction.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.viewholder.PersonalViewHolder;

import java.util.List;

public class PersonalAdapter extends BaseListAdapter<PersonalViewHolder,FunctionSetResponse.ResultBean.PageFunction>{

    public PersonalAdapter(List items) {
        super(items);
    }

    @Override
    protected PersonalViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        // Inflating with a null root means no parent applies the item root's own layout_*
        // attributes.
        View view = inflater.inflate(R.layout.item_personal_action,null);
        return new PersonalViewHolder(view);
    }

    @Override
    protected void bindViewHolder(PersonalViewHolder holder, int position) {
        FunctionSetResponse.ResultBean.PageFunction function = getItem(position);
        holder.bindFunction(function,position);
    }
}
