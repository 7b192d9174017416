/*
 * Shows the price steps of a one-to-one product as a single-choice list and reports each choice to
 * the presenter. The adapter tracks the chosen row in selectedPosition and redraws every row after
 * a change, so only that row appears selected. While rows are bound, the first row whose
 * is_minimum is "1" is picked automatically, once after each setItems call. Both user clicks and
 * the automatic pick go through onItemSelected.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.viewholder.SelectKeShiVH;
import com.renteto.parents.x.ui.timetable.presenter.OneToOnePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:课时选择适配器
 */
public class OneToOneSelectAdapter extends RecyclerView.Adapter<SelectKeShiVH> {

    List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> items = new ArrayList<>();

    Context context;
    OneToOnePresenter presenter;

    /**
     * Null means no row is chosen. It holds an adapter position, not an item.
     */
    private Integer selectedPosition = null;
    /** 每次加载数据后仅自动默认选中一次 */
    private boolean autoSelectPending = true;


    public OneToOneSelectAdapter(OneToOnePresenter presenter, Context context) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public SelectKeShiVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectKeShiVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.textselect_one_to_one, parent, false));
    }

    @Override
    public void onBindViewHolder(final SelectKeShiVH holder, final int position) {
        holder.priceStep = items.get(position);
        holder.showPriceStep(context);

        // 始终以 selectedPosition 为准设置选中状态
        if (selectedPosition != null && selectedPosition == position) {
            holder.itemOneToOne.setSelected(true);
        } else {
            holder.itemOneToOne.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already chosen does nothing, so the presenter is not
                // called again.
                if (selectedPosition != null && selectedPosition == position) {
                    return;
                }
                if (selectedPosition != null && selectedPosition != position) {
                }
                selectedPosition = position;
                // Rebinds every row so the row chosen before is drawn as unselected.
                notifyDataSetChanged();
                onItemSelected(holder);
            }
        });

        // 自动默认选中
        if (holder.priceStep.is_minimum != null && autoSelectPending && holder.priceStep.is_minimum.toString().equals("1")) {
            // The automatic pick happens only when this row is bound, so it waits until the row is
            // shown.
            selectedPosition = position;
            holder.itemOneToOne.setSelected(true);
            onItemSelected(holder);
            // The flag is true here, so this sets it to false and later binds skip the automatic
            // pick.
            autoSelectPending = !autoSelectPending;
        }
    }

    private void onItemSelected(SelectKeShiVH holder) {
        // Clears any customization before the new price step is passed to the presenter.
        presenter.clearCustomization();
        presenter.selectPriceSub(holder.priceStep);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> result) {
        // Resets the choice and allows a new automatic pick. A null result keeps the old list.
        selectedPosition = null;
        autoSelectPending = true;
        if (result != null) {
            this.items = result;
        }
        notifyDataSetChanged();
    }

    /** 清除当前选中状态，使用户可以重新手动选择 */
    public void clearSelection() {
        // Leaves autoSelectPending unchanged, so a row that was already picked automatically is
        // not picked again.
        selectedPosition = null;
        notifyDataSetChanged();
    }
}
