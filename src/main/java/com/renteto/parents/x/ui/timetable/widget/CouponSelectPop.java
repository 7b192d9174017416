/*
 * Builds a multi-choice coupon list inside the shared filter panel layout, hiding its date row and
 * counter. setData copies the coupons and rebuilds one CheckBox per coupon, keeping boxes
 * index-aligned with coupons. The confirm handler relies on that alignment: it writes each box's
 * state back into the coupon's isChecked and collects the ticked ones, then dismisses the panel
 * and notifies the listener. Because isChecked is written back, handing the same coupon objects to
 * setData again restores the ticks.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.renteto.parents.api.response.OrderCouponListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom panel with the coupons an order can use. The coupons marked as checked (and the first one
 * when checked by default) start ticked; "确定" reports the ticked ones (null for none), "不使用" clears
 * the ticks.
 */
public class CouponSelectPop extends BasePopupWindow2 {
    /**
     * Parallel to boxes: index i of each list refers to the same coupon.
     */
    private final List<OrderCouponListResponse.ResultBean.DataBean> coupons = new ArrayList<>();
    private final List<CheckBox> boxes = new ArrayList<>();
    /**
     * When true, the first coupon starts ticked even if its own isChecked is false.
     */
    private final boolean checkedByDefault;
    private LinearLayout options;
    private OnCouponSelectListener listener;

    public CouponSelectPop(Activity activity, List<OrderCouponListResponse.ResultBean.DataBean> coupons, boolean checkedByDefault) {
        super(activity);
        this.checkedByDefault = checkedByDefault;
        setData(coupons);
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
        options = (LinearLayout) view.findViewById(R.id.filterOptions);
        ((Button) view.findViewById(R.id.filterReset)).setText("不使用");
        view.findViewById(R.id.filterReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the boxes; the coupons keep their isChecked until confirm
                // writes the cleared state back.
                for (CheckBox box : boxes) {
                    box.setChecked(false);
                }
            }
        });
        view.findViewById(R.id.filterConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OrderCouponListResponse.ResultBean.DataBean> selected = new ArrayList<>();
                for (int i = 0; i < boxes.size(); i++) {
                    coupons.get(i).isChecked = boxes.get(i).isChecked();
                    if (boxes.get(i).isChecked()) {
                        selected.add(coupons.get(i));
                    }
                }
                dismiss();
                if (listener != null) {
                    // An empty selection is reported as null, so callers test for null rather than
                    // for an empty list.
                    listener.onCouponSelected(selected.isEmpty() ? null : selected);
                }
            }
        });
    }

    public void setData(List<OrderCouponListResponse.ResultBean.DataBean> coupons) {
        this.coupons.clear();
        if (coupons != null) {
            this.coupons.addAll(coupons);
        }
        // Old rows and boxes are dropped so that repeated setData calls do not stack rows or break
        // the index alignment.
        options.removeAllViews();
        boxes.clear();
        for (OrderCouponListResponse.ResultBean.DataBean coupon : this.coupons) {
            CheckBox box = CourseFilterPopupWindow.addSwitch(options, coupon.name);
            // && binds before ||, and boxes is empty only while the first coupon is added. So with
            // checkedByDefault true and three unchecked coupons, the ticks come out as true,
            // false, false.
            box.setChecked(coupon.isChecked || checkedByDefault && boxes.isEmpty());
            boxes.add(box);
        }
    }

    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(List<OrderCouponListResponse.ResultBean.DataBean> coupons);
    }
}
