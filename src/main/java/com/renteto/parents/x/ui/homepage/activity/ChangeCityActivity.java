/*
 * Shows a three-column grid of campus cities and saves the one the user taps. The presenter loads
 * the list, displayCampusCities puts the default city in front of it and sets the adapter, and a
 * tap saves the city and returns result code 2. When no city had been saved before, the app
 * restarts at MainActivity with a cleared task; otherwise the screen just finishes back to its
 * caller.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.homepage.adapter.CityListAdapter;
import com.renteto.parents.x.ui.homepage.presenter.ChangeCityPresenter;
import com.renteto.parents.x.ui.homepage.view.ChangeCityView;
import com.renteto.parents.x.ui.homepage.widget.DividerDecoration;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

public class ChangeCityActivity extends BaseMvpStatusActivity<ChangeCityView, ChangeCityPresenter>
        implements ChangeCityView {

    /**
     * Views are looked up with findViewById in onViewCreated, not bound by ButterKnife.
     */
    @Override
    protected boolean butterKnifeEnabled() {
        return false;
    }

    private RecyclerView cities;
    private CityListAdapter changeCitiesAdapter;
    /**
     * True when no city was saved at the moment of the last tap; switchCity reuses it and sees
     * false if there was no tap yet.
     */
    private boolean isFirst;
    private String iXiaoMerchantId;

    @Override
    protected ChangeCityPresenter createPresenter() {
        return new ChangeCityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_city;
    }

    @Override
    protected void onViewCreated() {
        cities = (RecyclerView) findViewById(R.id.cities);
        // Three cells per row, scrolling vertically.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = cities.getAdapter();
                // Before the adapter is set in displayCampusCities there are no items, and unknown
                // view types get a span of 0.
                if (adapter != null) {
                    // view type 1 spans the whole row, view type 2 takes one cell
                    switch (adapter.getItemViewType(position)) {
                        case 1:
                            return layoutManager.getSpanCount();
                        case 2:
                            return 1;
                        default:
                            return 0;
                    }
                }
                return 0;
            }
        });
        cities.addItemDecoration(new DividerDecoration(this, R.drawable.shape_city_divider));
        cities.setLayoutManager(layoutManager);
        // The result arrives in displayCampusCities.
        _presenter.loadCities(iXiaoMerchantId);
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter(getString(R.string.text_title_change_city));
    }

    @Override
    protected void onRetryClick() {
        _presenter.loadCities(iXiaoMerchantId);
    }

    @Override
    public void displayCampusCities(List<CampusCity> data) {
        // Null means loading failed and shows the error state; an empty list still shows content,
        // with only the default city.
        if (data == null) {
            statusLayoutManager.showError();
        } else {
            statusLayoutManager.showContent();
            Log.d("getCityCode", CityNameFormatter.getCityId(AppColors.CityTheme.DEFAULT.getCityCode()));
            Log.d("getCityName", CityNameFormatter.format(AppColors.CityTheme.DEFAULT.getCityName()));

            // The default city is prepended, so a server list [A, B] becomes [default, A, B] and
            // every server city moves down one position.
            data.add(0, new CampusCity(CityNameFormatter.getCityId(AppColors.CityTheme.DEFAULT.getCityCode()),
                    CityNameFormatter.format(AppColors.CityTheme.DEFAULT.getCityName())));

            changeCitiesAdapter = new CityListAdapter(data, new CityListAdapter.CityClickListener() {
                @Override
                public void onCityClick(int position) {
                    // Only view type 2 responds to taps; other rows are ignored.
                    switch (changeCitiesAdapter.getItemViewType(position)) {
                        case 2:
                            isFirst = CityNameFormatter.getCity() == null;
                            // While no city is saved yet, a tap at position 1 does nothing.
                            if (position == 1 && isFirst) break;
                            CampusCity city = changeCitiesAdapter.getCity(position);
                            CityNameFormatter.saveCity(city.getName(), city.getId());
                            // Result code 2 tells the caller that a city was chosen.
                            setResult(2);
                            if (isFirst) {
                                // On first choice the task is cleared and MainActivity started, so
                                // the user cannot go back to an unset state.
                                ActivityNavigator.router.startAndClearTask(visitActivity(), MainActivity.class);

                            } else {
                                finish();
                            }
                            break;
                    }
                }
            });
            cities.setAdapter(changeCitiesAdapter);
        }
    }

    @Override
    public void switchCity(CampusCity city) {
        CityNameFormatter.saveCity(city.getName(), city.getId());
        setResult(2);
        if (isFirst) {
            ActivityNavigator.router.startAndClearTask(visitActivity(), MainActivity.class);
        } else {
            finish();
        }

    }
}
