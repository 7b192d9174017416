/*
 * Shows a list of coupons in a RecyclerView, one item_coupon_widget row per
 * ActiveListResonse.ResultBean. onBindItemViewHolder fills the row's text from the item, picks
 * badge images and background from item.status, and builds one TextView per category name. Each
 * item's show flag controls whether its detail section is expanded; tapping the arrow flips the
 * flag on the item itself and redraws the list, so the state survives recycling. Tapping the use
 * button hands the item to the OnCouponClickListener set through setListener.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.coding.qzy.baselibrary.utils.background.view.BLTextView;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

public class ContestAdapter extends BaseRecyclerAdapter<ActiveListResonse.ResultBean> {

    private OnCouponClickListener listener;
    private Context context;
    private String title;

    public void setListener(OnCouponClickListener listener) {

        this.listener = listener;
    }

    public ContestAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_widget, parent, false);
        return new ContestViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, final ActiveListResonse.ResultBean item) {
        ContestViewHolder viewHolder = (ContestViewHolder) holder;
        // Null, empty, "0" and "0.00" all count as no minimum spend; any other string is placed
        // inside the minimum-order text.
        if (TextUtils.isEmpty(item.use_limit_amount) || "0".equals(item.use_limit_amount) || "0.00".equals(item.use_limit_amount)) {
            viewHolder.couponDes.setText("无门槛");
        } else
            viewHolder.couponDes.setText("订单满" + item.use_limit_amount + "使用");
        viewHolder.validityDate.setText("有效期：" + item.effective_date);
        // coupon_mode "2" shows amount as a percentage, e.g. 15 becomes "15%"; any other mode
        // formats it with the mall_cost string.
        if (("2".equals(item.coupon_mode))) {
            viewHolder.tvValue.setText(item.amount + "%");
        } else {
            viewHolder.tvValue.setText(ParentApplication.getContext().getString(R.string.mall_cost, item.amount));
        }
        // Falls back to a generic coupon label when coupon_name is null or empty.
        viewHolder.couponName.setText(TextUtils.isEmpty(item.coupon_name) ? "优惠券" : item.coupon_name);
        viewHolder.tvName.setText(item.student_name);

        // Both branches set the arrow and the detail visibility, so a recycled row never keeps the
        // previous item's expanded state.
        if (item.show) {
            viewHolder.tvMore.setImageResource(R.mipmap.ic_arror_youhui_down);
            viewHolder.llMore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvMore.setImageResource(R.mipmap.ic_arror_youhui_up);
            viewHolder.llMore.setVisibility(View.GONE);
        }
        viewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the data item, so it is kept when the row is rebound;
                // notifyDataSetChanged rebinds every row, not just this one.
                item.show = !item.show;
                notifyDataSetChanged();
            }
        });
        // Rows are recycled, so without clearing first the category labels from earlier items
        // would pile up.
        viewHolder.names.removeAllViews();
        // category_name is split on the full-width semicolon: "A；B" gives two labels, and a name
        // with no separator gives one.
        String[] split = item.category_name.split("；");
        for (String s : split) {
            TextView textView = new TextView(ParentApplication.getContext());
            textView.setTextColor(ParentApplication.getContext().getResources().getColor(R.color.color_333333));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin is in pixels, unlike the text size, which is given in dip.
            layoutParams.topMargin = 18;
            textView.setLayoutParams(layoutParams);
            textView.setText(s);
            viewHolder.names.addView(textView);
        }
        viewHolder.tvKemu.setText("报读科目数：" + item.category_num);
        // Statuses other than 2, 3 and 4 leave the badges and background as the recycled row last
        // had them.
        if (2 == item.status) {//可用
            viewHolder.ivOutDate.setVisibility(View.GONE);
            viewHolder.ivUser.setVisibility(View.VISIBLE);
            viewHolder.rlbg.setBackgroundResource(R.mipmap.coupon_new_bg);
        } else if (3 == item.status) {
            viewHolder.ivOutDate.setImageResource(R.mipmap.coupon_outdate);
            viewHolder.ivOutDate.setVisibility(View.VISIBLE);
            viewHolder.ivUser.setVisibility(View.GONE);
            viewHolder.rlbg.setBackgroundResource(R.mipmap.coupon_new_bg);
        } else if (4 == item.status) {//过期
            viewHolder.rlbg.setBackgroundResource(R.mipmap.coupon_out_bg);
            viewHolder.ivOutDate.setImageResource(R.mipmap.yiguoqi);
            viewHolder.ivOutDate.setVisibility(View.VISIBLE);
            viewHolder.ivUser.setVisibility(View.GONE);
        }
        // setListener must have been called before the use button is tapped, since listener is
        // called directly.
        viewHolder.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCouponUse(item);
            }
        });

    }

    /**
     * Field types must match the views in item_coupon_widget, because the binder casts each found
     * view to its field's type.
     */
    class ContestViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @Bind(R.id.couponName)
        TextView couponName;
        @Bind(R.id.validityDate)
        TextView validityDate;
        @Bind(R.id.couponDes)
        TextView couponDes;
        @Bind(R.id.tvValue)
        TextView tvValue;
        @Bind(R.id.ivUser)
        BLTextView ivUser;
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
        @Bind(R.id.rlbg)
        RelativeLayout rlbg;

        public ContestViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCouponClickListener {
        void onCouponUse(ActiveListResonse.ResultBean item);
    }
}
