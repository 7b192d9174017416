/*
 * Holds the views of a campus row for a list that reuses item views through tags. The constructor
 * finds the four text views, hides the row image and stores itself as the item view's tag, so the
 * adapter can fetch it when the view is reused. bind writes the name and phone, sets the fixed
 * "电话" and "位置" action labels, and wires both actions to the given listener with the current
 * campus.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.R;

/**
 * Campus row of the service-campus list: name and phone, with call and location actions.
 */
public class ServiceCampusVH {
    private final TextView name;
    private final TextView phone;
    private final TextView call;
    private final TextView location;

    public ServiceCampusVH(View itemView) {
        name = (TextView) itemView.findViewById(R.id.rowTitle);
        phone = (TextView) itemView.findViewById(R.id.rowSubtitle);
        call = (TextView) itemView.findViewById(R.id.rowAction1);
        location = (TextView) itemView.findViewById(R.id.rowAction2);
        // The shared row layout has an image slot that this row does not use.
        itemView.findViewById(R.id.rowImage).setVisibility(View.GONE);
        itemView.setTag(this);
    }

    public void bind(final SearchCampusResponse.Result.Campus campus, final CampusActionListener listener) {
        name.setText(campus.name);
        phone.setText(campus.telephone);
        call.setText("电话");
        location.setText("位置");
        // Both handlers are replaced on each bind, so a reused row reports the campus it currently
        // shows; with a null listener the taps do nothing.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallClicked(campus);
                }
            }
        });
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLocationClicked(campus);
                }
            }
        });
    }

    public interface CampusActionListener {
        void onCallClicked(SearchCampusResponse.Result.Campus campus);

        void onLocationClicked(SearchCampusResponse.Result.Campus campus);
    }
}
