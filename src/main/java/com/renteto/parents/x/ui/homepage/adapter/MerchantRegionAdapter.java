package com.renteto.parents.x.ui.homepage.adapter;

import com.renteto.parents.api.response.SearchRegionResponse;

import java.util.List;

/**
 * Districts of the merchant search: the region rows with the selected one highlighted.
 */
public class MerchantRegionAdapter extends RegionAdapter {

    public MerchantRegionAdapter(List<SearchRegionResponse.Result.Region> regions) {
        super(regions);
    }
}
