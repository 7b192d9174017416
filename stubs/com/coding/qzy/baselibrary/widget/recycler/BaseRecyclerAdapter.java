// Stand-in for the com.coding.qzy base library (not served by any registry): the item/header
// RecyclerView adapter of widget.adapter under the package name the code also uses.
package com.coding.qzy.baselibrary.widget.recycler;

public abstract class BaseRecyclerAdapter<T> extends com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter<T> {

    public BaseRecyclerAdapter() {
    }

    public interface OnItemClickListener<T> extends com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter.OnItemClickListener<T> {
    }
}
