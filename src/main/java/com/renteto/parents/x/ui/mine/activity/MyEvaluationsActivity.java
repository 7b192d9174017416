/*
 * Shows the logged-in user's evaluations as swipeable pages under a scrolling tab indicator.
 * Callers enter through either startFrom method, which opens the login screen instead when no user
 * is logged in. The base activity then uses createPresenter and getLayoutId, and calls
 * onViewCreated, where initViews links the indicator, the pager and the pager adapter. The
 * presenter reports comment counts through refreshCommentsAmount, which hands them to the adapter,
 * so it relies on initViews having already created that adapter.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.adapter.EvaluationsPagerAdapter;
import com.renteto.parents.x.ui.mine.presenter.MyEvaluationsPresenter;
import com.renteto.parents.x.ui.mine.view.MyEvaluationsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class MyEvaluationsActivity extends BaseMvpActivity<MyEvaluationsView, MyEvaluationsPresenter> implements MyEvaluationsView {
    private static final String TAG = "MyEvaluationsActivity";
    @Bind(R.id.indicator) ScrollIndicatorView indicator;
    @Bind(R.id.myEvaluationsPager) ViewPager myEvaluationsPager;
    private IndicatorViewPager indicatorViewPager;
    private EvaluationsPagerAdapter evaluationsPagerAdapter;
    private int currentPage;

    /**
     * 启动
     * */
    public static void startFrom(Activity activity){
        // The login target records this class and its tag, so the login screen knows which
        // activity was requested.
        if(UserSession.isLoggedIn()){
            Intent intent = new Intent(activity,MyEvaluationsActivity.class);
            activity.startActivity(intent);
        }else{
            LoginActivity.Target<String> target = new LoginActivity.Target<>();
            target.payload = TAG;
            target.activityClass = MyEvaluationsActivity.class;
            LoginActivity.startFrom(activity,target);
        }
    }

    /**
     * 启动
     * @param currentPage
     *      初始显示的页面
     */
    public static void startFrom(Activity activity,int currentPage){
        if(UserSession.isLoggedIn()){
            Intent intent = new Intent(activity,MyEvaluationsActivity.class);
            // The key must match the one read in initViews; the one-argument startFrom omits it,
            // so that path opens on page 0.
            intent.putExtra("CURRENTPAGE",currentPage);
            activity.startActivity(intent);
        }else{
            LoginActivity.Target<String> target = new LoginActivity.Target<>();
            target.payload = TAG;
            target.activityClass = MyEvaluationsActivity.class;
            LoginActivity.startFrom(activity,target);
        }
    }

    @Override
    protected MyEvaluationsPresenter createPresenter() {
        return new MyEvaluationsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluations;
    }

    @Override
    protected void onViewCreated() {
        initViews();
    }

    private void initViews() {
        currentPage = getIntent().getIntExtra("CURRENTPAGE",0);
        // The slide bar under the selected tab is drawn in the theme color.
        indicator.setScrollBar(new ColorBar(visitActivity(), ContextCompat.getColor(visitActivity(), R.color.themeColor),5));
        // Up to two pages on each side of the current one stay alive instead of being rebuilt
        // while swiping.
        myEvaluationsPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator,myEvaluationsPager);
        // Tab titles fade between the theme color when selected and the dark grey color otherwise.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener(){}.setColorId(visitActivity(), R.color.themeColor,R.color.color_333333));
        evaluationsPagerAdapter = new EvaluationsPagerAdapter(getSupportFragmentManager());
        // The adapter must be attached before setCurrentItem below, because the pager ignores a
        // page change while it has no pages.
        indicatorViewPager.setAdapter(evaluationsPagerAdapter);
        // ViewPager clamps the index: with three pages, a requested page 5 shows page 2 and a
        // negative value shows page 0.
        myEvaluationsPager.setCurrentItem(currentPage);
    }


    @Override
    public void refreshCommentsAmount(int teacherComments,int parentComments) {
        // The teacher and parent counts are passed straight to the adapter, which owns the tab
        // titles.
        evaluationsPagerAdapter.updateCommentsAmount(teacherComments,parentComments);
    }
}
