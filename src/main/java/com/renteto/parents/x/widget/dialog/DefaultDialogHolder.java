/*
 * Lays out an AdapterDialog's content as a ListView, with the header and footer added as list rows
 * around the adapter's items. The click listener turns the list's row position back into the
 * adapter's position before it calls the dialog's callback.
 */
package com.renteto.parents.x.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Shows the items in a ListView, with the header and footer as the list's header and footer rows.
 */
public class DefaultDialogHolder implements DialogHolder {

    @Override
    public View createContent(Context context, View header, View footer, final BaseAdapter adapter, final ItemCallback callback) {
        final ListView listView = new ListView(context);
        if (header != null) {
            // Header and footer are added before setAdapter, since older Android versions reject
            // header views added after an adapter is set.
            listView.addHeaderView(header);
        }
        if (footer != null) {
            listView.addFooterView(footer);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header rows first. Example: with one header, tapping list
                // row 3 gives adapter position 2. A tap on the header gives -1, and a tap on the
                // footer gives adapter.getCount(); both pass a null item.
                int itemPosition = position - listView.getHeaderViewsCount();
                Object item = itemPosition >= 0 && itemPosition < adapter.getCount() ? adapter.getItem(itemPosition) : null;
                callback.onItemClick(item, view, itemPosition);
            }
        });
        return listView;
    }
}
