/*
 * Lists the cities under a province passed in by the caller and saves the one the user picks.
 * onViewCreated loads the list from RegionRepository inside an Rx flatMap and fills citiesList
 * with a CityListAdapter. A tap builds a name and hands it to CitySelectorPresenter.saveCity. The
 * presenter then calls setSuccessResult, which returns result code 24 and closes the page.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.CityListAdapter;
import com.renteto.parents.x.ui.mine.presenter.CitySelectorPresenter;
import com.renteto.parents.x.ui.mine.view.CitySelectorView;
import com.renteto.parents.utils.RegionRepository;
import com.renteto.parents.x.utils.rx.ActionSubscriber;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CitySelectorActivity extends BaseMvpActivity<CitySelectorView, CitySelectorPresenter> implements CitySelectorView {

    private City province;
    /**
     * Parallel arrays: the name at each index pairs with the id at the same index in
     * level1CitiesId, so both arrays must keep the same length and order.
     */
    final String[] level2Province = {"北京市", "天津市", "上海市", "台湾省", "香港特别行政区", "澳门特别行政区"};
    final String[] level1CitiesId = {"35", "36", "107", "3244", "3238", "3242"};
    @Bind(R.id.citiesList)
    ListView citiesList;

    public static void startFrom(Activity context, City province) {
        Intent intent = new Intent(context, CitySelectorActivity.class);
        intent.putExtra("PROVINCE", province);
        context.startActivityForResult(intent, 23);
    }

    @Override
    protected CitySelectorPresenter createPresenter() {
        return new CitySelectorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_selector;
    }

    @Override
    protected void onViewCreated() {
        // Without a province there is nothing to load, so the page closes before the title or the
        // list is touched.
        province = getIntent().getParcelableExtra("PROVINCE");
        if (province == null) {
            finish();
            return;
        }
        ((ToolbarWrapper) toolbar).setCenterTitle(province.getName());
        Observable.just(province.getName())
                .flatMap(new Func1<String, Observable<List<City>>>() {
                    @Override
                    public Observable<List<City>> call(String s) {
                        // 直辖市及特别行政区直接加载下一级
                        for (int i = 0; i < level2Province.length; i++) {
                            if (level2Province[i].equals(s)) {
                                return RegionRepository.loadCities(level1CitiesId[i], "3");
                            }
                        }
                        // Any other province loads by its own id with "2" as the second argument.
                        // For example, a name equal to level2Province[2] instead loads with
                        // level1CitiesId[2] and "3".
                        return RegionRepository.loadCities(province.getId(), "2");
                    }
                })
                .subscribe(new ActionSubscriber<List<City>>() {
                    @Override
                    public void onNext(List<City> cities) {
                        citiesList.setAdapter(new CityListAdapter(cities));
                    }
                });
        citiesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = (City) parent.getAdapter().getItem(position);
                // A city whose name equals the province name is saved as the province name alone.
                // Otherwise the saved text is the province, a hyphen, then the city, so province A
                // and city B give "A-B".
                if (province.getName().equals(city.getName())) {
                    _presenter.saveCity(province.getName());
                } else {
                    _presenter.saveCity(province.getName() + "-" + city.getName());
                }
            }
        });
    }

    @Override
    public void setSuccessResult() {
        setResult(24);
        finish();
    }
}
