/*
 * Lists the campuses given at construction, with name and address on each row, and hands the
 * tapped campus to the listener; the list cannot be changed afterwards.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Campuses where a one-to-one course can be taken: name and address. A tap picks the campus.
 */
public class CampusSelectAdapter extends RecyclerView.Adapter<CampusSelectAdapter.CampusViewHolder> {

    public interface OnCampusSelectListener {
        void onCampusSelected(OtoCampusResponse.ResultBean.Campus campus);
    }

    private final Context context;
    private final List<OtoCampusResponse.ResultBean.Campus> campuses = new ArrayList<>();
    private final OnCampusSelectListener listener;

    public CampusSelectAdapter(Context context, List<OtoCampusResponse.ResultBean.Campus> campuses, OnCampusSelectListener listener) {
        this.context = context;
        this.listener = listener;
        // Copies the given campuses; null gives an empty list.
        if (campuses != null) {
            this.campuses.addAll(campuses);
        }
    }

    @Override
    public int getItemCount() {
        return campuses.size();
    }

    @Override
    public CampusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_row, parent, false);
        // The image slot of the shared row isn't used here, so it is hidden when the row is made.
        view.findViewById(R.id.rowImage).setVisibility(View.GONE);
        return new CampusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CampusViewHolder holder, int position) {
        final OtoCampusResponse.ResultBean.Campus campus = campuses.get(position);
        holder.name.setText(campus.name);
        holder.address.setText(campus.address);
        // Rebound on every bind, so a reused row reports the campus it now shows, not the one it
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (listener != null) {
                    listener.onCampusSelected(campus);
                }
            }
        });
    }

    /**
     * Holds the two text views, found once per row, so binding skips the lookups.
     */
    static class CampusViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        CampusViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.rowTitle);
            address = (TextView) itemView.findViewById(R.id.rowSubtitle);
        }
    }
}
