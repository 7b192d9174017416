package com.renteto.parents.x.ui.enter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.MainTab;
import com.renteto.parents.x.ui.enter.login.IndicatorPresenter;
import com.renteto.parents.x.ui.enter.adapter.IndicatorPageAdapter;
import com.renteto.parents.x.ui.enter.view.IndicatorView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class IndicatorActivity extends BaseMvpActivity<IndicatorView, IndicatorPresenter> implements IndicatorView {

    @Bind(R.id.indicatorPage)
    ViewPager indicatorPage;
    @Bind(R.id.indicator)
    FixedIndicatorView indicator;
    private IndicatorViewPager indicatorViewPager;
    private IndicatorPageAdapter indicatorPageAdapter;
    private int lastPage;

    @Override
    protected boolean lightStatusBarMode() {
        return false;
    }

    @Override
    protected IndicatorPresenter createPresenter() {
        return new IndicatorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indicator;
    }

    @Override
    protected void onViewCreated() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        indicatorViewPager = new IndicatorViewPager(indicator, indicatorPage);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (currentItem == lastPage) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }
        });
        Integer[] imgIds = {R.mipmap.guide_img_1, R.mipmap.guide_img_2, R.mipmap.guide_img_3, R.mipmap.guide_img_4};
        indicatorPageAdapter = new IndicatorPageAdapter(imgIds, new IndicatorPageAdapter.OnFinishListener() {
            @Override
            public void onFinish() {
                MainActivity.startFrom(visitActivity(), MainTab.HOME);
                IndicatorActivity.this.finish();
            }
        });
        lastPage = indicatorPageAdapter.getCount() - 1;
        indicatorViewPager.setAdapter(indicatorPageAdapter);
    }


}
