/*
 * Offers single-choice discount plans in a RadioGroup placed in the shared filter panel's options
 * area, with the date row and counter hidden. setData rebuilds one RadioButton per plan in list
 * order, so a button's child index in the group equals its plan's index in discounts. Confirm uses
 * that index to map the checked button back to its plan. The choice is not written back into the
 * plans, so a rebuilt list starts with nothing chosen.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renteto.parents.api.response.OrderDiscountListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bottom panel with the discount plans an order can use; one can be chosen. "确定" reports the
 * chosen plan (null for none), "不使用" clears the choice.
 */
public class DiscountSelectPop extends BasePopupWindow2 {
    private final List<OrderDiscountListResponse.DisCountBean> discounts = new ArrayList<>();
    private RadioGroup group;
    private OnDiscountSelectListener listener;

    public DiscountSelectPop(Activity activity, List<OrderDiscountListResponse.DisCountBean> discounts) {
        super(activity);
        setData(discounts);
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
        return R.layout.popupwindow_filter_panel;
    }

    @Override
    protected void onViewCreated(View view) {
        view.findViewById(R.id.filterDateRow).setVisibility(View.GONE);
        view.findViewById(R.id.filterCounter).setVisibility(View.GONE);
        group = new RadioGroup(view.getContext());
        ((LinearLayout) view.findViewById(R.id.filterOptions)).addView(group);
        ((Button) view.findViewById(R.id.filterReset)).setText("不使用");
        view.findViewById(R.id.filterReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearCheck only unchecks; the listener hears nothing until confirm, which then
                // reports null.
                group.clearCheck();
            }
        });
        view.findViewById(R.id.filterConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, getCheckedRadioButtonId returns View.NO_ID, findViewById
                // finds no view for it, and checked is null.
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                dismiss();
                if (listener != null) {
                    // For example, if the second button is checked, indexOfChild gives 1 and the
                    // listener gets discounts.get(1) in a one-element list.
                    listener.onDiscountSelected(checked == null ? null
                            : Collections.singletonList(discounts.get(group.indexOfChild(checked))));
                }
            }
        });
    }

    public void setData(List<OrderDiscountListResponse.DisCountBean> discounts) {
        this.discounts.clear();
        if (discounts != null) {
            this.discounts.addAll(discounts);
        }
        // Removing the old buttons keeps the group's children and discounts the same length and in
        // the same order, which confirm depends on.
        group.removeAllViews();
        for (OrderDiscountListResponse.DisCountBean discount : this.discounts) {
            RadioButton button = new RadioButton(group.getContext());
            // RadioGroup tracks the checked button by id, so each button gets its own generated id
            // for getCheckedRadioButtonId to resolve to one child.
            button.setId(View.generateViewId());
            button.setText(discount.name);
            group.addView(button);
        }
    }

    public void setOnDiscountSelectListener(OnDiscountSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDiscountSelectListener {
        void onDiscountSelected(List<OrderDiscountListResponse.DisCountBean> discounts);
    }
}
