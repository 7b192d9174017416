package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;

import com.renteto.parents.api.response.SearchRegionResponse;

/**
 * Region picker of the search lists: districts on the left, distances and nearby campuses of the
 * picked district on the right (see SearchRegionPopup). The search screens name its steps
 * differently; each name below runs the one step.
 */
public class SearchRegionPopupWindow extends SearchRegionPopup {

    public SearchRegionPopupWindow(Activity activity, SearchRegionResponse.Result result, RegionSelectListener listener) {
        super(activity, result, listener);
    }

    /** Districts to show; a new result returns both lists to their first row. */
    public void setRegions(SearchRegionResponse.Result result) {
        setResult(result);
    }

    public void fillRegions(SearchRegionResponse.Result result) {
        setResult(result);
    }

    public void showRegions(SearchRegionResponse.Result result) {
        setResult(result);
    }

    public void updateRegions(SearchRegionResponse.Result result) {
        setResult(result);
    }

    /** Distances and campuses of the picked district. */
    public void setCampuses(SearchRegionResponse.Result result) {
        updateDistances(result);
    }

    public void fillCampuses(SearchRegionResponse.Result result) {
        updateDistances(result);
    }

    public void setRegionResult(SearchRegionResponse.Result result) {
        updateDistances(result);
    }

    /** Shows the right-hand list for the given row of the district list. */
    public void switchTab(int index) {
        updateSecondaryList(index);
    }

    public void switchLevel(int index) {
        updateSecondaryList(index);
    }

    public void selectTab(int index) {
        updateSecondaryList(index);
    }

    public interface RegionSelectListener extends SearchRegionPopup.RegionSelectionListener {
    }
}
