// Stand-in for the com.coding.qzy base library (not served by any registry): only its item click
// listener is used, and it is accepted wherever BaseRecyclerAdapter's listener is.
package com.coding.qzy.baselibrary.widget.recycler;

public class RecyclerAdapter {

    public interface OnItemClickListener<T> extends com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter.OnItemClickListener<T> {
    }
}
