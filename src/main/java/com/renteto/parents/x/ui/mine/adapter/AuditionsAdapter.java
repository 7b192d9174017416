/*
 * Holds the parent's auditions in its own list, which can be replaced, appended to, cleared, or
 * changed one item at a time through updateAudition and removeAudition. Those two find the item
 * with indexOf and then redraw. Each row's action button is rebound on every draw to cancel or
 * rebook, according to that audition's status.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's auditions: course, campus, date and time. A booked audition ("1") can be
 * cancelled; any other can be booked again.
 */
public class AuditionsAdapter extends BaseAdapter {

    public interface AuditionActionListener {
        void onCancelClick(ParentAuditionsResponse.Result.Audition audition);

        void onAddClick(ParentAuditionsResponse.Result.Audition audition);
    }

    private final List<ParentAuditionsResponse.Result.Audition> auditions = new ArrayList<>();
    private final AuditionActionListener listener;

    public AuditionsAdapter(List<ParentAuditionsResponse.Result.Audition> auditions, AuditionActionListener listener) {
        this.listener = listener;
        // Goes through appendAuditions, which redraws even when nothing was added.
        appendAuditions(auditions);
    }

    public void replaceAuditions(List<ParentAuditionsResponse.Result.Audition> auditions) {
        this.auditions.clear();
        appendAuditions(auditions);
    }

    /**
     * Adds after the current rows; a null list still triggers a redraw.
     */
    public void appendAuditions(List<ParentAuditionsResponse.Result.Audition> auditions) {
        if (auditions != null) {
            this.auditions.addAll(auditions);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        auditions.clear();
        notifyDataSetChanged();
    }

    /** Shows the changed audition in place of the one with its id. */
    public void updateAudition(ParentAuditionsResponse.Result.Audition audition) {
        // An audition not in the list is ignored, so the call does nothing for an unknown id.
        int index = indexOf(audition);
        if (index >= 0) {
            auditions.set(index, audition);
            notifyDataSetChanged();
        }
    }

    public void removeAudition(ParentAuditionsResponse.Result.Audition audition) {
        int index = indexOf(audition);
        if (index >= 0) {
            auditions.remove(index);
            notifyDataSetChanged();
        }
    }

    private int indexOf(ParentAuditionsResponse.Result.Audition audition) {
        for (int i = 0; i < auditions.size(); i++) {
            ParentAuditionsResponse.Result.Audition item = auditions.get(i);
            // Matches the same object, or a row whose id is set and equal to the given one; a row
            // with a null id matches only itself, and the first match wins.
            if (item == audition || (item.id != null && item.id.equals(audition.id))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return auditions.size();
    }

    @Override
    public ParentAuditionsResponse.Result.Audition getItem(int position) {
        return auditions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift when an audition is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false);
            // Hidden only at inflation; reused rows were made here, so they keep the image hidden.
            convertView.findViewById(R.id.rowImage).setVisibility(View.GONE);
        }
        final ParentAuditionsResponse.Result.Audition audition = getItem(position);
        ((TextView) convertView.findViewById(R.id.rowTitle)).setText(audition.goods_name);
        ((TextView) convertView.findViewById(R.id.rowSubtitle)).setText(audition.campus_name);
        ((TextView) convertView.findViewById(R.id.rowDetail)).setText(audition.audition_date + " " + audition.audition_time);
        // Worked out for each row when it is drawn; the click handler captures this value and the
        // audition, so a later status change shows only after the row is drawn again.
        final boolean booked = "1".equals(audition.status);
        TextView action = (TextView) convertView.findViewById(R.id.rowAction1);
        action.setText(booked ? "取消预约" : "再次预约");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (booked) {
                    listener.onCancelClick(audition);
                } else {
                    listener.onAddClick(audition);
                }
            }
        });
        return convertView;
    }
}
