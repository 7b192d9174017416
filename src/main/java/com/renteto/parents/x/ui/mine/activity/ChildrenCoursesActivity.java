/*
 * Pairs a scrolling tab indicator with a ViewPager whose pages come from a
 * ChildTimetablePagerAdapter built from a student list. startFrom opens the page directly when
 * UserSession reports a login. Otherwise it hands LoginActivity a Target that carries the same
 * PageArgs and this class. onViewCreated wires the indicator to the pager, reads the optional
 * status and asks ChildrenCoursesPresenter to loadChildren. The presenter answers through
 * fillChildren, displayEmptyPage or displayErrorPage, which switch between the pager area and the
 * EmptyPageLayout.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.adapter.ChildTimetablePagerAdapter;
import com.renteto.parents.x.ui.mine.presenter.ChildrenCoursesPresenter;
import com.renteto.parents.x.ui.mine.view.ChildrenCoursesView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.io.Serializable;
import java.util.List;

/**
 * 孩子上课表页面
 */
public class ChildrenCoursesActivity extends BaseMvpActivity<ChildrenCoursesView, ChildrenCoursesPresenter> implements ChildrenCoursesView {


    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.childrenCourses)
    ViewPager childrenCourses;
    @Bind(R.id.childrenPager)
    LinearLayout childrenPager;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    private ChildTimetablePagerAdapter childTimeTablePagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Optional status from PageArgs. It stays null when the extra is absent and goes to the pager
     * adapter when that adapter is first built.
     */
    private String courseStatus;

    /**
     * 进入孩子的上课表，未登录时先进入登录页
     */
    public static void startFrom(Activity activity, @Nullable String status) {
        if (UserSession.isLogin()) {
            Intent intent = new Intent(activity, ChildrenCoursesActivity.class);
            // PageArgs is stored as a Serializable under this key, which matches the
            // getSerializableExtra read in onViewCreated.
            intent.putExtra("PARCELABLE_ARGUMENTS", new PageArgs(status));
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = new ChildrenCoursesActivity.PageArgs(status);
            target.activityClass = ChildrenCoursesActivity.class;
            LoginActivity.startFrom(activity, target);
        }
    }

    /**
     * Same flow as the Activity overload, but the intent is built from the fragment's host
     * activity and started through the fragment.
     */
    public static void startFrom(Fragment fragment, @Nullable String status) {
        if (UserSession.isLogin()) {
            Intent intent = new Intent(fragment.getActivity(), ChildrenCoursesActivity.class);
            intent.putExtra("PARCELABLE_ARGUMENTS", new PageArgs(status));
            fragment.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = new ChildrenCoursesActivity.PageArgs(status);
            target.activityClass = ChildrenCoursesActivity.class;
            LoginActivity.startFrom(fragment, target);
        }
    }

    @Override
    protected ChildrenCoursesPresenter createPresenter() {
        return new ChildrenCoursesPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children_courses;
    }

    @Override
    protected void onViewCreated() {
        childrenCourses.setOffscreenPageLimit(1);
        // The slide bar under the selected tab is drawn in themeColor.
        indicator.setScrollBar(new ColorBar(visitActivity(), ContextCompat.getColor(visitActivity(), R.color.themeColor), 5));
        indicatorViewPager = new IndicatorViewPager(indicator, childrenCourses);
        // Tab text moves between themeColor and color_333333 as pages change; the overridden
        // onTransition only calls the parent method.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int position, float positionOffset) {
                super.onTransition(view, position, positionOffset);
            }
        }.setColorId(visitActivity(), R.color.themeColor, R.color.color_333333));
        // The status must be read before loadChildren runs, so that the adapter built in
        // fillChildren receives it.
        PageArgs pageArgs = (PageArgs) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (pageArgs != null) {
            courseStatus = pageArgs.status;
        }
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.loadChildren();
            }
        });
        _presenter.loadChildren();

    }

    @Override
    public void fillChildren(List<StudentsResponse.Student> list) {
        emptyPage.setVisibility(View.GONE);
        childrenPager.setVisibility(View.VISIBLE);
        // The adapter is built only once. Later calls, such as after a refresh from the empty
        // page, show the pager again but keep the first student list.
        if (childTimeTablePagerAdapter == null) {
            childTimeTablePagerAdapter = new ChildTimetablePagerAdapter(getSupportFragmentManager(), list, courseStatus);
            indicatorViewPager.setAdapter(childTimeTablePagerAdapter);
        }
    }

    @Override
    public void displayEmptyPage() {
        // Both fallback states use the same EmptyPageLayout and hide the whole pager area, so at
        // most one of the two areas is visible.
        emptyPage.openEmptyPage();
        emptyPage.setVisibility(View.VISIBLE);
        childrenPager.setVisibility(View.GONE);
    }

    @Override
    public void displayErrorPage() {
        emptyPage.openErrorPage();
        emptyPage.setVisibility(View.VISIBLE);
        childrenPager.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Launch arguments; being Serializable lets them travel both as an intent extra and as the
     * LoginActivity target payload.
     */
    public static class PageArgs implements Serializable {
        public String status;

        public PageArgs(String status) {
            this.status = status;
        }
    }
}
