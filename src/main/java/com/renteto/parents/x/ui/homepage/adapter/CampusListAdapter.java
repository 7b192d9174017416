/*
 * Shows service campuses in a ListView, binding each row through a ServiceCampusVH that gets the
 * shared action listener. The adapter keeps its own copy of the campus list. replaceCampuses
 * clears it and then goes through appendCampuses, so both paths redraw through the same single
 * notify. Row views are recycled: a fresh one is inflated only when there is no convertView.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.ServiceCampusVH;

import java.util.ArrayList;
import java.util.List;

/**
 * Service campuses with call and location actions.
 */
public class CampusListAdapter extends BaseAdapter {
    private final List<SearchCampusResponse.Result.Campus> campuses = new ArrayList<>();
    private final ServiceCampusVH.CampusActionListener listener;

    public CampusListAdapter(List<SearchCampusResponse.Result.Campus> campuses, ServiceCampusVH.CampusActionListener listener) {
        this.listener = listener;
        if (campuses != null) {
            this.campuses.addAll(campuses);
        }
    }

    /**
     * Clearing first and then appending means a null argument leaves the list empty rather than
     * unchanged.
     */
    public void replaceCampuses(List<SearchCampusResponse.Result.Campus> campuses) {
        this.campuses.clear();
        appendCampuses(campuses);
    }

    public void appendCampuses(List<SearchCampusResponse.Result.Campus> campuses) {
        if (campuses != null) {
            this.campuses.addAll(campuses);
        }
        // Runs even when nothing was added, so a null argument still redraws.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return campuses.size();
    }

    @Override
    public SearchCampusResponse.Result.Campus getItem(int position) {
        return campuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows are replaced or appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceCampusVH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false);
            holder = new ServiceCampusVH(convertView);
        } else {
            // A recycled row must carry its ServiceCampusVH as the view tag, or this cast fails.
            holder = (ServiceCampusVH) convertView.getTag();
        }
        // Rebinding on every call is needed because a recycled view still shows the campus it last
        // held.
        holder.bind(getItem(position), listener);
        return convertView;
    }
}
