/*
 * Campus detail screen: reads a campus id from the CAMPUS_ID extra, builds a tabbed pager of
 * detail pages for it, and fills the collapsing header when the presenter delivers the detail
 * through onDetailLoaded. The header shows course and student counts and an auto-scrolling image
 * banner with a position indicator. Header buttons are Rx click streams registered with the base
 * class through addViewSubscription. The app bar's collapse state swaps the toolbar icons, and
 * banner scrolling is started on resume and stopped on stop.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.rx.action.CallTeacherAction;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.adapter.CampusBannerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.CampusDetailPagerAdapter;
import com.renteto.parents.x.ui.homepage.entity.FastEntry;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.CampusHomePageFragment;
import com.renteto.parents.x.ui.homepage.presenter.CampusDetailPresenter;
import com.renteto.parents.x.ui.homepage.view.CampusDetailView;
import com.renteto.parents.x.ui.homepage.widget.FastEntryPopupWindow;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;
import com.renteto.parents.x.widget.appbar.AppBarOffsetListener;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class CampusDetailActivity extends BaseMvpActivity<CampusDetailView, CampusDetailPresenter> implements CampusHomePageFragment.CampusHomePageCallback, CampusDetailView {
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.contents)
    ViewPager contents;
    @Bind(R.id.campusDefaultBanner)
    ImageView campusDefaultBanner;
    @Bind(R.id.campusBanner)
    AutoScrollViewPager campusBanner;
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.studentCounter)
    TextView studentCounter;
    @Bind(R.id.pageIndicator)
    TextView pageIndicator;
    @Bind(R.id.navigationIcon)
    ImageView navigationIcon;
    @Bind(R.id.menu)
    ImageView menu;
    @Bind(R.id.menuArea)
    View menuArea;
    @Bind(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.toApplyIntroduce)
    View toApplyIntroduce;

    private CampusBannerAdapter campusBannerAdapter;
    private CampusDetailPagerAdapter detailAdapter;

    /**
     * Last loaded detail; null until onDetailLoaded runs, which the search click checks before
     * reading its name.
     */
    private CampusDetailResponse.Result detail;
    private String campusId;
    private FastEntryPopupWindow fastEntryPopupWindow;

    /**
     * Both entry points put the id under CAMPUS_ID, the key onViewCreated reads, and start through
     * the shared router.
     */
    public static void startFrom(Activity activity, String campusId) {
        Intent intent = new Intent(activity, CampusDetailActivity.class);
        intent.putExtra("CAMPUS_ID", campusId);
        ActivityNavigator.router.start(activity, intent);
    }

    public static void startFrom(Fragment fragment, String campusId) {
        Intent intent = new Intent(fragment.getActivity(), CampusDetailActivity.class);
        intent.putExtra("CAMPUS_ID", campusId);
        ActivityNavigator.router.start(fragment, intent);
    }

    @Override
    protected CampusDetailPresenter createPresenter() {
        return new CampusDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_detail;
    }

    @Override
    protected void onViewCreated() {
        // Until the detail arrives the hint is formatted with an empty campus name; onDetailLoaded
        // replaces it.
        search.setHint(getString(R.string.hint_campus_search, ""));
        campusBanner.setDirection(1);
        campusBanner.setInterval(4000);
        campusId = getIntent().getStringExtra("CAMPUS_ID");
        // Keeps up to three pages on each side of the selected one in memory instead of releasing
        // them when off screen.
        contents.setOffscreenPageLimit(3);
        detailAdapter = new CampusDetailPagerAdapter(getSupportFragmentManager(), getResources(), campusId);
        contents.setAdapter(detailAdapter);
        // The adapter is set first because setupWithViewPager builds the tabs from the pager's
        // adapter titles.
        tabs.setupWithViewPager(contents);
        addViewSubscription(RxView.clicks(findViewById(R.id.navigation))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onBack();
                    }
                }));
        addViewSubscription(RxView.clicks(menuArea)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // ACTION_DIAL only opens the dialer with the service number filled in; the
                        // user still has to place the call.
                        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.getServicePhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }));

        // Collapsing swaps in the back and consult_black icons and marks the search box selected;
        // expanding restores org_back and consult_white and clears the selection.
        appbarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onCollapsed(AppBarLayout appBarLayout, int verticalOffset) {
                navigationIcon.setImageResource(R.mipmap.back);
                menu.setImageResource(R.mipmap.consult_black);
                search.setSelected(true);
            }

            @Override
            public void onExpanded(AppBarLayout appBarLayout, int verticalOffset) {
                navigationIcon.setImageResource(R.mipmap.org_back);
                menu.setImageResource(R.mipmap.consult_white);
                search.setSelected(false);
            }
        });
        addViewSubscription(RxView.clicks(search).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Search needs a campus id; before the detail loads the campus name passed on is
                // empty.
                if (!TextUtils.isEmpty(campusId)) {
                    SearchActivity.startForCampusSearch(visitActivity(),
                            new SearchFilter.Builder().forKeyword(campusId),
                            detail == null ? "" : detail.name
                    );
                }
            }
        }));

        //咨询老师
        addViewSubscription(RxView.clicks(toApplyIntroduce).subscribe(new CallTeacherAction(this)));

        reflectFieldToReLayout();
    }

    private void reflectFieldToReLayout() {
        // Posted to the tabs' message queue, so ViewUtils.reflectTabLayout runs after
        // onViewCreated has returned rather than during it.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.reflectTabLayout(tabs);
            }
        });
    }

    private void displayFastEntryWindow() {
        // Created on first use and reused afterwards; it is shown against the right edge and
        // lifted by the app bar's current height.
        if (fastEntryPopupWindow == null) fastEntryPopupWindow = new FastEntryPopupWindow(this, menu, FastEntry.DEFAULT);
        fastEntryPopupWindow.showAtLocation(menu, Gravity.RIGHT, 16, -appbarLayout.getHeight());
    }

    @Override
    public void onDetailLoaded(CampusDetailResponse.Result detail) {
        this.detail = detail;
        search.setHint(getString(R.string.hint_campus_search, detail.name));
        // An empty goods_number displays as 0; student_number is passed as it comes.
        courseCounter.setText(getString(R.string.text_campus_detail_course_counter, TextUtils.isEmpty(detail.goods_number) ? "0" : detail.goods_number));
        studentCounter.setText(getString(R.string.text_campus_detail_student_counter, detail.student_number));
        campusBannerAdapter = new CampusBannerAdapter(detail.campus_imgs);
        campusBanner.setAdapter(campusBannerAdapter);
        campusBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    pageIndicator.setVisibility(View.VISIBLE);
                    // The modulo maps the adapter position onto real banners: with 3 images,
                    // position 7 gives 7 % 3 + 1 = 2, shown as 2/3. With no images the division
                    // throws and the indicator is hidden instead.
                    pageIndicator.setText((position % campusBannerAdapter.getBannerCount() + 1) + "/" + campusBannerAdapter.getBannerCount());
                } catch (Exception e) {
                    pageIndicator.setVisibility(View.GONE);
                }
            }
        });
        // A single image is not auto-scrolled.
        if (campusBannerAdapter.getBannerCount() > 1) {
            campusBanner.startAutoScroll(2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until onDetailLoaded, so nothing starts on the first resume; later
        // resumes restart scrolling that onStop halted.
        if (campusBannerAdapter != null && campusBannerAdapter.getBannerCount() > 1) {
            campusBanner.startAutoScroll(2000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops banner scrolling while the screen is not visible; onResume restarts it under the
        // same more-than-one-image rule.
        campusBanner.stopAutoScroll();
    }
}
