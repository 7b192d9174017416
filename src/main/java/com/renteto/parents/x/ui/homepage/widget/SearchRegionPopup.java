/*
 * A two-level drop-down for picking a region and then a distance or a nearby campus. The left list
 * shows result.region and the right list shows result.data. Each showAsDropDown first runs
 * updateRegionList, which builds the adapters or refreshes them based on the regionChanged flag
 * that setResult sets. Tapping a left row other than the first fills the right list and reports
 * the region. Tapping the first left row reports a null distance and closes the popup. Tapping a
 * right row closes the popup and reports the entry as a campus when it has a campus_id, otherwise
 * as a distance.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.DistanceAdapter;
import com.renteto.parents.x.ui.homepage.adapter.RegionAdapter;
import com.renteto.parents.x.widget.BasePopupWindow2;

/**
 * 首页搜索区域选择弹窗
 */
public class SearchRegionPopup extends BasePopupWindow2 {
    private ListView primaryList;
    private ListView secondaryList;
    private RegionAdapter regionAdapter;
    private DistanceAdapter distanceAdapter;
    private SearchRegionResponse.Result result;
    /**
     * setResult sets this and updateDistances clears it, and updateRegionList reads it. It stays
     * true until one of those two runs again, so every show in between resets the selection.
     */
    private boolean regionChanged = false;
    private RegionSelectionListener listener;


    public SearchRegionPopup( Activity baseActivity, SearchRegionResponse.Result result, RegionSelectionListener listener) {
        super(baseActivity);
        this.result = result;
        this.listener = listener;
    }


    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        // The height is two thirds of the screen height, using integer math; for example, a
        // 1920-pixel screen gives 1280.
        return ScreenUtils2.getScreenHeight(baseActivity)*2/3;
    }

    public void setResult(SearchRegionResponse.Result result) {
        // The check is by identity, so passing the same object again leaves the current selection
        // in place on the next show.
        if (this.result == result) {
            regionChanged = false;
        } else {
            this.result = result;
            regionChanged = true;
        }
    }

    /**
     * The current result must be non-null, because its data field is overwritten in place.
     * regionChanged ends false on both branches, so the region selection survives, and the new
     * distances appear the next time the right list is refilled.
     */
    public void updateDistances(SearchRegionResponse.Result result){
            if (this.result.data == result) {
                regionChanged = false;
        } else {
            this.result.data = result.data;
            regionChanged = false;
        }
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_search_region;
    }

    @Override
    protected void onViewCreated(View view) {
        primaryList = (ListView) view.findViewById(R.id.level0Region);
        secondaryList = (ListView) view.findViewById(R.id.level1Region);

        primaryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves first, whichever branch runs after it.
                regionAdapter.setSelectedPosition(position);
                // A non-zero row fills the right list with result.data and keeps the popup open,
                // so a distance can still be picked.
                if (position != 0) {
                    updateSecondaryList(position);
                    if (listener != null) {
                        // The region is read back from the list's own adapter at the tapped
                        // position.
                        SearchRegionResponse.Result.Region region = (SearchRegionResponse.Result.Region)parent.getAdapter().getItem(position);
                        listener.onRegionSelected(region);
                    }
                } else {
                    if (listener != null) {
                        listener.onDistanceSelected(null);
                    }
                    dismiss();
                }
            }
        });

        secondaryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener is called, on every row.
                dismiss();
                // Row 0 reports its own item as a campus when that item has a campus_id, otherwise
                // a null distance. Other rows read the item one position earlier; for example, row
                // 3 reads item 2.
                if (position == 0) {
                    if (listener != null) {
                        if (parent.getAdapter().getItem(position) != null
                                && !TextUtils.isEmpty((((SearchRegionResponse.Result.Distance)parent.getAdapter().getItem(position)).campus_id))) {
                            //有campusId,选中的是附近校区
                            listener.onCampusSelected((SearchRegionResponse.Result.Distance)parent.getAdapter().getItem(position));
                        } else {
                            listener.onDistanceSelected(null);
                        }
                    }
                } else {
                    if (listener != null) {
                        if (TextUtils.isEmpty((((SearchRegionResponse.Result.Distance) parent.getAdapter().getItem(position - 1)).campus_id))) {
                            //无campusId,选中的是距离
                            listener.onDistanceSelected(((SearchRegionResponse.Result.Distance) parent.getAdapter().getItem(position - 1)));
                        } else {
                            //有campusId,选中的是附近校区
                            listener.onCampusSelected(((SearchRegionResponse.Result.Distance) parent.getAdapter().getItem(position - 1)));
                        }
                    }
                }
            }
        });
    }

    /**
     * The first call only creates an empty adapter, whatever index is. After that, index 0 empties
     * the list without the extra leading row, and any other index loads result.data with it.
     * updateRegionList calls this with 0 first, so the adapter exists before any left row can be
     * tapped.
     */
    public void updateSecondaryList(int index) {
        if (distanceAdapter == null) {
            distanceAdapter = new DistanceAdapter(null);
            secondaryList.setAdapter(distanceAdapter);
        } else {
            if (index == 0) {
                distanceAdapter.setIncludeAllItem(false);
                distanceAdapter.setData(null);
            } else {
                distanceAdapter.setIncludeAllItem(true);
                distanceAdapter.setData(result!=null?result.data:null);
            }
        }
    }

    /**
     * There are three cases. The first show builds both adapters. A changed result reloads the
     * regions, moves the highlight and scroll back to row 0, and empties the right list.
     */
    private void updateRegionList() {
        if (regionAdapter == null) {
            regionAdapter = new RegionAdapter(result != null ? result.region : null);
            primaryList.setAdapter(regionAdapter);
            updateSecondaryList(0);
        } else if (regionChanged) {
            //先更新区域数据，再更新距离数据
            regionAdapter.setData(result != null ? result.region : null);
            regionAdapter.setSelectedPosition(0);
            primaryList.setSelection(0);
            updateSecondaryList(0);
        } else {
            // Otherwise the regions are reloaded only when the list holds at most one row. For
            // example, a result that had no regions at the first show gets filled in on a later
            // show.
            if (result != null && regionAdapter.getCount() <= 1) {
                regionAdapter.setData(result.region);
            }
        }
    }

    @Override
    public void showAsDropDown(View view) {
        // The lists are brought up to date before the base class puts the window on screen.
        updateRegionList();
        super.showAsDropDown(view);
    }

    public interface RegionSelectionListener {
        void onRegionSelected(SearchRegionResponse.Result.Region region);
        void onDistanceSelected(SearchRegionResponse.Result.Distance distance);
        void onCampusSelected(SearchRegionResponse.Result.Distance distance);
    }
}
