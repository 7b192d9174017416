// Stand-in for the com.coding.qzy base library (not served by any registry): only its item click
// listener type is used (adapters of the app accept it and pass the clicks on).
package com.coding.qzy.baselibrary.widget.recyclerview;

public class BaseRecyclerAdapter {

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
