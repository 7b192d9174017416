/*
 * Shows the FastEntry labels in a simple list. On a tap it dismisses itself and opens MainActivity
 * at the tab with the same index. The constructor relies on onViewCreated having assigned list
 * before super returns, and on labels and tabs having matching lengths, since the tapped position
 * indexes both arrays.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.homepage.entity.FastEntry;
import com.renteto.parents.x.widget.BasePopupWindow2;

/**
 * Small menu under the "more" button of a detail screen: a tap on a shortcut opens its main tab.
 */
public class FastEntryPopupWindow extends BasePopupWindow2 {
    private ListView list;

    public FastEntryPopupWindow(Activity activity, ImageView anchor, final FastEntry entry) {
        super(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, entry.labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // With the default entry, position 1 ("课表") opens MainTab.TIMETABLE.
                MainActivity.startFrom(baseActivity, entry.tabs[position]);
            }
        });
    }

    @Override
    protected int getWindowWidth() {
        // A fixed width of 140 dp, converted to pixels for the screen's density.
        return ScreenUtils2.dp2px(baseActivity, 140);
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_simple_list;
    }

    @Override
    protected void onViewCreated(View view) {
        list = (ListView) view.findViewById(R.id.popupList);
    }
}
