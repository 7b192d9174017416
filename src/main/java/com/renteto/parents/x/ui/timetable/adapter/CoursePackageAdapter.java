/*
 * Shows a flat list in which each row's itemType decides what a shared info-row layout displays: a
 * package header, a course or a package footer. The screen fills the list through setItems or
 * appendItems. Rows report taps to a CoursePackageListener: a course row passes its goods_id, and
 * a footer's buy action passes its package_id and the row's current adapter position, so the
 * screen can update that item and refresh just its row.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Course packages, each as a header (name, dates), its courses (name, dates, place, price; a tap
 * opens the course) and a footer (package price; "购买" buys the package, or shows that it is
 * already in the cart).
 */
public class CoursePackageAdapter extends RecyclerView.Adapter<CoursePackageAdapter.PackageViewHolder> {
    private final Context context;
    private final List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> items = new ArrayList<>();
    /**
     * May stay null; every click handler reads it at tap time, so the listener can be set after
     * rows are bound.
     */
    private CoursePackageListener listener;

    public CoursePackageAdapter(Context context) {
        this.context = context;
    }

    public void setCoursePackageListener(CoursePackageListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given list but keeps its items themselves, so a change of an item by the screen
     * shows after notifyItemChanged.
     */
    public void setItems(List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> items) {
        this.items.clear();
        appendItems(items);
    }

    /**
     * Adds to the end and always rebinds the whole list; a null list adds nothing but still
     * notifies.
     */
    public void appendItems(List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_row, parent, false);
        // The layout's image is hidden once, when the row view is made, so rows bound later never
        // show it.
        view.findViewById(R.id.rowImage).setVisibility(View.GONE);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PackageViewHolder holder, int position) {
        final GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean item = items.get(position);
        // itemType 1 is a package's header (name, dates), 2 one of its courses, 3 its footer (price, buy)
        boolean head = item.itemType == 1;
        boolean foot = item.itemType == 3;
        // Every view gets a value on each bind, blank when unused, because a held row view may
        // last have shown another item type. A header shows only package_name and
        // "start_date至end_date"; a course adds address and mall_cost; a footer shows only
        // payment_price and the buy text.
        holder.name.setText(head ? item.package_name : foot ? "" : item.goods_name);
        holder.dates.setText(foot ? "" : item.start_date + "至" + item.end_date);
        holder.address.setText(head || foot ? "" : item.address);
        holder.price.setText(head ? "" : context.getString(R.string.mall_cost, foot ? item.payment_price : item.mall_cost));
        // Comparing from the literal treats a null is_shiopping_cart as not in the cart.
        boolean inCart = "1".equals(item.is_shiopping_cart);
        holder.buy.setText(!foot ? "" : inCart ? "已加入购物车" : "购买");
        holder.itemView.setOnClickListener(head || foot ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCourseClick(item.goods_id);
                }
            }
        });
        // A footer whose package is already in the cart gets no buy handler, so tapping it does
        // nothing and only its text shows the state.
        holder.buy.setOnClickListener(!foot || inCart ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind, since rows
                    // can move after binding; RecyclerView gives NO_POSITION (-1) while an update
                    // is pending.
                    listener.onAddToCartClick(item.package_id, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface CoursePackageListener {
        void onCourseClick(String goodsId);

        void onAddToCartClick(String packageId, int position);
    }

    static class PackageViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView dates;
        final TextView address;
        final TextView price;
        final TextView buy;

        PackageViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.rowTitle);
            dates = (TextView) itemView.findViewById(R.id.rowSubtitle);
            address = (TextView) itemView.findViewById(R.id.rowDetail);
            price = (TextView) itemView.findViewById(R.id.rowAction2);
            buy = (TextView) itemView.findViewById(R.id.rowAction1);
        }
    }
}
