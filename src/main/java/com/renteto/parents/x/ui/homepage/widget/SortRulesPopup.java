/*
 * A drop-down list of sort rules. Each rule is a String array: element 1 is shown as the row text,
 * and element 0 is passed on as the rule path. The adapter is attached on the first
 * showAsDropDown, and setRules swaps in new data after that. A tap closes the popup and hands both
 * strings to the listener.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.Arrays;

/**
 * 排序规则弹出列表
 */
public class SortRulesPopup extends BasePopupWindow2 {
    /**
     * Each inner array needs at least two elements, because binding reads index 1 and a tap reads
     * indexes 0 and 1.
     */
    private String[][] rules;
    private SortRuleListener listener;
    public ListView sortRuleList;


    public SortRulesPopup(Activity baseActivity, String[][] rules) {
        super(baseActivity);
        this.rules = rules;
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
        return R.layout.popupwindow_sort_rules;
    }

    public void setRules(String[][] rules) {
        // The check is by identity, so passing the same array again does nothing. sortRuleList
        // must already exist, since it is dereferenced here. Before the first show the adapter is
        // still null, so only the field changes, and showAsDropDown picks it up.
        if (this.rules != rules) {
            this.rules = rules;
            if (sortRuleList.getAdapter()!= null) {
                ((SortRuleAdapter)sortRuleList.getAdapter()).setData(Arrays.asList(rules));
            }
        }
    }

    @Override
    public void showAsDropDown(View view) {
        // The adapter is attached only once; after that, rule changes go through setRules.
        if (sortRuleList.getAdapter() == null) {
            sortRuleList.setAdapter(new SortRuleAdapter(rules));
        }
        super.showAsDropDown(view);
    }

    public void setListener(SortRuleListener listener) {
        this.listener = listener;
    }

    private static class SortRuleAdapter extends BaseListAdapter {
        public SortRuleAdapter(String[][] rules) {
            // Arrays.asList gives a fixed-size list backed by the array, so each item is one inner
            // String array.
            super(Arrays.asList(rules));
        }

        @Override
        protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
            return createItemView(inflater, viewType);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder holder, int position) {
            bindItemView((SortRuleViewHolder) holder, position);
        }

        protected SortRuleViewHolder createItemView(LayoutInflater inflater, int viewType) {
            // The row is inflated without a parent.
            return new SortRuleViewHolder(inflater.inflate(R.layout.widget_sort_rule, null));
        }

        protected void bindItemView(SortRuleViewHolder holder, int position) {
            holder.bind((String[]) getItem(position), position);
        }
    }

    private static class SortRuleViewHolder extends BaseViewHolder<String[]> {
        private TextView nameView;

        public SortRuleViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }

        public void bind(String[] data, int position) {
            // Only the title element is shown; the path element stays hidden.
            nameView.setText(data[1]);
        }
    }

    public interface SortRuleListener {
        void onRuleSelected(String rulePath, String ruleTitle);
    }

    @Override
    protected void onViewCreated(View view) {
        sortRuleList = (ListView) view.findViewById(R.id.sortRules);
        sortRuleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a tap does nothing, and the popup stays open.
                if (listener != null) {
                    dismiss();
                    // The rule is read from the adapter, so it reflects the latest data set
                    // through setRules.
                    String[] rule = (String[]) ((SortRuleAdapter) sortRuleList.getAdapter()).getItem(position);
                    listener.onRuleSelected(rule[0], rule[1]);
                }
            }
        });
    }
}
