/*
 * Shows a list of provinces and hands the one the user taps to the city picker. onViewCreated
 * first attaches the item click handler, then subscribes to RegionRepository.loadCities, and when
 * data arrives it wraps the list in a ProvinceAdapter and sets it on the ListView. A tap passes
 * the City at that position to CitySelectorActivity. A result code of 24 coming back to this
 * screen closes it as well.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.utils.RegionRepository;
import com.renteto.parents.x.utils.rx.ActionSubscriber;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.ProvinceAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public class ProvinceSelectorActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> implements BaseView{

    @Bind(R.id.provincesList)
    ListView provincesList;
    //省份列表适配器
    private ProvinceAdapter provinceAdapter;

    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, ProvinceSelectorActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An empty anonymous BasePresenter only satisfies the MVP base type; this screen calls no
        // presenter methods and reads region data straight from RegionRepository.
        return new BasePresenter<BaseView>(){};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_province_selector;
    }


    @Override
    protected void onViewCreated() {

        provincesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                // The cast holds because every adapter item comes from the List<City> loaded
                // below.
                City city = (City) adapter.getItem(position);
                CitySelectorActivity.startFrom(ProvinceSelectorActivity.this,city);
            }
        });
        RegionRepository.loadCities("0","1")
                .subscribe(new ActionSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        // The payload arrives as Object and is cast unchecked to List<City>; any
                        // other payload type fails later with a ClassCastException when items are
                        // read as City.
                        showProvinces((List<City>)data);
                    }
                    protected void showProvinces(List<City> provinces){
                        // Each emission builds a new adapter, replacing whatever list was shown
                        // before rather than appending to it.
                        provinceAdapter=new ProvinceAdapter(provinces);
                        provincesList.setAdapter(provinceAdapter);
                    }
                });
    }
    //收到结果码24时结束该页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==24){
            finish();
        }
    }
}
