/*
 * Shows campus-scoped search results for courses or teachers and lets the user narrow them by
 * keyword, class date, teacher, view count, price and more course options. Every control writes
 * into the one shared searchFilter and then calls startFilter, which hands the filter to the
 * presenter. The view callbacks refreshCourseSearchList and refreshTeacherSearchList swap in the
 * matching result fragment and pass the filter to it through callback. Keyword editing happens in
 * SearchActivity, whose returned filter replaces the current one in onActivityResult. While a
 * popup or the date picker is open, the labels share one highlight (lastSelectedFilter) and the
 * covering view is shown.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CampusSearchPresenter;
import com.renteto.parents.x.ui.homepage.view.CampusSearchView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchTeacherPopupWindow;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.utils.pinyin.CharacterComparator;
import com.renteto.parents.x.utils.pinyin.PinyinHelper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class CampusSearchActivity extends BaseMvpActivity<CampusSearchView, CampusSearchPresenter> implements CampusSearchView {

    /**
     * Puts the filter and campus name under the extra keys that onViewCreated reads back. Either
     * may be null there, in which case it is replaced by a default.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter, String campsName) {
        Intent starter = new Intent(activity, CampusSearchActivity.class);
        starter.putExtra("SEARCH_FILTER", searchFilter);
        starter.putExtra("CAMPUS_NAME", campsName);
        activity.startActivity(starter);
    }

    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.sortByDate)
    TextView sortByDate;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    @Bind(R.id.sortByBrowseCounter)
    TextView sortByBrowseCounter;
    @Bind(R.id.sortByBrowseCounterHolder)
    LinearLayout sortByBrowseCounterHolder;
    @Bind(R.id.sortByClassDate)
    LinearLayout sortByClassDate;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;
    @Bind(R.id.sortByPrice)
    TextView sortByPrice;
    @Bind(R.id.sortByPriceHolder)
    LinearLayout sortByPriceHolder;
    @Bind(R.id.otherFilterHolder)
    LinearLayout otherFilterHolder;
    @Bind(R.id.otherFilter)
    TextView otherFilter;
    @Bind(R.id.courseFilterBar)
    LinearLayout courseFilterBar;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.covering)
    View covering;
    /**
     * The single filter state that every control changes before calling startFilter. It is
     * replaced as a whole when SearchActivity returns a result.
     */
    private SearchFilter searchFilter;
    private String campusName;
    /**
     * The result fragment currently shown, set by displayFragment. It stays null until the first
     * refresh, which is why refreshSearchListImpl checks it.
     */
    private SearchListActivity.SearchResultCallback callback;
    private TimePickerView timePickerView;
    /**
     * Tells the date picker's dismiss listener whether the picker closed without a pick.
     * onTimeSelect sets it false so the chosen date survives, and the listener sets it back to
     * true afterwards.
     */
    private boolean isCleanDate = true;   //默认是清空
    /**
     * Swallows the first text-change event, which RxTextView emits for the current text as soon as
     * it is subscribed. Without it, subscribing alone would toggle the fields and run a search.
     */
    private boolean isInit = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_searchlist;
    }

    @Override
    protected CampusSearchPresenter createPresenter() {
        return new CampusSearchPresenter();
    }

    /**
     * Reads the launch extras with fallbacks, subscribes every control so that it edits
     * searchFilter, then sets up the controls for the filter's course type and runs the first
     * search. isInit has already consumed the initial text event before switchFilterGoodType
     * writes the keyword into search.
     */
    @Override
    protected void onViewCreated() {
        campusName = getIntent().getStringExtra("CAMPUS_NAME");
        if (campusName == null) {
            campusName = "";
        }
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        if (searchFilter == null) {
            searchFilter = new SearchFilter.Builder().forCourse();
        }
        if (searchFilter.getCourseType() == 1) {
            courseFilterBar.setVisibility(View.GONE);
        }
        addViewSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent event) {
                if (isInit) {
                    isInit = false;
                } else {
                    // An empty keyword shows searchButton with its campus hint and hides search;
                    // any text swaps them, so after each edit exactly one of the two is visible.
                    // The keyword is stored through setGradeName and the search reruns on every
                    // change.
                    if (TextUtils.isEmpty(event.text().toString())) {
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }
                    searchFilter.setGradeName(event.text().toString());
                    startFilter();
                }
            }
        }));
        // Neither field takes input here. Both open SearchActivity with the current filter and
        // campus name, and the edited filter comes back through onActivityResult.
        addViewSubscription(RxView.clicks(searchButton).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.startForCampusSearchForResult(CampusSearchActivity.this, searchFilter, campusName);
            }
        }));
        addViewSubscription(RxView.clicks(search).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.startForCampusSearchForResult(CampusSearchActivity.this, searchFilter, campusName);
            }
        }));
        // Toggles the view-count sort. If typeCode already equals sortOptions[2][0], it is cleared
        // and no sort label stays disabled; otherwise it is set and only sortByBrowseCounter is
        // disabled as the marker. typeCode holds one value, so with price active, this click
        // replaces the price sort and leaves only the view-count marker.
        addViewSubscription(RxView.clicks(sortByBrowseCounterHolder).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String sortBy = searchFilter.getTypeCode();
                if (AppColors.sortOptions[2][0].equals(sortBy)) {
                    searchFilter.setTypeCode(null);
                    resetOrderStatus(null);
                } else {
                    searchFilter.setTypeCode(AppColors.sortOptions[2][0]);
                    resetOrderStatus(sortByBrowseCounter);
                }
                startFilter();
            }
        }));
        // Marks the teacher label and asks the presenter for teachers. The popup opens later, in
        // fillAllTeacherListWindow, once the list arrives.
        addViewSubscription(RxView.clicks(sortFilterHolder).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(sortFilter);
                displaySearchTeacherWindow();
            }
        }));
        // The picker and its listeners are built once and reused. On every opening its range is
        // reset to the previous, current and next year, and its start date to now.
        addViewSubscription(RxView.clicks(sortByClassDate).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(sortByDate);
                if (timePickerView == null) {
                    timePickerView = new TimePickerView(visitActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                    timePickerView.setCyclic(false);
                    timePickerView.setCancelable(true);
                    timePickerView.setTitle("选择上课时间");
                    timePickerView.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) {
                            // If the picker closes without a pick, the flag is still true: the
                            // label, title and the date stored through setCityName are reset, and
                            // the search reruns. In both cases the second remarkFilterSelected
                            // call on sortByDate undoes the mark set at opening, and the flag
                            // returns to true.
                            if (isCleanDate) {
                                timePickerView.setTitle("选择上课日期");
                                sortByDate.setText("上课日期");
                                searchFilter.setCityName("");
                                startFilter();
                            }
                            remarkFilterSelected(sortByDate);
                            isCleanDate = true;
                        }
                    });
                    timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date time) {
                            // Marks this closing as a pick for the dismiss listener, then stores
                            // the date as yyyy-MM-dd text through setCityName, which is what the
                            // search receives.
                            isCleanDate = false;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String dateString = sdf.format(time);
                            timePickerView.setTitle(dateString);
                            sortByDate.setText(dateString);
                            searchFilter.setCityName(dateString);
                            startFilter();
                        }
                    });
                }
                timePickerView.setRange(DateUtils2.getCurrentYear() - 1, DateUtils2.getCurrentYear() + 1);
                Date myDate = new Date();
                timePickerView.setTime(myDate);
                timePickerView.show();
            }
        }));
        // Same toggle as the view-count sort, using sortOptions[5][0] and sortByPrice. The two
        // sorts replace each other in typeCode.
        addViewSubscription(RxView.clicks(sortByPriceHolder).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String sortBy = searchFilter.getTypeCode();
                if (AppColors.sortOptions[5][0].equals(sortBy)) {
                    searchFilter.setTypeCode(null);
                    resetOrderStatus(null);
                } else {
                    searchFilter.setTypeCode(AppColors.sortOptions[5][0]);
                    resetOrderStatus(sortByPrice);
                }
                startFilter();
            }
        }));
        // Marks the other-filter label and opens the course options popup, whose dismissal clears
        // the mark again.
        addViewSubscription(RxView.clicks(otherFilterHolder).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(otherFilter);
                displayCourseFilterPopupWindow();
            }
        }));
        switchFilterGoodType();
        startFilter();
    }

    private SearchTeacherPopupWindow searchTeacherPopupWindow;

    private void displaySearchTeacherWindow() {
        _presenter.loadTeachers(searchFilter.getKeyword(), searchFilter.getTeacherName(), searchFilter.getCategoryId());
    }

    /**
     * Tags the teacher list by initial and sorts it. On first use it builds the popup, whose
     * callbacks store the teacher id, or an empty string for all teachers, through setSubjectName
     * and rerun the search; later calls only replace the popup's data. covering stays visible
     * until the popup is dismissed, which also clears the label mark.
     */
    @Override
    public void fillAllTeacherListWindow(GoodsTeacherListResponse response) {
        List<GoodsTeacherListResponse.ResultBean.DataBean> filledData = filledData(response.result.data);
        Collections.sort(filledData, new CharacterComparator());
        if (searchTeacherPopupWindow == null) {
            searchTeacherPopupWindow = new SearchTeacherPopupWindow(CampusSearchActivity.this, filledData);
            searchTeacherPopupWindow.setCallback(new SearchTeacherPopupWindow.SearchTeacherCallback() {
                @Override
                public void onTeacherSelected(String teacherId, String teacherName) {
                    sortFilter.setText(teacherName);
                    searchFilter.setSubjectName(teacherId);
                    startFilter();
                }

                @Override
                public void onAllTeachersSelected() {
                    sortFilter.setText("全部老师");
                    searchFilter.setSubjectName("");
                    startFilter();
                }
            });
            searchTeacherPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(sortFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        } else {
            searchTeacherPopupWindow.updateTeachers(filledData);
        }
        searchTeacherPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    private View lastSelectedFilter = null;

    /**
     * Keeps at most one label disabled as the open-control marker. Trace: clicking sortFilter with
     * nothing marked disables it, and its dismissal calls again with sortFilter, re-enabling it
     * and clearing the marker. A call with sortByDate while sortFilter is marked re-enables
     * sortFilter and disables sortByDate.
     */
    private void remarkFilterSelected(View filter) {
        if (lastSelectedFilter == null) {
            filter.setEnabled(false);
            lastSelectedFilter = filter;
        } else if (lastSelectedFilter == filter) {
            lastSelectedFilter.setEnabled(true);
            lastSelectedFilter = null;
        } else {
            lastSelectedFilter.setEnabled(true);
            filter.setEnabled(false);
            lastSelectedFilter = filter;
        }
    }

    /**
     * Re-enables both sort labels, then disables only the chosen one, so a null argument leaves
     * neither sort marked.
     */
    private void resetOrderStatus(View selectedView) {
        sortByBrowseCounter.setEnabled(true);
        sortByPrice.setEnabled(true);
        if (selectedView != null) {
            selectedView.setEnabled(false);
        }
    }

    private CourseFilterPopupWindow courseFilterPopupWindow;

    /**
     * Builds the options popup once. Both its filter choice and the course counter go through
     * callback cast to SearchListActivity.CourseSearchCallback, so a course result fragment must
     * already be set as callback before this runs.
     */
    private void displayCourseFilterPopupWindow() {
        if (courseFilterPopupWindow == null) {
            courseFilterPopupWindow = new CourseFilterPopupWindow(this);
            courseFilterPopupWindow.setCallback(new CourseFilterPopupWindow.CourseFilterCallback() {
                @Override
                public void onFilter(CourseFilterPopupWindow.CourseFilter filter) {
                    ((SearchListActivity.CourseSearchCallback) callback).refresh(searchFilter, filter);
                }
            });
            courseFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    covering.setVisibility(View.GONE);
                }
            });
            courseFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        courseFilterPopupWindow.setCourseCounter(((SearchListActivity.CourseSearchCallback) callback).courseCounter());
        courseFilterPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * The one route by which filter changes reach the presenter.
     */
    private void startFilter() {
        _presenter.applyFilter(searchFilter);
    }

    /**
     * displayFragment takes page 1 of this adapter for course results and page 2 for teacher
     * results.
     */
    private final SearchListActivity.SearchPagerAdapter searchListAdapter = new SearchListActivity.SearchPagerAdapter(getSupportFragmentManager(), true);

    @Override
    public void refreshCourseSearchList(SearchFilter searchFilter) {
        displayFragment(0x01);
        refreshSearchListImpl(searchFilter);
    }

    @Override
    public void refreshTeacherSearchList(SearchFilter searchFilter) {
        displayFragment(0x02);
        refreshSearchListImpl(searchFilter);
    }

    /**
     * Drives the adapter by hand in PagerAdapter call order: instantiateItem, then setPrimaryItem,
     * then finishUpdate. This makes the page's fragment current in container. The fragment then
     * becomes callback, so it must implement SearchResultCallback or the cast throws.
     */
    private void displayFragment(int index) {
        Fragment fragment = (Fragment) searchListAdapter.instantiateItem(container, index);
        searchListAdapter.setPrimaryItem(container, index, fragment);
        searchListAdapter.finishUpdate(container);
        callback = (SearchListActivity.SearchResultCallback) fragment;
    }

    private void refreshSearchListImpl(SearchFilter searchFilter) {
        if (callback != null) {
            callback.refresh(searchFilter);
        }
    }

    /**
     * Only requestCode 3 with resultCode 4 is handled. The returned filter replaces the current
     * one, the controls are reset for its course type and keyword, and the search reruns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            switchFilterGoodType();
            startFilter();
        }
    }

    /**
     * Course type 0 shows the course filter bar and the course hint with the campus name; any
     * other type hides the bar and uses the teacher hint. The stored keyword is then written into
     * search and passes through the text listener like a user edit.
     */
    private void switchFilterGoodType() {
        if (searchFilter.getCourseType() == 0) {
            courseFilterBar.setVisibility(View.VISIBLE);
            searchButton.setHint(getString(R.string.hint_search_course_extend, campusName));
        } else {
            courseFilterBar.setVisibility(View.GONE);
            searchButton.setHint(getString(R.string.hint_search_teacher_extend, campusName));
        }
        search.setText(searchFilter.getGradeName());
    }

    /**
     * 填充老师列表数据
     */
    private List<GoodsTeacherListResponse.ResultBean.DataBean> filledData(List<GoodsTeacherListResponse.ResultBean.DataBean> data) {
        // Sets each entry's character field in place and returns the same list for sorting. The
        // value is the upper-cased first letter of the teacher name's pinyin, or "#" when that
        // first character is not A to Z; for example, pinyin starting with "li" gives "L".
        PinyinHelper pinyinHelper = PinyinHelper.getInstance();
        for (int i = 0; i < data.size(); i++) {
            GoodsTeacherListResponse.ResultBean.DataBean teacherModel = new GoodsTeacherListResponse.ResultBean.DataBean();
            String pinyin = pinyinHelper.toPinyin(data.get(i).teacher_name);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {// 正则表达式，判断首字母是否是英文字母
                data.get(i).character = sortString.toUpperCase();
            } else {
                data.get(i).character = "#";
            }
        }
        return data;
    }
}
