/*
 * Shows coupons in tabbed pages: a SlidingTabLayout over a ViewPager whose pages are
 * CouponFragment instances, one for each title in coupon_pages_title, up to three. initView builds
 * the fragment list, and the adapter reads titles and fragments from the same indices.
 * initListener keeps currentFragment in step with the selected page. startFrom opens the screen
 * only for a logged-in user and otherwise opens a login screen.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.fragment.CouponFragment;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class NewCouponActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    private NewCouponPagerAdapter mAdapter;
    private String[] titles;
    private CouponFragment currentFragment;
    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    //fragment列表
    private ArrayList<CouponFragment> mFragments = new ArrayList<>();

    public static void startFrom(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, NewCouponActivity.class));
        } else {
            // If loginType matches neither case, nothing opens.
            switch (LoginConfig.loginType) {
                case login001:
                    LoginActivity.startFrom(activity, null);
                    break;
                case login002:
                    Login002Activity.startFrom(activity, null);
                    break;
            }
        }
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        initView();
        initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_coupon;
    }

    public void initView() {
        titles = getResources().getStringArray(R.array.coupon_pages_title);
        // Each of the first three titles gets a fragment with its own code: index 0 takes "2",
        // index 1 takes "3" and index 2 takes "4". A fourth title would get no fragment, and the
        // page count stays at the fragment count.
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                mFragments.add(CouponFragment.getInstance("2"));
            } else if (i == 1) {
                mFragments.add(CouponFragment.getInstance("3"));
            } else if (i == 2) {
                mFragments.add(CouponFragment.getInstance("4"));
            }
        }
        // The titles array must not be empty, or get(0) throws. The first page is the one shown at
        // start.
        currentFragment = mFragments.get(0);
        mAdapter = new NewCouponPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mAdapter);
        // The tab strip takes its labels from the adapter's getPageTitle, so this call must come
        // after setAdapter.
        slidingTabLayout.setViewPager(viewPager);
    }

    /**
     * 给各控件添加响应事件
     */
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFragment = mFragments.get(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private class NewCouponPagerAdapter extends FragmentPagerAdapter {
        public NewCouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed the same way as mFragments, so title i labels the fragment built for index
            // i.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
}
