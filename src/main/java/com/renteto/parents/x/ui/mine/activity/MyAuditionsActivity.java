/*
 * Shows tabbed pages in a ViewPager linked to a scrolling tab indicator. startFrom opens the
 * screen only for a logged-in user; otherwise it sends the user to LoginActivity with a Target
 * naming this class and TAG. onViewCreated styles the indicator and joins it to the pager in an
 * IndicatorViewPager. That IndicatorViewPager gets its pages from an AuditionsPagerAdapter built
 * on the support fragment manager.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.adapter.AuditionsPagerAdapter;
import com.renteto.parents.x.ui.mine.presenter.MyAuditionsPresenter;
import com.renteto.parents.x.ui.mine.view.MyAuditionsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class MyAuditionsActivity extends BaseMvpActivity<MyAuditionsView, MyAuditionsPresenter> implements MyAuditionsView {
    /**
     * Also used as the payload of the login Target in startFrom.
     */
    private final static String TAG = "MyAuditionsActivity";

    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myEvaluationsPager)
    ViewPager myEvaluationsPager;


    private IndicatorViewPager indicatorViewPager;
    private AuditionsPagerAdapter auditionsPagerAdapter;

    public static void startFrom(Activity activity) {
        if (UserSession.isLogin()) {
            Intent intent = new Intent(activity, MyAuditionsActivity.class);
            activity.startActivity(intent);
        } else {
            // Instead of starting this screen directly, stores this class and TAG in a raw Target
            // handed to LoginActivity.
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = TAG;
            target.activityClass = MyAuditionsActivity.class;
            LoginActivity.startFrom(activity, target);
        }
    }


    @Override
    protected MyAuditionsPresenter createPresenter() {
        return new MyAuditionsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_auditions;
    }

    @Override
    protected void onViewCreated() {
        // Marks the selected tab with a ColorBar in themeColor.
        indicator.setScrollBar(new ColorBar(visitActivity(), ContextCompat.getColor(visitActivity(), R.color.themeColor), 5));
        // Keeps up to two pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild their fragments.
        myEvaluationsPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, myEvaluationsPager);
        // Tab text shows themeColor when selected and color_333333 otherwise.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {
        }.setColorId(visitActivity(), R.color.themeColor, R.color.color_333333));
        auditionsPagerAdapter = new AuditionsPagerAdapter(getSupportFragmentManager());
        // The adapter is attached last, after the indicator's bar and text colors are set.
        indicatorViewPager.setAdapter(auditionsPagerAdapter);
    }


}
