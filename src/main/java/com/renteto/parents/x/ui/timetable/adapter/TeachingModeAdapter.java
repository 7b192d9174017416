/*
 * Lists the price systems of a one-to-one course and keeps at most one of them selected. Binding
 * marks the selected row through setSelected. A tap on another row moves the selection, rebinds
 * all rows and passes that mode's price_system_sub to the presenter.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.presenter.OneToOnePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The teaching modes of a one-to-one course. A tap marks the mode and hands its price steps to
 * the presenter, which shows them.
 */
public class TeachingModeAdapter extends RecyclerView.Adapter<TeachingModeAdapter.ModeViewHolder> {
    private final OneToOnePresenter presenter;
    private final Context context;
    private final List<OtoGoodsDetailsResponse.Result.PriceSystem> items = new ArrayList<>();
    /**
     * -1 means nothing is selected; it returns to -1 whenever the items are replaced.
     */
    private int selectedPosition = -1;

    public TeachingModeAdapter(OneToOnePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    public void setItems(List<OtoGoodsDetailsResponse.Result.PriceSystem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, and only the name view carries the selected state.
        return new ModeViewHolder(LayoutInflater.from(context).inflate(R.layout.textselect_one_to_one, parent, false));
    }

    @Override
    public void onBindViewHolder(final ModeViewHolder holder, int position) {
        final OtoGoodsDetailsResponse.Result.PriceSystem mode = items.get(position);
        holder.name.setText(mode.name);
        holder.name.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since rows can move after binding.
                int adapterPosition = holder.getAdapterPosition();
                // A tap on the already selected row returns early, so the presenter is not handed
                // the same steps again.
                if (adapterPosition == selectedPosition) {
                    return;
                }
                selectedPosition = adapterPosition;
                // Rebinding every row clears the old highlight and sets the new one.
                notifyDataSetChanged();
                // mode is the item captured when this row was bound.
                presenter.setPriceSubs(mode.price_system_sub);
            }
        });
    }

    static class ModeViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ModeViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.itemOneToOne);
        }
    }
}
