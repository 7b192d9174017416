/*
 * Shows a pageable course list that the user narrows through a bar of filter tabs and a search
 * field. startFrom packs a SearchFilter and a CourseFilter into the intent. onViewCreated reads
 * them back, wires every listener, and writes the filter into the bar. Tapping a tab marks it and
 * asks the presenter for data; the presenter answers through the fill*Window callbacks, which
 * build each popup on first use and show it below filterDivider with an overlay. Each selection
 * writes into the one shared searchFilter and goes through startFilter. Results come back through
 * refreshGoods, refreshCompleted and the empty, error and no-more callbacks.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.base.adapter.ListAdapterBase;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.utils.pinyin.CharacterComparator;
import com.renteto.parents.x.utils.pinyin.PinyinHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.SearchCoursesAdapter;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CourseListPresenter;
import com.renteto.parents.x.ui.homepage.view.CourseListView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterVerticalPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchCourseExtrasPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchTeacherPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.SubOrderActivity;
import com.renteto.parents.x.widget.FixedScrollView;
import com.renteto.parents.x.widget.SpaceItemDecoration;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * The presenter answers this activity through the CourseListView methods. The filter popups and
 * the course list report back through the other two interfaces and the anonymous listeners.
 */
public class CourseSearchListTempletFitstActivity extends BaseMvpActivity<CourseListView, CourseListPresenter>
        implements SearchListActivity.CourseSearchCallback, CourseListView, SearchCourseExtrasPopupWindow.ExtrasCallback {
    public final static String TAG = "CourseSearchListTempletFitstActivity";
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.swipe_target)
    FixedScrollView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Takes the list's place when the presenter reports an empty or failed load. Its own refresh
     * listener reloads from there.
     */
    @Bind(R.id.emptyPage)
    com.renteto.parents.x.wrapper.widget.EmptyPageLayout emptyPage;
    private SearchCoursesAdapter searchCoursesAdapter;
    private SearchCourseExtrasPopupWindow searchCourseExtrasPopupWindow;
    @Bind(R.id.ivRrecommend)
    ImageView ivRrecommend;
    @Bind(R.id.locationFilterHolder)
    LinearLayout locationFilterHolder;
    @Bind(R.id.locationFilter)
    TextView locationFilter;
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.filterDivider)
    View filterDivider;
    /**
     * Works together with search below. Whichever one shows depends on whether the search text is
     * empty, and a tap on either opens SearchActivity.
     */
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;

    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    private Callback callback;
    private SearchTeacherPopupWindow searchTeacherPopupWindow;
    private SearchRegionPopupWindow searchRegionPopupWindow;
    private CategoryPopupWindow2 categoriesPopupWindow;
    private TimePickerView timePickerView;
    /**
     * True means the date picker closed without a pick since its last dismissal. onTimeSelect sets
     * it to false, and every dismissal resets it to true.
     */
    private boolean isCleanDate = true;
    /**
     * Swallows the first text-change event, which RxTextView emits for the current text as soon as
     * the subscription starts, so subscribing alone does not run a filter.
     */
    private boolean isInit = true;
    /**
     * Holds the last count the presenter gave through refreshGoodsCounter, and courseCounter hands
     * it back.
     */
    private int total = 0;
    /**
     * Passed to the adapter when it is created; this class does not reassign it.
     */
    private boolean isCampusSearchResult = false;
    /**
     * Caches region data per course type. Only fillRegionWindow adds to it, and only when the data
     * is non-null; a hit lets a location tap reuse the data instead of loading again.
     */
    private Map<Integer, SearchRegionResponse.Result> regionsRecords = new HashMap<>();
    /**
     * The filter label currently disabled to mark its open popup, or null when no tab is marked.
     */
    private View lastSelectedFilter = null;
    /**
     * Becomes true once a non-null category list arrives. After that a category tap shows the
     * existing popup without asking the presenter again.
     */
    private boolean categoriesLoaded = false;
    /**
     * The filter every tab and popup writes into before startFilter sends it to the presenter.
     * onActivityResult replaces it whole.
     */
    private SearchFilter searchFilter;
    SearchNianJiPopupWindow searchNianJiPopupWindow = null;
    @Bind(R.id.nianJiFilterHolder)
    LinearLayout nianJiFilterHolder;
    @Bind(R.id.nianjiFilter)
    TextView nianjiFilter;
    /**
     * Taken from the intent and used only once: refreshSearchListImpl applies it on the first list
     * refresh and then sets it to null.
     */
    private CourseFilterPopupWindow.CourseFilter courseFilter;
    @Bind(R.id.coveringVercital)
    View coveringVercital;

    /**
     * The target of a banner tap, set by disPlayBanner. While it is null or empty, taps on the
     * banner do nothing.
     */
    private String linkUrl;

    private CourseFilterVerticalPopupWindow courseFilterPopupWindow;

    /**
     * The filters travel under the "SEARCH_FILTER" and "COURSE_FILTER" extras, which
     * onViewCreated reads back.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter)
                .put("COURSE_FILTER", courseFilter);
        Intent intent = new Intent(activity, CourseSearchListTempletFitstActivity.class);
        extrasBuilder.applyTo(intent);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    @Override
    protected void onViewCreated() {
        SearchListActivity.currentSearchType = 0;
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        // Later code reads searchFilter directly, so the intent must carry SEARCH_FILTER, as
        // startFrom ensures.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        courseFilter = getIntent().getParcelableExtra("COURSE_FILTER");
        LinearLayoutManager layoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        // Turns off nested scrolling for the list. Paging is driven by the scroll listener set in
        // setListener.
        recycleView.setNestedScrollingEnabled(false);

        recycleView.addItemDecoration(new SpaceItemDecoration(20));

        // switchFilterGoodType runs after setListener, so its search.setText reaches the
        // text-change subscription after the first event was skipped. That event stores the grade
        // name and calls startFilter.
        attachViewsActions();
        initHeadImg();
        setListener();

        switchFilterGoodType();
    }

    public void initHeadImg() {
        ViewGroup.LayoutParams params = ivRrecommend.getLayoutParams();
        params.width = ScreenUtils2.getScreenWidth(visitActivity());
        // Gives the banner a fixed 75:28 shape at full screen width. For example, a 1080 px wide
        // screen gets 1080 * 28 / 75 = 403 px, since integer division drops the remainder.
        params.height = params.width * 28 / 75;
        ivRrecommend.setLayoutParams(params);
        // Starts with the configured image; disPlayBanner may later replace it with the first
        // banner from the presenter.
        ViewUtils.display(ivRrecommend, AppConfig.getRecommendImage());
    }


    public void attachViewsActions() {
        addViewSubscription(RxView.clicks(locationFilterHolder).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Marks the tab before showing its popup. The popup's dismiss listener calls
                // remarkFilterSelected again with the same view, which clears the mark.
                remarkFilterSelected(locationFilter);
                displaySearchRegionPopupWindow();
            }
        }));
    }


    /**
     * Uses the cached regions for the current course type when there are any. Otherwise the
     * presenter loads them and answers through fillRegionWindow, which caches them and shows the
     * popup.
     */
    private void displaySearchRegionPopupWindow() {
        if (regionsRecords.get(searchFilter.getCourseType()) != null) {
            displaySearchRegionPopupWindowImpl();
        } else {
            _presenter.loadRegions(searchFilter);
        }
    }

    private void displaySearchRegionPopupWindowImpl() {
        // searchRegionPopupWindow is non-null here, because a cache entry is only added inside
        // fillRegionWindow, which creates the popup in the same call.
        searchRegionPopupWindow.fillRegions(regionsRecords.get(searchFilter.getCourseType()));
        searchRegionPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles which filter label is shown as active by disabling it. With nothing marked, tapping
     * location disables it. Tapping location again re-enables it and clears the mark. Tapping
     * category while location is marked re-enables location and disables category.
     */
    private void remarkFilterSelected(View selectedFilter) {
        if (lastSelectedFilter == null) {
            selectedFilter.setEnabled(false);
            lastSelectedFilter = selectedFilter;
        } else if (lastSelectedFilter == selectedFilter) {
            lastSelectedFilter.setEnabled(true);
            lastSelectedFilter = null;
        } else {
            lastSelectedFilter.setEnabled(true);
            selectedFilter.setEnabled(false);
            lastSelectedFilter = selectedFilter;
        }
    }


    public void setListener() {
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The empty or error page reloads through the presenter after opening a processing
                // dialog.
                processingDialog();
                _presenter.reload();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads the list. A pull-up calls loadMore, and refreshCompleted
                // stops both indicators.
                _presenter.reload();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });

        // When the scroll listener reports the list's end, it does not call the presenter. It puts
        // swipeToLoadLayout into its loading-more state, and the OnLoadMoreListener above then
        // calls loadMore.
        recycleView.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        addViewSubscription(RxView.clicks(ivRrecommend).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void avoid) {
                if (!TextUtils.isEmpty(linkUrl)) {
                    WebClientKotActivity.Companion.openFromActivity(visitActivity(), "", linkUrl, false);
                }
            }
        }));

        addViewSubscription(RxView.clicks(tvClassDate).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The date and course filter popup opens only when the filter's course type is 0;
                // other types ignore the tap.
                if (searchFilter.getCourseType() == 0) {
                    displayCourseFilterPopupWindow();
                }
            }
        }));

        addViewSubscription(RxView.clicks(searchButton).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Hands the current filter to SearchActivity for a result, which onActivityResult
                // picks up.
                SearchActivity.forResultFrom(CourseSearchListTempletFitstActivity.this, searchFilter, true);
            }
        }));

        addViewSubscription(RxView.clicks(search).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                SearchActivity.forResultFrom(CourseSearchListTempletFitstActivity.this, searchFilter, true);

            }
        }));

        addViewSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                // The first event is the initial emission on subscribe and is skipped. Every later
                // change, including clearing the text, stores the text through setGradeName and
                // runs the filter again.
                if (isInit) {
                    isInit = false;
                } else {
                    // Empty text brings back searchButton and hides the XEditText. Any text shows
                    // the XEditText instead.
                    if (TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }
                    searchFilter.setGradeName(textViewTextChangeEvent.text().toString());
                    startFilter();
                }
            }
        }));

        addViewSubscription(RxView.clicks(categoryFilterHolder).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(categoryFilter);
                displayCategoriesPopupWindow();
            }
        }));

        addViewSubscription(RxView.clicks(sortFilterHolder).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Unlike location and category, the teacher list is not cached, so each tap asks
                // the presenter again.
                remarkFilterSelected(sortFilter);
                displaySearchTeacherWindow();
            }
        }));

        addViewSubscription(RxView.clicks(nianJiFilterHolder).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(nianjiFilter);
                displayNianJiRegionPopupWindow();
            }
        }));

    }

    /**
     * Asks for grades on every tap. fillNianJiWindow shows the popup when they arrive.
     */
    private void displayNianJiRegionPopupWindow() {
        _presenter.loadGrades();
    }

    private void displayCourseFilterPopupWindow() {
        // Built on first use. Its dismiss listener hides both overlays that the lines below show.
        if (courseFilterPopupWindow == null) {
            courseFilterPopupWindow = new CourseFilterVerticalPopupWindow(this);
            courseFilterPopupWindow.setCourseFilterListener(windowCallback);
            courseFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    covering.setVisibility(View.GONE);
                    coveringVercital.setVisibility(android.view.View.GONE);
                }
            });
        }
        courseFilterPopupWindow.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
        covering.setVisibility(View.VISIBLE);
        coveringVercital.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * Shared by both places that create courseFilterPopupWindow, so either instance reports to the
     * same handlers.
     */
    private CourseFilterVerticalPopupWindow.CourseFilterListener windowCallback = new CourseFilterVerticalPopupWindow.CourseFilterListener() {
        @Override
        public void onFilterSelected(CourseFilterPopupWindow.CourseFilter courseFilter) {
            // The list is cleared only when the presenter reports that the filters actually
            // changed; see refresh(SearchFilter, CourseFilter).
            refresh(searchFilter, courseFilter);
        }

        @Override
        public void onDateCleared() {
            // The picked date is kept in searchFilter's city name (see onTimeSelect). Clearing it
            // has an effect only once the picker exists.
            if (timePickerView != null) {
                searchFilter.setCityName("");
                timePickerView.setTitle("选择上课日期");
            }
        }

        @Override
        public void onPickDate() {
            // Closes the filter popup so the picker can show. The picker's handlers below reopen
            // it.
            courseFilterPopupWindow.dismiss();
            if (timePickerView == null) {
                timePickerView = new TimePickerView(CourseSearchListTempletFitstActivity.this.visitActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.setCyclic(false);
                timePickerView.setCancelable(true);
                timePickerView.setTitle("选择上课时间");
                timePickerView.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // A dismissal with no pick before it clears the date in the filter and in
                        // the popup, and reopens the popup. This relies on onTimeSelect running
                        // before the dismissal that follows a pick.
                        if (isCleanDate) {
                            timePickerView.setTitle("选择上课日期");
                            searchFilter.setCityName("");
                            courseFilterPopupWindow.setClassDate("");
                            courseFilterPopupWindow.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                            covering.setVisibility(View.VISIBLE);
                            coveringVercital.setVisibility(android.view.View.VISIBLE);
                        }
                        isCleanDate = true;
                    }
                });
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        isCleanDate = false;
                        // Formats the date as a zero-padded year-month-day. That same text becomes
                        // the picker title, the popup's class date and the filter value.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        timePickerView.setTitle(sdf.format(date));
                        courseFilterPopupWindow.setClassDate(sdf.format(date));
                        searchFilter.setCityName(sdf.format(date));
                        courseFilterPopupWindow.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                        covering.setVisibility(View.VISIBLE);
                        coveringVercital.setVisibility(android.view.View.VISIBLE);
                    }
                });
            }
            // The range runs from the year before the current one to the year after. setTime moves
            // the picker back to today each time it opens.
            timePickerView.setRange(DateUtils2.getCurrentYear() - 1, DateUtils2.getCurrentYear() + 1);
            timePickerView.setTime(new Date());
            timePickerView.show();
        }
    };


    private void displaySearchTeacherWindow() {
        // The presenter answers through fillAllTeacherListWindow.
        _presenter.loadTeachers(searchFilter.getKeyword(), searchFilter.getTeacherName(), searchFilter.getCategoryId());
    }

    @Override
    public void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> grades) {
        // The popup is built only with the first grade list. Later deliveries show that same
        // popup, and their grades argument is not passed to it.
        if (searchNianJiPopupWindow == null) {
            searchNianJiPopupWindow = new SearchNianJiPopupWindow(visitActivity(), grades);
            searchNianJiPopupWindow.setGradeSelectListener(new SearchNianJiPopupWindow.GradeSelectListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade) {
                    if (grade != null) {
                        nianjiFilter.setText(grade.grade_name);
                    }
                    // The chosen grade's id is stored through setAreaCode before the filter runs
                    // again.
                    searchFilter.setAreaCode(grade.id);
                    startFilter();
                }
            });
            searchNianJiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clears the mark that was set when the grade tab was tapped, and hides the
                    // overlay.
                    remarkFilterSelected(nianjiFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        searchNianJiPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> list) {
        // An empty list keeps the configured image and leaves linkUrl unset. Otherwise only the
        // first banner is used, with campus_banner_default as Glide's error image.
        if (!list.isEmpty()) {
            ImageLoader.load(ParentApplication.getInstance(), list.get(0).img, ivRrecommend, new com.bumptech.glide.request.RequestOptions().error(R.mipmap.campus_banner_default));
            linkUrl = list.get(0).link;
        }
    }

    @Override
    public void fillAllTeacherListWindow(GoodsTeacherListResponse goodsTeacherListResponse) {
        // Each teacher gets an initial letter, and the list is sorted by it with
        // CharacterComparator before the popup is created or updated.
        List<GoodsTeacherListResponse.ResultBean.DataBean> mlist = filledData(goodsTeacherListResponse.result.data);
        Collections.sort(mlist, new CharacterComparator());
        if (searchTeacherPopupWindow == null) {
            searchTeacherPopupWindow = new SearchTeacherPopupWindow(this, mlist);
            searchTeacherPopupWindow.setCallback(new SearchTeacherPopupWindow.SearchTeacherCallback() {
                @Override
                public void onTeacherSelected(String teacherID, String teacherName) {
                    sortFilter.setText(teacherName);
                    // The selected teacher's id is stored through setSubjectName. Picking all
                    // teachers stores an empty string instead.
                    searchFilter.setSubjectName(teacherID);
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
            searchTeacherPopupWindow.updateTeachers(mlist);
        }
        searchTeacherPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Works on the given list in place and returns that same list. Each teacher_name is converted
     * to pinyin, and the first character, upper-cased, becomes character when it is A to Z; any
     * other first character gives "#". For example, pinyin starting "zhang" gives "Z".
     */
    private List<GoodsTeacherListResponse.ResultBean.DataBean> filledData(List<GoodsTeacherListResponse.ResultBean.DataBean> teachers) {  //填充数据
        PinyinHelper pinyinHelper = PinyinHelper.getInstance();
        for (int i = 0; i < teachers.size(); i++) {
            GoodsTeacherListResponse.ResultBean.DataBean item = new GoodsTeacherListResponse.ResultBean.DataBean();
            //提取拼音首字母
            String pinyin = pinyinHelper.toPinyin(teachers.get(i).teacher_name);
            String firstLetter = pinyin.substring(0, 1).toUpperCase();
            if (firstLetter.matches("[A-Z]")) {
                teachers.get(i).character = firstLetter.toUpperCase();
            } else {
                teachers.get(i).character = "#";
            }
        }
        return teachers;
    }

    private void displayCategoriesPopupWindow() {
        // The first tap loads categories through the presenter. After a non-null list has arrived,
        // taps show the popup that already exists.
        if (!categoriesLoaded) {
            _presenter.loadCategories();
        } else {
            displayCategoriesPopupWindowImpl();
        }
    }

    private void displayCategoriesPopupWindowImpl() {
        // Opens with the filter's current category preselected.
        categoriesPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the reply with request code 3 and result code 4 is handled. Its SEARCH_FILTER
        // replaces the whole filter, then the bar is redrawn and the filter runs.
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            switchFilterGoodType();
            startFilter();
        }
    }


    private void switchFilterGoodType() {
        // Each call resets every label to its default first, then writes over them with what the
        // filter holds: the category name, the type name and the search text.
        locationFilter.setText(R.string.text_position);
        sortFilterHolder.setVisibility(View.VISIBLE);
        sortFilter.setText(R.string.text_all_teacher);
        searchButton.setHint(R.string.hint_search_course);
        categoryFilter.setText(R.string.text_categories);
        tvClassDate.setVisibility(View.VISIBLE);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getTypeName());
        search.setText(searchFilter.getGradeName());
    }

    private void clearSearchFilter() {
        locationFilter.setText(R.string.text_position);
        searchFilter.setCampusName(null);
        searchFilter.setTeacherName(null);
        searchFilter.setCategory(null);
        categoryFilter.setText(R.string.text_categories);
        sortFilter.setText("全部老师");
        courseFilterPopupWindow = null;
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getTypeName());
        search.setText(searchFilter.getGradeName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courselist;
    }

    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter();
    }

    @Override
    public void refreshCompleted() {
        // Stops both indicators whichever one was running, so one call ends a refresh or a page
        // load.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        // Hides the list in favour of the page; refreshGoods switches back when data arrives.
        emptyPage.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        emptyPage.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void refreshGoodsCounter(int total) {
        // Returned by courseCounter.
        this.total = total;
    }


    @Override
    public int courseCounter() {
        return total;
    }

    @Override
    public void refreshCourseSearchList(SearchFilter searchFilter) {
        refreshSearchListImpl(searchFilter);
    }

    private void refreshSearchListImpl(SearchFilter searchFilter) {
        // On the first refresh after start, the intent's CourseFilter is loaded into the popup,
        // which is created if needed. Both filters are applied, then the stored CourseFilter is
        // dropped, so later refreshes take the single-filter path.
        if (courseFilter != null) {
            if (courseFilterPopupWindow == null) {
                courseFilterPopupWindow = new CourseFilterVerticalPopupWindow(this);
                courseFilterPopupWindow.setCourseFilterListener(windowCallback);
                courseFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        covering.setVisibility(View.GONE);
                    }
                });
            }
            this.courseFilterPopupWindow.setCourseFilter(courseFilter);
            this.refresh(searchFilter, courseFilter);
            this.courseFilter = null;
        } else {
            refresh(searchFilter);
        }
    }


    public interface Callback {

    }


    @Override
    public void refreshGoods(List<GoodsResponse.Result.Goods> goodses, boolean isRefresh) {
        // The list is made visible again in case an empty or error page replaced it earlier.
        recycleView.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first delivery creates the adapter whatever isRefresh says. Later ones replace the
        // data when isRefresh is true and append it otherwise.
        if (searchCoursesAdapter == null) {
            searchCoursesAdapter = new SearchCoursesAdapter(goodses, new SearchCoursesAdapter.CourseItemListener() {
            }, isCampusSearchResult, new SearchCourseVH.CourseVHListener() {
                @Override
                public void onTeacherClick(GoodsResponse.Result.Goods goods) {
                    //查看老师详情
                    TeacherDetailActivity.startFrom(visitActivity(), goods.teacher_id, goods.campus_id);
                }
            }, true);
            searchCoursesAdapter.setOnItemClickListener(new ListAdapterBase.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods itemData, int itemPosition) {
                    // Null rows are ignored; other rows open the course's details by goods_id.
                    if (itemData != null) {
                        CourseDetailsActivity.startFrom(visitActivity(), itemData.goods_id);
                    }
                }
            });
            recycleView.setAdapter(searchCoursesAdapter);
        } else if (isRefresh) {
            searchCoursesAdapter.refreshData(goodses);
        } else {
            searchCoursesAdapter.appendData(goodses);
        }
    }


    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> level0Categories) {
        // A null reply leaves categoriesLoaded false, so the next tap requests the categories
        // again.
        if (level0Categories != null) {
            categoriesLoaded = true;
        }
        // The first delivery builds the popup. Later deliveries update the existing popup, and
        // every delivery shows it.
        if (categoriesPopupWindow == null) {
            categoriesPopupWindow = new CategoryPopupWindow2(CourseSearchListTempletFitstActivity.this, level0Categories, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    // A null category stands for "all". It is logged and labelled as such and
                    // stored as null. The popup is dismissed, which triggers its dismiss listener
                    // and clears the tab mark, and then the filter runs.
                    LogUtils.AppLogLevel.LogWriter.log(TAG, (category == null) ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText((category == null) ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    categoriesPopupWindow.dismiss();
                    startFilter();
                }
            });
            categoriesPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            displayCategoriesPopupWindowImpl();
        } else {
            categoriesPopupWindow.updateCategories(level0Categories, searchFilter.getCategory());
            displayCategoriesPopupWindowImpl();
        }
    }


    @Override
    public void fillRegionWindow(SearchRegionResponse.Result regions) {
        if (regions != null) {
            // Stores the data under the current course type, so a later location tap with the same
            // type reuses it.
            regionsRecords.put(searchFilter.getCourseType(), regions);
        }
        if (searchRegionPopupWindow == null) {
            searchRegionPopupWindow = new SearchRegionPopupWindow(this, regions, new SearchRegionPopupWindow.RegionSelectListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    // The district id is stored through setTeacherName. Instead of re-filtering,
                    // the campuses for that district are then loaded; fillCampusCourseListEasy
                    // receives them.
                    searchFilter.setTeacherName((region == null) ? null : region.district_id);

                    _presenter.loadCampusList("", CityNameFormatter.getCityId("100"), region.district_id, "", "1");
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    // A null distance stands for the whole city. The distance id is stored through
                    // setCampusName before the filter runs.
                    locationFilter.setText((distance == null) ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusName((distance == null) ? null : distance.id);
                    startFilter();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    // The chosen campus id is stored through setKeyword before the filter runs.
                    searchFilter.setKeyword(distance.campus_id);
                    startFilter();
                }
            });
            searchRegionPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        displaySearchRegionPopupWindowImpl();
    }

    @Override
    public void fillCampusCourseListEasy(SearchRegionResponse.Result result) {
        // Only reached through loadCampusList, which is called from the region popup's own
        // listener, so the popup exists. It then switches to level 1 to list the campuses.
        searchRegionPopupWindow.fillCampuses(result);
        searchRegionPopupWindow.switchLevel(1);
    }

    private void startFilter() {
        // Every filter change in this class goes through here, so the presenter always gets the
        // shared searchFilter object itself.
        _presenter.onFilterChanged(searchFilter);
    }


    @Override
    public void onAudition(GoodsResponse.Result.Goods goods) {
        AddAuditionActivity.startFrom(CourseSearchListTempletFitstActivity.this, goods.goods_id, goods.name);
    }

    @Override
    public void onSign(GoodsResponse.Result.Goods goods) {
        // Logged-in users go to the order page with a one-item list of goods ids. Others are sent
        // to login first.
        if (UserSession.isLoggedIn()) {
            List<String> goodsId = new ArrayList<>();
            goodsId.add(goods.goods_id);
            SubOrderActivity.startFrom(visitActivity(), UserSession.getParentId(), goodsId, "2");
        } else {
            LoginActivity.startFrom(this, null);
        }
    }

    @Override
    public void refresh(SearchFilter searchFilter) {
        // Empties the list before the presenter loads, so old results don't stay on screen. The
        // adapter is null until the first results arrive.
        if (this.searchCoursesAdapter != null) {
            this.searchCoursesAdapter.refreshData(null);
        }
        _presenter.applyFilter(searchFilter);
    }

    @Override
    public void refresh(SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        // Unlike the one-argument refresh, this clears the list only when the presenter reports a
        // change, and leaves it as it is when both filters are unchanged.
        if (_presenter.applyFilterIfChanged(searchFilter, courseFilter)) {
            if (searchCoursesAdapter != null) {
                searchCoursesAdapter.refreshData(null);
            }
        }
    }
}
