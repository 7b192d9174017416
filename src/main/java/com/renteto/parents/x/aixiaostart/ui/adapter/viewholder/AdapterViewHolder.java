/*
 * Contract for holders used by BaseViewHolderAdapter: initView runs once per new row, then
 * bindData runs for each position the row shows.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter.viewholder;

import android.view.View;

public interface AdapterViewHolder<T> {
    /**
     * 绑定控件
     */
    void initView(View convertView);
    /**
     * 填充数据
     */
    void bindData(T item, int position);
}
