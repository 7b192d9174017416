/*
 * Drives a search screen that pages course results under a scrolling tab indicator and lets the
 * user pick a class date through a side popup and a date picker. The filter passed in by startFrom
 * is read in onViewCreated and then shared by every listener: text typed in the search field is
 * written into it with setGradeName, and the chosen date string with setCityName. Views are set up
 * before listeners are attached, and the popup and the picker are each built on first use and then
 * reused. A covering view is shown while the popup is open and hidden when it closes.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.SearchPagerAdapter;
import com.renteto.parents.x.ui.homepage.presenter.CourseCollectionPresenter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.CourseCollectionView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterVerticalPopupWindow;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

public class CourseCollectionActivity extends BaseMvpActivity<CourseCollectionView, CourseCollectionPresenter> implements CourseCollectionView {
    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myChildWorkPager)
    ViewPager myChildWorkPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.search)
    XEditText search;
    /**
     * Shown whenever the filter popup is displayed, and hidden by the popup's dismiss listener.
     */
    @Bind(R.id.coveringVercital)
    View coveringVercital;

    private static final String TAG = "CourseCollectionActivity";
    private IndicatorViewPager indicatorViewPager;
    private SearchPagerAdapter adapter;
    /**
     * Never assigned in this class, so it stays 0 and the pager opens on its first page.
     */
    private int currentPage;
    private SearchFilter searchFilter;
    private CourseFilterPopupWindow.CourseFilter courseFilter;
    /**
     * Created on the first click on the class date and kept for the life of the activity, so its
     * listeners are attached only once.
     */
    private CourseFilterVerticalPopupWindow courseFilterPopupWindow;
    /**
     * Built on the first date-filter click and reused afterwards; onDateCleared checks it for null
     * before touching it.
     */
    private TimePickerView timePickerView;
    /**
     * True unless a date was just picked; the picker's dismiss listener reads it to decide whether
     * to clear the date, then sets it back to true.
     */
    private boolean isCleanDate = true;
    /**
     * Lets the search text listener skip its first event, which RxBinding emits with the current
     * text as soon as it subscribes.
     */
    private boolean isInit = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_collection;
    }

    @Override
    protected CourseCollectionPresenter createPresenter() {
        return new CourseCollectionPresenter();
    }

    @Override
    protected void onViewCreated() {
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        // The filter must be read before initViews and setListener, because the listeners below
        // read it and write to it.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        initViews();
        setListener();
    }

    /**
     * Stores the filter under "SEARCH_FILTER", the key that onViewCreated reads back.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter) {
        ExtrasBuilder extras = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, CourseCollectionActivity.class);
        extras.applyTo(intent);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    public void setListener() {
        // tvClassDate is looked up by id rather than bound as a field, and its clicks go through
        // throttleClicks before reaching the handler.
        addViewSubscription(RxView.clicks(findViewById(R.id.tvClassDate))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onClassDateClicked(aVoid);
                    }

                    public void onClassDateClicked(Void aVoid) {
                        //筛选上课日期
                        if (searchFilter.getCourseType() == 0) {
                            displayCourseFilterPopupWindow();
                        }

                    }
                }));

        // Both search fields open SearchActivity for a result with the current filter, so tapping
        // either one behaves the same.
        addViewSubscription(RxView.clicks(searchButton)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSearchButtonClicked(aVoid);
                    }

                    public void onSearchButtonClicked(Void aVoid) {
                        SearchActivity.forResultFrom(CourseCollectionActivity.this, searchFilter, true);
                    }
                }));

        addViewSubscription(RxView.clicks(search)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSearchClicked(aVoid);
                    }

                    public void onSearchClicked(Void aVoid) {
                        SearchActivity.forResultFrom(CourseCollectionActivity.this, searchFilter, true);

                    }
                }));

        addViewSubscription(RxTextView.textChangeEvents(search)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        onSearchTextChanged(textViewTextChangeEvent);

                    }

                    public void onSearchTextChanged(TextViewTextChangeEvent textViewTextChangeEvent) {
                        if (isInit) {
                            isInit = false;

                        } else {
                            // Empty text shows searchButton and hides search, and any text does
                            // the reverse; for example, clearing "math" to "" brings searchButton
                            // back.
                            if (TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                                searchButton.setVisibility(View.VISIBLE);
                                search.setVisibility(View.GONE);

                            } else {
                                searchButton.setVisibility(View.GONE);
                                search.setVisibility(View.VISIBLE);

                            }
                            // For every event after the first, the raw text is written to the
                            // filter, so a cleared field leaves an empty grade name.
                            searchFilter.setGradeName(textViewTextChangeEvent.text().toString());
                        }

                    }
                }));


    }


    private void initViews() {
        // Draws a theme-colored scroll bar under the selected tab.
        indicator.setScrollBar(new ColorBar(visitActivity(),
                ContextCompat.getColor(visitActivity(), R.color.themeColor), 5));
        // Keeps two pages on each side of the current one alive, so nearby tabs keep their
        // fragments when the user switches between them.
        myChildWorkPager.setOffscreenPageLimit(2);
        // Links the indicator and the pager so tab taps and swipes stay in step; the adapter is
        // then set through this object rather than on the pager.
        indicatorViewPager = new IndicatorViewPager(indicator, myChildWorkPager);
        // Tab text changes between themeColor when selected and color_333333 when not.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {}
                .setColorId(visitActivity(), R.color.themeColor, R.color.color_333333));
        adapter = new SearchPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        myChildWorkPager.setCurrentItem(currentPage);
    }

    /**
     * Callbacks from the vertical popup; onFilterSelected is empty, so only the two date actions
     * have any effect.
     */
    private CourseFilterVerticalPopupWindow.CourseFilterListener windowCallback
            = new CourseFilterVerticalPopupWindow.CourseFilterListener() {

        @Override
        public void onFilterSelected(CourseFilterPopupWindow.CourseFilter courseFilter) {

        }

        @Override
        public void onDateCleared() {

            // Acts only once the picker has been built; until then nothing is reset.
            if (timePickerView != null) {
                searchFilter.setCityName("");
                timePickerView.setTitle("选择上课日期");
            }

        }

        @Override
        public void onDateFilterClicked() {
            // The popup is closed first so the picker shows alone; the popup's dismiss listener
            // also hides the covering view.
            courseFilterPopupWindow.dismiss();
            // The picker and its two listeners are built only on the first click, and later clicks
            // reuse them.
            if (timePickerView == null) {
                timePickerView = new TimePickerView(visitActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.setCyclic(false);
                timePickerView.setCancelable(true);
                timePickerView.setTitle("选择上课时间");
                timePickerView.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // When onTimeSelect has run it sets isCleanDate to false, so the chosen
                        // date is kept and onTimeSelect reopens the popup itself; a dismiss with
                        // no selection clears the stored date and the popup's date, then reopens
                        // the popup.
                        if (isCleanDate) {
                            timePickerView.setTitle("选择上课日期");
                            searchFilter.setCityName("");
                            courseFilterPopupWindow.setClassDate("");
                            courseFilterPopupWindow.showAtLocation(toolbar, Gravity.RIGHT, 0, 0);
                            coveringVercital.setVisibility(View.VISIBLE);
                        }
                        // Reset here so that the next dismiss without a selection clears the date
                        // again.
                        isCleanDate = true;
                    }

                });

                //时间选择后回调
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {

                        isCleanDate = false;
                        // Formats the date as a four-digit year, two-digit month and two-digit day
                        // joined by dashes; the same string becomes the picker title, the popup's
                        // date and the filter value.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        timePickerView.setTitle(simpleDateFormat.format(date));
                        courseFilterPopupWindow.setClassDate(simpleDateFormat.format(date));
                        searchFilter.setCityName(simpleDateFormat.format(date));
                        // Brings the popup back showing the new date, and puts the cover back.
                        courseFilterPopupWindow.showAtLocation(toolbar, Gravity.RIGHT, 0, 0);
                        coveringVercital.setVisibility(View.VISIBLE);

                    }
                });

            }
            // Recomputed on each opening: for a current year Y the picker offers years Y-1 to Y+1,
            // and it starts on today.
            timePickerView.setRange(DateUtils2.getCurrentYear() - 1, DateUtils2.getCurrentYear() + 1);
            timePickerView.setTime(new Date());
            timePickerView.show();

        }
    };

    private void displayCourseFilterPopupWindow() {

        // Built once; its dismiss listener hides the covering view whenever the popup closes,
        // whatever closed it.
        if (courseFilterPopupWindow == null) {
            courseFilterPopupWindow = new CourseFilterVerticalPopupWindow(this);
            courseFilterPopupWindow.setCourseFilterListener(windowCallback);
            courseFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    coveringVercital.setVisibility(View.GONE);
                }
            });
        }

        // The toolbar supplies only the window to attach to; Gravity.RIGHT with zero offsets pins
        // the popup to the window's right edge.
        courseFilterPopupWindow.showAtLocation(toolbar, Gravity.RIGHT, 0, 0);
        coveringVercital.setVisibility(View.VISIBLE);

    }
}
