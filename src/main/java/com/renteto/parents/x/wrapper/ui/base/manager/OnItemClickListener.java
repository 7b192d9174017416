/*
 * Callback that receives the clicked view and its position, for taps and long presses.
 */
package com.renteto.parents.x.wrapper.ui.base.manager;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view,int position);
    void onItemLongClick(View view,int position);
}
