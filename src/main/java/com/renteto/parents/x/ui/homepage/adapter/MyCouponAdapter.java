/*
 * Shows a user's coupons as RecyclerView rows, with the threshold, validity, amount, student name,
 * subject count and an expandable block of category labels. The expanded state lives on each
 * coupon's show flag, so toggling it and calling notifyDataSetChanged redraws the row with the
 * block open or closed. outDateMode, fixed in the constructor, decides whether a row shows an
 * expired or discarded stamp or the use button. Data arrives through updateCoupons, which either
 * keeps the caller's list or appends to it and hands the result to setData of the base adapter.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GetMyCouponListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

import java.util.List;

public class MyCouponAdapter extends BaseRecyclerAdapter<GetMyCouponListResponse.ResultBean.Coupon> {
    /**
     * Chosen once per adapter, so usable and expired lists each need their own adapter instance.
     */
    private boolean outDateMode;
    private List<GetMyCouponListResponse.ResultBean.Coupon> coupons;
    /**
     * Must be set before a status "1" coupon's use button is tapped, since the click calls it
     * directly.
     */
    private CouponUseListener couponListener;

    public MyCouponAdapter(boolean outDateMode) {
        this.outDateMode = outDateMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_widget, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, final GetMyCouponListResponse.ResultBean.Coupon coupon) {
        final ViewHolder viewHolder = (ViewHolder) holder;
            // Empty, "0" and "0.00" all count as no minimum; any other value is shown inside the
            // text, so "50" reads 订单满50使用.
            if (TextUtils.isEmpty(coupon.use_limit_amount) || "0".equals(coupon.use_limit_amount) || "0.00".equals(coupon.use_limit_amount)) {
                viewHolder.couponDes.setText("无门槛");
            }else {
                viewHolder.couponDes.setText("订单满" + coupon.use_limit_amount + "使用");
            }
            viewHolder.validityDate.setText("有效期：" + coupon.effective_date);
            viewHolder.tvValue.setText(ParentApplication.getContext().getString(R.string.mall_cost, coupon.amount));
            viewHolder.tvName.setText(coupon.student_name);

            // The down arrow marks an open block and the up arrow a closed one; both branches set
            // visibility so a recycled row never keeps the prior coupon's state.
            if (coupon.show) {
                viewHolder.tvMore.setImageResource(R.mipmap.ic_arror_youhui_down);
                viewHolder.llMore.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvMore.setImageResource(R.mipmap.ic_arror_youhui_up);
                viewHolder.llMore.setVisibility(View.GONE);
            }

            // Flipping the flag on the coupon itself, not on the holder, keeps the expanded state
            // with that coupon when rows are recycled.
            viewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coupon.show = !coupon.show;
                    notifyDataSetChanged();
                }
            });

            // A recycled row still holds the previous coupon's labels, which would pile up without
            // this clear.
            viewHolder.names.removeAllViews();

            // Splits on the full-width semicolon, so "A；B" gives two labels and text without one
            // gives a single label holding all of it.
            String[] strings = coupon.category_name.split("；");
            for (String str : strings) {
                TextView categoryTextView = new TextView(ParentApplication.getContext());
                categoryTextView.setTextColor(ParentApplication.getContext().getResources().getColor(R.color.color_333333));
                categoryTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Layout margins are in pixels, unlike the 12 dip text size above.
                layout.topMargin = 18;
                categoryTextView.setLayoutParams(layout);
                categoryTextView.setText(str);
                viewHolder.names.addView(categoryTextView);
            }

            viewHolder.tvKemu.setText("报读科目数：" + coupon.category_num);

            // Status "3" picks the expired stamp, and every other status picks the discarded one.
            // The use button is hidden in this mode.
            if (outDateMode) {
                if ("3".equals(coupon.status)) {
                    viewHolder.ivOutDate.setImageResource(R.mipmap.coupon_outdate);
                }else{
                    viewHolder.ivOutDate.setImageResource(R.mipmap.ic_discard);
                }
                viewHolder.ivOutDate.setVisibility(View.VISIBLE);
                viewHolder.ivUser.setVisibility(View.GONE);
            } else {
                // Rows in this mode show the use button, with the ready-to-use image only for
                // coupon_status "1".
                if ("1".equals(coupon.coupon_status)) {
                    viewHolder.ivUser.setBackgroundResource(R.mipmap.immediateuse);
                } else {
                    viewHolder.ivUser.setBackgroundResource(R.mipmap.ic_coupon_unable);
                }
                viewHolder.ivOutDate.setVisibility(View.GONE);
                viewHolder.ivUser.setVisibility(View.VISIBLE);
            }

            // A tap on a coupon whose status is not "1" does nothing, matching the unable image
            // set above.
            viewHolder.ivUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(coupon.coupon_status)) {
                        couponListener.onCouponUse(coupon);
                    }
                }
            });
    }

    /**
     * With add false, the caller's list is kept by reference. With add true, coupons are appended
     * to the list kept earlier, so a non-add call must come first. The rows then show the kept list.
     */
    public void updateCoupons(List<GetMyCouponListResponse.ResultBean.Coupon> coupons, boolean add) {
        if (!add){
            this.coupons = coupons;
        }else{
            this.coupons.addAll(coupons);
        }
        setData(this.coupons);
    }

    public void setCouponListener(CouponUseListener couponListener) {
        this.couponListener = couponListener;
    }

    class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        @Bind(R.id.validityDate)
        TextView validityDate;
        @Bind(R.id.couponDes)
        TextView couponDes;
        @Bind(R.id.tvValue)
        TextView tvValue;
        @Bind(R.id.ivUser)
        View ivUser;
        @Bind(R.id.ivOutDate)
        ImageView ivOutDate;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tvMore)
        ImageView tvMore;
        @Bind(R.id.llMore)
        LinearLayout llMore;
        @Bind(R.id.tvKemu)
        TextView tvKemu;
        @Bind(R.id.names)
        LinearLayout names;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface CouponUseListener {
        void onCouponUse(GetMyCouponListResponse.ResultBean.Coupon coupon);
    }
}
