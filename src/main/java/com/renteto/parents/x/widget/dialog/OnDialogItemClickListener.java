package com.renteto.parents.x.widget.dialog;

import android.view.View;

public interface OnDialogItemClickListener {

    /**
     * position is the item's position in the dialog's adapter, -1 for the header.
     */
    void onItemClick(AdapterDialog dialog, Object item, View view, int position);
}
