package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the one-to-one teaching modes. Row 0 is "不限"; row n is model n - 1. A tap
 * reports the row number and its text, marks the row and closes the list.
 */
public class SearchOtoModelPopupWindow extends BasePopupWindow2 {
    private ListView list;
    private ArrayAdapter<String> adapter;
    private OtoModelSelectListener listener;

    public SearchOtoModelPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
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
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onModelSelected(position, adapter.getItem(position));
                }
            }
        });
    }

    /** Shows the teaching modes; the marked row stays when the same number of rows comes back. */
    public void setModels(List<String> models) {
        int checked = list.getCheckedItemPosition();
        int count = adapter.getCount();
        adapter.clear();
        adapter.add("不限");
        if (models != null) {
            adapter.addAll(models);
        }
        if (checked >= adapter.getCount() || adapter.getCount() != count) {
            reset();
        }
    }

    public void setData(List<String> models) {
        setModels(models);
    }

    public void setOtoModels(List<String> models) {
        setModels(models);
    }

    /** Clears the marked row. */
    public void reset() {
        list.clearChoices();
        adapter.notifyDataSetChanged();
    }

    public void setListener(OtoModelSelectListener listener) {
        this.listener = listener;
    }

    public void setOnModelSelectListener(OtoModelSelectListener listener) {
        setListener(listener);
    }

    public void setOtoModelSelectListener(OtoModelSelectListener listener) {
        setListener(listener);
    }

    /**
     * Told the picked row; hosts override one of the two names (onModelSelected passes on to
     * onOtoModelSelected).
     */
    public abstract static class OtoModelSelectListener {
        public void onModelSelected(int position, String model) {
            onOtoModelSelected(position, model);
        }

        public void onOtoModelSelected(int position, String model) {
        }
    }
}
