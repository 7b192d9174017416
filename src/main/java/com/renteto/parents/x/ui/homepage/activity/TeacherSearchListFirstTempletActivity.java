/*
 * Shows a pageable list of teachers narrowed by search text, category, location and other
 * criteria, with filter tabs that open drop-down popups over the list. A single SearchFilter read
 * from the launching intent is the shared state. Search text, popup selections and a returned
 * search result all change it and hand it to the presenter through startFilter or refresh. The
 * TeacherListView methods receive the results: they fill the list adapter, build and show the
 * popups once their data is loaded, cache region results per course type, and switch between the
 * list and the empty or error page. Each popup shows a covering view while it is open; on dismiss
 * it hides that view and unmarks its tab through remarkFilterSelected.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.SearchTeachersAdapter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherSearchPresenter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.TeacherListView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchRegionPopup;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class TeacherSearchListFirstTempletActivity extends BaseMvpActivity<TeacherListView, TeacherSearchPresenter> implements SearchListActivity.TeacherSearchCallback, TeacherListView {
    public static final String TAG = "TeacherSearchListFirstTempletActivity";
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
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
    @Bind(R.id.otherFilter)
    TextView otherFilter;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.otherFilterHolder)
    LinearLayout otherFilterHolder;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    /**
     * Set only once a non-null category list arrives, so until then each tap on the category tab
     * asks the presenter to load again.
     */
    private boolean categoriesLoaded = false;
    /**
     * Swallows the first text-change event. RxTextView emits the current text as soon as it is
     * subscribed, and without this guard merely opening the screen would run a filter pass.
     */
    private boolean isInit = true;
    private SearchTeachersAdapter searchTeachersAdapter;
    private SearchFilter searchFilter;
    private CategoryPopupWindow2 categoriesPopupWindow;
    private SearchRegionPopup teacherRegionNewPopupWindow;
    private TeacherFilterPopupWindow teacherFilterPopupWindow;
    /**
     * The filter tab currently shown as selected, marked by being disabled; null when no tab is
     * marked.
     */
    private View lastSelectedFilter = null;
    /**
     * Region results cached by course type for the SearchRegionPopup. An entry is only added in
     * fillTeacherRegionWindow, which also creates that popup.
     */
    private Map<Integer, SearchRegionResponse.Result> teacherRegionsRecords = new HashMap<>();
    private SearchRegionPopupWindow searchRegionPopupWindow;
    /**
     * Separate cache, also keyed by course type, for the SearchRegionPopupWindow; it is filled in
     * fillRegionWindow.
     */
    private Map<Integer, SearchRegionResponse.Result> regionsRecords = new HashMap<>();
    /**
     * Teacher total last reported to refreshTeacherCounter and read back through teacherCounter;
     * it starts at 0.
     */
    private int total = 0;
    private boolean isCampusSearchResult;
    /**
     * Link of the first banner from disPlayBanner. While it is null or empty, taps on the banner
     * image do nothing.
     */
    private String linkUrl;

    /**
     * Only the search filter goes into the intent, under the SEARCH_FILTER key that onViewCreated
     * and onActivityResult read back.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        ExtrasBuilder builder = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter);
        Intent it = new Intent(activity, TeacherSearchListFirstTempletActivity.class);
        builder.applyTo(it);
        ActivityNavigator.router.start(activity, it);
    }

    /**
     * The order matters. The filter must be read before switchFilterGoodType, which dereferences
     * it, so the activity needs that extra, as startFrom supplies. setListener runs first so the
     * initial text event is absorbed by isInit, while the setText inside switchFilterGoodType then
     * arrives as a real change and starts a filter pass.
     */
    @Override
    protected void onViewCreated() {
        SearchListActivity.currentSearchType = 1;
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        ViewUtils.setRecommendIcon(ivRrecommend, AppConfig.getRecommendIcon());
        setListener();
        switchFilterGoodType();
    }

    // Only one filter tab is marked at a time; tapping the marked tab again unmarks it.
    private void remarkFilterSelected(View filter) {
        // Marking works through setEnabled(false). Example: tap location, then category. Location
        // is re-enabled, and category is disabled and remembered. When the category popup is
        // dismissed, its listener calls this again with the same view, which re-enables it and
        // clears the mark.
        if (this.lastSelectedFilter == null) {
            filter.setEnabled(false);
            this.lastSelectedFilter = filter;
        } else if (this.lastSelectedFilter == filter) {
            this.lastSelectedFilter.setEnabled(true);
            this.lastSelectedFilter = null;
        } else {
            this.lastSelectedFilter.setEnabled(true);
            filter.setEnabled(false);
            this.lastSelectedFilter = filter;
        }
    }

    /**
     * Wires every user input either to the shared searchFilter or to the presenter. Each Rx
     * subscription is registered through addViewSubscription, and each click stream passes through
     * RxTransformers.throttleClicks first.
     */
    @SuppressWarnings("unchecked")
    public void setListener() {
        addViewSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(search).subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
                if (isInit) {
                    isInit = false;
                    return;
                }
                // Only one of the two search fields is visible at a time: the plain searchButton
                // while the text is empty, the XEditText search while it holds text. The text,
                // even when empty, is stored as the grade name and starts a new filter pass.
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
        }));

        addViewSubscription((com.jakewharton.rxbinding.view.RxView.clicks(searchButton).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Both fields open the search screen for a result with the current filter; the
                // answer is handled in onActivityResult.
                SearchActivity.forResultFrom(TeacherSearchListFirstTempletActivity.this, searchFilter, true);
            }
        })));

        addViewSubscription((com.jakewharton.rxbinding.view.RxView.clicks(search).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.forResultFrom(TeacherSearchListFirstTempletActivity.this, searchFilter, true);
            }
        })));

        addViewSubscription((com.jakewharton.rxbinding.view.RxView.clicks(ivRrecommend).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!TextUtils.isEmpty(linkUrl)) {
                    WebClientKotActivity.Companion.openFromActivity(visitActivity(), "", linkUrl, false);
                }
            }
        })));

        addViewSubscription((com.jakewharton.rxbinding.view.RxView.clicks(otherFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The tab is marked before its popup opens, and the popup's dismiss listener calls
                // remarkFilterSelected again to unmark it.
                remarkFilterSelected(otherFilter);
                displayTeacherFilterPopupWindow();
            }
        })));

        addViewSubscription((com.jakewharton.rxbinding.view.RxView.clicks(locationFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(locationFilter);
                displaySearchTeacherRegionPopupWindow();
            }
        })));

        addViewSubscription((com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(categoryFilter);
                displayCategoriesPopupWindow();
            }
        })));

        addViewSubscription((com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(swipeTarget).compose(RxTransformers.throttleClicks()).subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                // The adapter item at the tapped position is cast to a teacher, and its id is
                // passed as both arguments of TeacherDetailActivity.startFrom.
                TeacherDetailActivity.startFrom(visitActivity(), ((TeachersResponse.Result.Teacher) searchTeachersAdapter.getItem(event.position())).id, ((TeachersResponse.Result.Teacher) searchTeachersAdapter.getItem(event.position())).id);
            }
        })));

        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnAbsListLoadMoreListener(10) {
            @Override
            public void onLoadMore() {
                // Scrolling near the end only puts the layout into its loading-more state. The
                // actual load happens in the OnLoadMoreListener set below, which calls the
                // presenter.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // This page shows a processing dialog before reloading, because the swipe layout
                // and its refresh indicator are hidden while the page is up.
                processingDialog();
                _presenter.refresh();
            }
        });


        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refresh();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });
    }


    /**
     * Builds the popup on first use and reuses it afterwards, so its listeners are attached only
     * once. A selection goes to refresh along with the change callback, not to startFilter.
     */
    private void displayTeacherFilterPopupWindow() {
        if (teacherFilterPopupWindow == null) {
            teacherFilterPopupWindow = new TeacherFilterPopupWindow(visitActivity());
            teacherFilterPopupWindow.setFilterSelectListener(new TeacherFilterPopupWindow.FilterSelectListener() {
                @Override
                public void onFilterSelected(TeacherFilterPopupWindow.FilterChangeCallback filterChange) {
                    refresh(searchFilter, filterChange);
                }
            });
            teacherFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        teacherFilterPopupWindow.showAsDropDown(filterDivider);
        // The covering view is shown whenever a popup opens and is hidden again by that popup's
        // dismiss listener.
        covering.setVisibility(View.VISIBLE);
    }

    private void displayCategoriesPopupWindow() {
        // Before any category list has arrived, the tap only asks the presenter to load; the popup
        // is then built and shown from fillCategoriesWindow.
        if (!categoriesLoaded) {
            _presenter.loadCategories();
        } else {
            displayCategoriesPopupWindowImpl();
        }
    }

    private void displaySearchTeacherRegionPopupWindow() {
        // On a cache hit for the current course type the popup shows at once; otherwise the
        // presenter loads regions. The popup exists on the cached path, because an entry is only
        // stored by fillTeacherRegionWindow, which creates it.
        if (teacherRegionsRecords.get(searchFilter.getCourseType()) != null) {
            displayTeacherRegionNewPopupWindowImpl();
        } else {
            _presenter.loadRegions(searchFilter);
        }
    }

    private void displayTeacherRegionNewPopupWindowImpl() {
        // setResult receives the cached entry for the current course type, so after the course
        // type changes the popup shows that type's regions.
        teacherRegionNewPopupWindow.setResult(teacherRegionsRecords.get(searchFilter.getCourseType()));
        teacherRegionNewPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherlist;
    }


    @Override
    protected TeacherSearchPresenter createPresenter() {
        return new TeacherSearchPresenter();
    }

    @Override
    public void refreshTeacherCounter(int total) {
        this.total = total;
    }

    @Override
    public int teacherCounter() {
        return total;
    }


    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories) {
        // The first call creates the popup and shows it, even with a null list. Later calls
        // update its contents with the current category and show it again.
        if (categories != null) categoriesLoaded = true;
        if (categoriesPopupWindow == null) {
            categoriesPopupWindow = new CategoryPopupWindow2(this, categories, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category selectedCategory) {
                    // A null category stands for all categories. The log and the tab label use the
                    // "all" strings, and the filter's category is set to null.
                    LogUtils.AppLogLevel.DEBUG.log(TAG, selectedCategory == null ? getString(R.string.text_all_level0_categories) : selectedCategory.getName());
                    categoryFilter.setText(selectedCategory == null ? getString(R.string.text_all_categories) : selectedCategory.getName());
                    searchFilter.setCategory(selectedCategory);
                    // Dismissing here fires the dismiss listener below, which unmarks the tab and
                    // hides the covering; then a filter pass runs with the new category.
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
            // Besides the new list, the popup gets the filter's existing category as the current
            // selection.
            categoriesPopupWindow.updateCategories(categories, searchFilter.getCategory());
            displayCategoriesPopupWindowImpl();
        }
    }


    @Override
    public void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> grades) {
    }



    private void displayCategoriesPopupWindowImpl() {
        // showAt also gets the filter's current category, so the popup opens with the present
        // selection.
        categoriesPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }


    @Override
    public void refreshTeachers(List<TeachersResponse.Result.Teacher> teachers, boolean revert) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (searchTeachersAdapter == null) {
            searchTeachersAdapter = new SearchTeachersAdapter(teachers, isCampusSearchResult);
            swipeTarget.setAdapter(searchTeachersAdapter);
        } else {
            if (revert) {
                searchTeachersAdapter.replaceData(teachers);
                swipeTarget.setSelection(0);
            } else {
                searchTeachersAdapter.appendData(teachers);
            }
        }
    }



    @Override
    public void fillTeacherRegionCampusList(SearchRegionResponse.Result result) {
        // Expects teacherRegionNewPopupWindow to have been created already by
        // fillTeacherRegionWindow.
        teacherRegionNewPopupWindow.updateDistances(result);
        teacherRegionNewPopupWindow.updateSecondaryList(1);
    }


    @Override
    public void fillTeacherRegionWindow(SearchRegionResponse.Result result) {
        // A null result is not cached, so the next tap loads again. The popup is still shown, with
        // whatever the cache holds for this course type.
        if (result != null) {
            teacherRegionsRecords.put(searchFilter.getCourseType(), result);
        }
        // The popup and its selection listener are created once; later calls reuse them.
        if (teacherRegionNewPopupWindow == null) {
            teacherRegionNewPopupWindow = new SearchRegionPopup(this, result, new SearchRegionPopup.RegionSelectionListener() {

                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    // Choosing a region does not run a filter pass. It stores district_id through
                    // setTeacherName and calls loadTeacherCourseList with it, passing "2" as the
                    // last argument where fillRegionWindow passes "1".
                    searchFilter.setTeacherName(region == null ? null : region.district_id);
                    _presenter.loadTeacherCourseList("", CityNameFormatter.getCityId("100"), region == null ? null : region.district_id, "", "2");
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance businessCircle) {
                    // Choosing nothing resets the label to the whole-city text and clears the
                    // stored id; either way a filter pass follows.
                    locationFilter.setText(businessCircle == null ? getString(R.string.text_whole_city) : businessCircle.name);
                    searchFilter.setCampusName(businessCircle == null ? null : businessCircle.id);
                    startFilter();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance businessCircle) {
                    locationFilter.setText(businessCircle == null ? getString(R.string.text_whole_city) : businessCircle.campus_name);
                    // The campus id is stored through setKeyword, and a null choice clears it.
                    searchFilter.setKeyword(businessCircle == null ? null : businessCircle.campus_id);
                    startFilter();
                }
            });
        }
        // Set on every call, outside the creation branch. Each call replaces the popup's previous
        // dismiss listener with an identical one.
        teacherRegionNewPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                remarkFilterSelected(locationFilter);
                covering.setVisibility(View.GONE);
            }
        });
        displayTeacherRegionNewPopupWindowImpl();
    }



    @Override
    public void refreshTeacherSearchList(SearchFilter filter) {
        // Goes through refreshSearchListImpl to refresh(filter), which clears the list and reloads
        // with the given filter.
        refreshSearchListImpl(filter);
    }

    private void refreshSearchListImpl(SearchFilter filter) {
        refresh(filter);
    }

    @Override
    public void fillRegionWindow(SearchRegionResponse.Result result) {
        // Same caching rule as fillTeacherRegionWindow, but using regionsRecords and the
        // SearchRegionPopupWindow.
        if (result != null) {
            regionsRecords.put(searchFilter.getCourseType(), result);
        }
        if (searchRegionPopupWindow == null) {
            searchRegionPopupWindow = new SearchRegionPopupWindow(this, result, new SearchRegionPopupWindow.RegionSelectListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    searchFilter.setTeacherName(region == null ? null : region.district_id);
                    _presenter.loadTeacherCourseList("", CityNameFormatter.getCityId("100"), region == null ? null : region.district_id, "", "1");
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance businessCircle) {
                    locationFilter.setText(businessCircle == null ? getString(R.string.text_whole_city) : businessCircle.name);
                    searchFilter.setCampusName(businessCircle == null ? null : businessCircle.id);
                    startFilter();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance businessCircle) {
                    searchFilter.setKeyword(businessCircle.campus_id);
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

    private void startFilter() {
        // Every filter change on this screen passes the whole shared searchFilter to the
        // presenter, not just the field that changed.
        _presenter.applyFilter(searchFilter);
    }

    private void displaySearchRegionPopupWindowImpl() {
        // Like the other region popup, it shows the cached result for the current course type.
        searchRegionPopupWindow.setResult(regionsRecords.get(searchFilter.getCourseType()));
        searchRegionPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> bannerlist) {
        // Only the first banner is used. Its image replaces the recommend icon, with a default
        // image on load error, and its link becomes the tap target. An empty list leaves the icon
        // and the link unchanged.
        if (!bannerlist.isEmpty()) {
            ImageLoader.load(
                    ParentApplication.getInstance(),
                    bannerlist.get(0).img,
                    ivRrecommend,
                    new RequestOptions().error(R.mipmap.teacher_banner_default));
            linkUrl = bannerlist.get(0).link;
        }
    }

    @Override
    public void refresh(SearchFilter filter) {
        // Clearing the adapter first removes stale rows while the presenter reloads. Before the
        // first result there is no adapter yet, so there is nothing to clear.
        if (searchTeachersAdapter != null)
            searchTeachersAdapter.replaceData(null);
        _presenter.reloadTeachers(filter);
    }

    @Override
    public void refresh(SearchFilter filter, TeacherFilterPopupWindow.FilterChangeCallback filterChange) {
        // The list is cleared only when applyFilterChange returns true; this method itself starts
        // no reload.
        if (_presenter.applyFilterChange(filter, filterChange)) {
            if (searchTeachersAdapter != null)
                searchTeachersAdapter.replaceData(null);
        }
    }

    @Override
    public void refreshCompleted() {
        // Both indicators are reset because either the refresh state or the loading-more state may
        // be active when a request ends.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        // Hides the list and shows the empty page; refreshTeachers switches back when data
        // arrives.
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
        // The swipe layout serves as the anchor view from which the Snackbar finds its parent.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_teachers, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled. The returned filter replaces the
        // current one, the labels are reset from it, and a filter pass runs. Any other result is
        // ignored.
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            switchFilterGoodType();
            startFilter();
        }
    }

    private void switchFilterGoodType() {
        // Sets every filter label to its default first and then applies the values the filter
        // holds, so labels from a previous filter do not carry over. The sort tab is hidden and
        // the other-filter tab is shown.
        locationFilter.setText(R.string.text_position);
        otherFilterHolder.setVisibility(View.VISIBLE);
        sortFilterHolder.setVisibility(View.GONE);
        categoryFilter.setText(R.string.text_categories);
        searchButton.setHint(R.string.hint_search_teacher);
        otherFilter.setText(R.string.text_filter);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getTypeName());
        search.setText(searchFilter.getGradeName());
    }

}
