// Stand-in for the com.coding.qzy base library (not served by any registry): only its item click
// listener type is used; it is accepted wherever widget.adapter.BaseRecyclerAdapter's listener is.
package com.coding.qzy.baselibrary.widget.recyclerview;

public class BaseRecyclerAdapter {

    public interface OnItemClickListener<T> extends com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter.OnItemClickListener<T> {
    }
}
