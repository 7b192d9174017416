package com.renteto.parents.x.im.ui.adapter.listener;

import android.view.View;

/**
 * Told which row of an IM list was tapped, with its data and view type.
 */
public interface ItemClickListener {
    void onItemClick(View view, Object data, int position, int type);
}
