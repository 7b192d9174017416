/*
 * Shows a paged, pull-to-refresh list of rolling courses driven by a SearchFilter, with search,
 * category and location filters above it. The filter arrives in the start intent and is edited in
 * place by the search box, the category popup, the region popup and results returned from
 * SearchActivity. It is pushed to RollingCoursePresenter through startFilter or refresh. The
 * presenter answers through the RollingCourseView callbacks, which fill the list, show the empty
 * or error page, or fill and show the filter popups. Both popups are created on first data, and
 * region data is cached per course type.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.RollingCourseAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.RollingCoursePresenter;
import com.renteto.parents.x.ui.homepage.view.RollingCourseView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchRegionPopupWindow;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 滚动招生列表
 */
public class RollingCourseActivity extends BaseMvpActivity<RollingCourseView, RollingCoursePresenter> implements SearchListActivity.SearchResultCallback, RollingCourseView {

    public static final String TAG = "RollingCourseActivity";

    /**
     * Packs the search filter under the SEARCH_FILTER key, which onViewCreated reads back, and
     * launches the activity through ActivityNavigator.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder()
                .put("SEARCH_FILTER", searchFilter);
        Intent i = new Intent(activity, RollingCourseActivity.class);
        extrasBuilder.applyTo(i);
        ActivityNavigator.INSTANCE.start(activity, i);
    }


    private CategoryPopupWindow2 categoriesPopupWindow;          //分类筛选栏
    private SearchRegionPopupWindow searchRegionPopupWindow;     //定位筛选栏
    /**
     * Stays true until the first text-change event arrives. RxBinding's textChangeEvents emits the
     * current text on subscribe, and that first event must not rewrite the filter or start a
     * search.
     */
    private boolean isInit = true;
    /**
     * Becomes true only after a non-null category list is received, so a failed or null load makes
     * the next tap ask the presenter again.
     */
    private boolean categoriesLoaded = false;
    private SearchFilter searchFilter;
    /**
     * Keyed by the filter's course type, so each course type fetches its regions once and then
     * reuses the cached result.
     */
    private Map<Integer, SearchRegionResponse.Result> regionsRecords = new HashMap<>();
    private RollingCourseAdapter rollingCourseAdapter;
    /**
     * The filter label currently disabled to mark its popup as open, or null when none is.
     */
    private View lastSelectedFilter = null;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    //位置筛选栏
    @Bind(R.id.locationFilterHolder)
    LinearLayout locationFilterHolder;
    @Bind(R.id.locationFilter)
    TextView locationFilter;
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.searchButton)
    EditText searchButton; //看起来是"搜索阴影"的按钮
    @Bind(R.id.search)
    XEditText search; //真实的搜索框
    //分类筛选栏
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rolling_course;
    }


    @Override
    protected RollingCoursePresenter createPresenter() {
        return new RollingCoursePresenter();
    }


    @Override
    protected void onViewCreated() {
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        // The intent must carry a SEARCH_FILTER extra, because searchFilter is dereferenced below
        // without a null check.
        searchFilter = (SearchFilter) getIntent().getParcelableExtra("SEARCH_FILTER");
        swipeTarget.setLayoutManager(new LinearLayoutManager(visitActivity()));
        swipeTarget.setHasFixedSize(true);

        rollingCourseAdapter = new RollingCourseAdapter();
        swipeTarget.setAdapter(rollingCourseAdapter);
        attachViewsActions();
        setListener();
        // With no grade name, the list is searched at once. Otherwise switchFilterGoodType puts
        // the name into the search box. setListener has already consumed the initial event, so
        // that text change reaches the watcher, which stores the name and calls startFilter.
        if (TextUtils.isEmpty(searchFilter.getGradeName())) {
            refresh(searchFilter);
        } else {
            switchFilterGoodType();
        }
    }


    public void setListener() {
        addViewSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                onTextChanged(textViewTextChangeEvent);
            }

            private void onTextChanged(TextViewTextChangeEvent textViewTextChangeEvent) {
                if (isInit) {
                    isInit = false;
                } else {
                    // Empty text shows the shadow button and hides the real box, and any text does
                    // the reverse, so a cleared query falls back to the shadow button.
                    if (TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }
                    // Every change after the first becomes the filter's grade name and reapplies
                    // the filter.
                    searchFilter.setGradeName(textViewTextChangeEvent.text().toString());
                    startFilter();
                }
            }
        }));//监听搜索框
        // Both the shadow button and the real box open SearchActivity for a result, passing the
        // current filter. The outcome comes back through onActivityResult.
        addViewSubscription(RxView.clicks(searchButton).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSearchButtonClick(aVoid);
            }

            private void onSearchButtonClick(Void aVoid) {
                SearchActivity.forResultFrom(RollingCourseActivity.this, searchFilter, true);
            }
        })); //监听搜索阴影

        addViewSubscription(RxView.clicks(search).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSearchClick(aVoid);
            }

            private void onSearchClick(Void aVoid) {
                SearchActivity.forResultFrom(RollingCourseActivity.this, searchFilter, true);
            }
        }));

        // Near the end of the list, the scroll listener only switches the layout into its
        // loading-more state. The request itself is made by the load-more listener set below,
        // which calls the presenter.
        swipeTarget.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        // Retrying from the empty or error page shows a processing dialog, since the swipe layout
        // and its spinner are hidden there. The swipe refresh below reloads without the dialog.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                processingDialog();
                _presenter.loadFirstPage();
            }
        });


        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.loadFirstPage();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });


        // Items are RollingCourse entries, and a tap opens their detail screen by course_id.
        rollingCourseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object itemData) {
                RollingCourseListResponse.ResultBean.RollingCourse course =
                        (RollingCourseListResponse.ResultBean.RollingCourse) itemData;
                RollingCourseDetailsActivity.startFrom(visitActivity(), course.course_id);
            }
        });
    }

    /**
     * Search-text changes, popup choices and returned search results all hand the in-place edited
     * filter to the presenter through here.
     */
    private void startFilter() {
        _presenter.setFilter(searchFilter);
    }

    /**
     * Puts the given result into the region popup and switches it to its tab at index 1. The popup
     * must already exist, and fillRegionWindow creates it before any district can be picked.
     */
    @Override
    public void fillCampusCourseListEasy(SearchRegionResponse.Result result) {
        searchRegionPopupWindow.setRegionResult(result);
        searchRegionPopupWindow.selectTab(1);
    }


    @Override
    public void refreshRollingSearchList(SearchFilter filter) {
        refreshSearchListImpl(filter);
    }

    private void refreshSearchListImpl(SearchFilter filter) {
        refresh(filter);
    }

    /**
     * Each filter header first toggles its label's selected state and then opens its popup. The
     * popup's dismiss listener toggles the state back.
     */
    public void attachViewsActions() {
        addViewSubscription(RxView.clicks(locationFilterHolder).
                compose(RxTransformers.throttleClicks()).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onLocationClick(aVoid);
                    }

                    private void onLocationClick(Void aVoid) {
                        remarkFilterSelected(locationFilter);
                        displaySearchRegionPopupWindow();
                    }
                }));
        addViewSubscription(RxView.clicks(categoryFilterHolder).
                compose(RxTransformers.throttleClicks()).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onCategoryClick(aVoid);
                    }

                    private void onCategoryClick(Void aVoid) {
                        remarkFilterSelected(categoryFilter);
                        displayCategoriesPopupWindow();
                    }
                })
        );
    }

    /**
     * Until categories have loaded once, a tap asks the presenter to load them, and the
     * fillCategoriesWindow callback builds and shows the popup. After that, the existing popup is
     * shown straight away.
     */
    private void displayCategoriesPopupWindow() {
        if (!categoriesLoaded) {
            _presenter.loadCategories();
        } else {
            displayCategoriesPopupWindowImpl();
        }
    }

    /**
     * Opens below filterDivider with the filter's current category preselected, and shows the
     * covering overlay that the dismiss listener hides again.
     */
    private void displayCategoriesPopupWindowImpl() {
        categoriesPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the cached regions for the filter's current course type, or asks the presenter for
     * them when that type has nothing cached yet.
     */
    private void displaySearchRegionPopupWindow() {
        if (regionsRecords.get(searchFilter.getCourseType()) != null) {
            displaySearchRegionPopupWindowImpl();
        } else {
            _presenter.loadRegions(searchFilter);
        }
    }

    private void displaySearchRegionPopupWindowImpl() {
        searchRegionPopupWindow.showRegions(regionsRecords.get(searchFilter.getCourseType()));
        searchRegionPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }


    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories) {
        // A null list still builds or updates the popup and shows it, but it leaves
        // categoriesLoaded false so the next tap reloads.
        if (categories != null) {
            categoriesLoaded = true;
        }
        // The first call builds the popup. Later calls update the existing popup's content, and
        // every call shows it.
        if (categoriesPopupWindow == null) {
            categoriesPopupWindow = new CategoryPopupWindow2(this, categories, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    // A null category means all categories. The label shows the all-categories
                    // text and the filter's category becomes null.
                    LogUtils.AppLogLevel.DEBUG.log("RollingCourseActivity", category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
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
            categoriesPopupWindow.updateCategories(categories, searchFilter.getCategory());
            displayCategoriesPopupWindowImpl();
        }
    }

    @Override
    public void fillRegionWindow(SearchRegionResponse.Result result) {
        // Only non-null results are cached, under the course type current when they arrive. The
        // popup is built once, and every call then shows whatever is cached for the current type.
        if (result != null) {
            regionsRecords.put(searchFilter.getCourseType(), result);
        }
        if (searchRegionPopupWindow == null) {
            searchRegionPopupWindow = new SearchRegionPopupWindow(this, result, new SearchRegionPopupWindow.RegionSelectListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region district) {
                    if (district != null) {
                        locationFilter.setText(district.district_name);
                    }
                    searchFilter.setTeacherName(district == null ? null : district.district_id);
                    if (district != null) {
                        _presenter.loadCampusByDistrict(district.district_id, "5");
                    }
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    // A null distance means the whole city: the label shows that text and the
                    // filter value is cleared before the new search.
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusName(distance == null ? null : distance.id);
                    startFilter();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance campus) {
                    // The campus must be non-null, since campus_id is read without a check.
                    searchFilter.setKeyword(campus.campus_id);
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

    /**
     * Toggles the disabled look between filter labels. Example: tapping location with nothing
     * marked disables locationFilter. Dismissing its popup calls this again with the same view,
     * which re-enables it and clears lastSelectedFilter. Tapping category while location is marked
     * re-enables location and disables category.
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


    @Override
    public void refreshRollingCourse(List<RollingCourseListResponse.ResultBean.RollingCourse> courses, boolean isReset) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The adapter is normally created in onViewCreated. If it is missing, it is created here
        // and given this page whatever isReset says. Otherwise isReset true replaces the list, and
        // false appends another page.
        if (rollingCourseAdapter == null) {
            rollingCourseAdapter = new RollingCourseAdapter();
            swipeTarget.setAdapter(rollingCourseAdapter);
            rollingCourseAdapter.setData(courses);
        } else {
            if (isReset) {
                rollingCourseAdapter.setData(courses);
            } else {
                rollingCourseAdapter.addData(courses);
            }
        }
    }

    @Override
    public void refreshCompleted() {
        // Clears both indicators, since either a pull refresh or a load-more may have been
        // running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_rolling, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Serves the initial search and the presenter's refreshRollingSearchList callback. Unlike
     * startFilter, it calls the presenter's search directly.
     */
    @Override
    public void refresh(SearchFilter filter) {
        //每次请求前清空数据
        if (rollingCourseAdapter != null) {
            rollingCourseAdapter.setData(new ArrayList<RollingCourseListResponse.ResultBean.RollingCourse>());
        }
        _presenter.search(filter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request and result code pair 3 and 4 is handled, and the returned filter
        // replaces the current one wholesale. switchFilterGoodType then updates the labels and
        // search text. When that text differs, the text watcher also calls startFilter, in
        // addition to the explicit call below.
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = (SearchFilter) data.getParcelableExtra("SEARCH_FILTER");
            switchFilterGoodType();
            startFilter();
        }
    }

    /**
     * Swaps the shadow button's hint to the rolling-course hint and copies the grade name into the
     * real search box. The category label changes only when the filter has a category, so a null
     * category leaves it as it was.
     */
    private void switchFilterGoodType() {
        searchButton.setHint(R.string.hint_search_rolling);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        search.setText(searchFilter.getGradeName());
    }

}
