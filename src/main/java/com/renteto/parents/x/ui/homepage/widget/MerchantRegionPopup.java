/*
 * A drop-down popup that lists regions from a search-region response and reports the tapped one.
 * The list adapter is built from the regions field on the first showAsDropDown, and later shows
 * reuse that same adapter and its data. A tap marks the row as selected, then hands the region to
 * the listener and closes the popup. Without a listener the tap only moves the highlight and the
 * popup stays open.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.MerchantRegionAdapter;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.List;

/**
 * 机构搜索区域选择弹窗
 */
public class MerchantRegionPopup extends BasePopupWindow2 {
    private List<SearchRegionResponse.Result.Region> regions;
    private MerchantRegionAdapter regionAdapter;
    private MerchantRegionListener listener;
    private ListView regionList;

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
        return R.layout.popupwindow_merchant_search_region;
    }

    @Override
    protected void onViewCreated(View view) {
        // The view must exist before showAsDropDown runs, because the first show attaches the
        // adapter to this list.
        regionList = (ListView) view.findViewById(R.id.regions);
        regionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SearchRegionResponse.Result.Region region = (SearchRegionResponse.Result.Region) regionAdapter.getItem(position);
                // The highlight is set before the listener check, so it moves even when no
                // listener is set.
                regionAdapter.setSelectedPosition(position);
                if (listener != null) {
                    listener.onRegionSelected(region);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void showAsDropDown(View view) {
        // The adapter is created only once, so this list keeps whatever regions held at the first
        // show.
        if (regionAdapter == null) {
            regionAdapter = new MerchantRegionAdapter(regions);
            regionList.setAdapter(regionAdapter);
        }
        super.showAsDropDown(view);
    }

    public void setListener(MerchantRegionListener listener) {
        this.listener = listener;
    }

    protected MerchantRegionPopup() {
        super(null);
    }

    public interface MerchantRegionListener {
        void onRegionSelected(SearchRegionResponse.Result.Region region);
    }
}
