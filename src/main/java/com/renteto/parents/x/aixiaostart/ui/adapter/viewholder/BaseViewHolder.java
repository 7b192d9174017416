/*
 * Keeps the row view and binds the subclass's annotated fields to it through ButterKnife, so
 * subclasses only implement bindData.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Adapter中ViewHolder的基类
 * 抽象类
 */
public abstract class BaseViewHolder<T> implements AdapterViewHolder<T> {
    public View itemView;

    @Override
    public void initView(View convertView) {
        this.itemView = convertView;
        ButterKnife.bind(this, convertView);
    }
}
