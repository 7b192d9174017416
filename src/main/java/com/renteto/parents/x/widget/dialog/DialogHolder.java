package com.renteto.parents.x.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Lays out the content of an AdapterDialog: the header, the adapter's items and the footer.
 */
public interface DialogHolder {

    /**
     * Builds the content view. header and footer may be null. A click on an item is passed to
     * callback with the item's position in the adapter (-1 for the header).
     */
    View createContent(Context context, View header, View footer, BaseAdapter adapter, ItemCallback callback);

    interface ItemCallback {
        void onItemClick(Object item, View view, int position);
    }
}
