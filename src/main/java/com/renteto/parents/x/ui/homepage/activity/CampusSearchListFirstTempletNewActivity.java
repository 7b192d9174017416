/*
 * Shows campus search results in a two-column grid, with a header that holds a banner image and
 * location, sort and category filters, plus a search box. A presenter drives it through the
 * CampusListView callbacks. The SearchFilter read from the launching intent is the shared state.
 * Each popup choice, text change or result from the search screen writes into it and calls
 * startFilter, which hands it to the presenter. Category and region data load only when their
 * popup is first opened, and the presenter's fill callbacks then create and show the popups.
 * Region data is cached per course type.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.SearchCampusNewTempleteAdapter;
import com.renteto.parents.x.ui.homepage.presenter.CampusListPresenter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.CampusListView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SortRulesPopup;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class CampusSearchListFirstTempletNewActivity extends BaseMvpActivity<CampusListView, CampusListPresenter> implements SearchListActivity.SearchResultCallback, CampusListView {
    /**
     * Used as the log tag when a category is picked.
     */
    public static final String TAG = "CampusSearchListFirstTempletActivity";


    /**
     * These fields are assigned by the generated ViewBinder and set back to null on unbind.
     */
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.errorPage)
    EmptyPageLayout errorPage;

    /**
     * Inflated from campus_list_head and given to the adapter as its header view. The filter views
     * below live inside it, so setHeader looks them up by hand instead of binding them.
     */
    private View header;
    /**
     * Mutable filter that every control writes into. It is replaced as a whole when the search
     * screen returns a result.
     */
    private SearchFilter searchFilter;
    /**
     * RxTextView.textChangeEvents emits the current text as soon as it is subscribed. This flag
     * swallows that first emission so subscribing does not start a filter.
     */
    private boolean isInit = true;
    /**
     * The header filter label currently shown as selected (disabled), or null when none is
     * selected.
     */
    private View lastSelectedFilter = null;
    /**
     * Set only when the presenter delivers a non-null category list. It decides whether opening
     * the category popup asks the presenter for data or shows the window straight away.
     */
    private boolean categoriesLoaded = false;
    private SearchCampusNewTempleteAdapter searchCampusesAdapter;
    private SortRulesPopup sortRulesPopupWindow;
    private CategoryPopupWindow2 categoriesPopupWindow;
    private SearchRegionPopupWindow searchRegionPopupWindow;
    /**
     * Region results keyed by course type. Reopening the location popup for the same type reuses
     * the stored result, while a new type triggers another load.
     */
    private Map<Integer, SearchRegionResponse.Result> regionsRecords = new HashMap<>();

    /**
     * Assigned in setHeader from the header view, not by binding.
     */
    TextView locationFilter;
    TextView otherFilter;
    TextView sortFilter;
    TextView categoryFilter;
    View filterDivider;
    LinearLayout locationFilterHolder;
    LinearLayout otherFilterHolder;
    LinearLayout sortFilterHolder;
    LinearLayout categoryFilterHolder;
    ImageView ivRrecommend;
    EmptyPageLayout emptyPage;
    /**
     * Link of the first banner, set by disPlayBanner. Banner clicks do nothing while it is null or
     * empty.
     */
    private String linkUrl;

    public static void startFrom(Activity from, SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        // The filter is stored under "SEARCH_FILTER", the same key that onViewCreated reads back.
        ExtrasBuilder extrasBuilder = new ExtrasBuilder().put("SEARCH_FILTER", filter);
        Intent intent = new Intent(from, CampusSearchListFirstTempletNewActivity.class);
        extrasBuilder.applyTo(intent);

        ActivityNavigator.INSTANCE.start(from, intent);
    }

    @Override
    protected void onViewCreated() {
        SearchListActivity.currentSearchType = 2;
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());

        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());


        // The launching intent must carry this extra, because searchFilter is dereferenced below
        // without a null check.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");

        // Two vertical columns of staggered cells.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(staggeredGridLayoutManager);


        //条目动画
        swipeTarget.setItemAnimator(new DefaultItemAnimator());

        searchCampusesAdapter = new SearchCampusNewTempleteAdapter();
        swipeTarget.setAdapter(searchCampusesAdapter);
        // Must run before initHeadImg and setListener, because they use ivRrecommend and the
        // filter holders that setHeader finds.
        setHeader(swipeTarget);


        initHeadImg();
        setListener();


        // With no grade name the list loads directly. Otherwise switchFilterGoodType calls
        // search.setText. The subscription from setListener has already used up isInit, so that
        // change reaches the text handler, which stores the grade name and calls startFilter.
        if (TextUtils.isEmpty(searchFilter.getGradeName())) {
            refresh(searchFilter);
        } else {
            switchFilterGoodType();
        }
    }

    public void initHeadImg(){
        ViewGroup.LayoutParams params = ivRrecommend.getLayoutParams();
        // The banner fills the screen width with a 75:28 aspect ratio. For example, width 1080
        // gives 1080 * 28 / 75 = 403, with integer division dropping .2. Multiplying before
        // dividing keeps that precision.
        params.width = ScreenUtils2.getScreenWidth(visitActivity());
        params.height = params.width * 28 / 75;
        ivRrecommend.setLayoutParams(params);
        // Starting image from the app config. disPlayBanner may later replace it with the first
        // banner from the server.
        ViewUtils.setHeadImage(ivRrecommend, AppConfig.getCampusHeadImage());
    }

    private void setHeader(RecyclerView view) {
        // Inflated against the RecyclerView without attaching, so it gets suitable layout params
        // while the adapter decides where it is placed.
        header = LayoutInflater.from(this).inflate(R.layout.campus_list_head, view, false);
        searchCampusesAdapter.setHeaderView(header);
        emptyPage = (EmptyPageLayout) header.findViewById(R.id.emptyPage);
        ivRrecommend = (ImageView) header.findViewById(R.id.ivRrecommend);
        locationFilterHolder = (LinearLayout) header.findViewById(R.id.locationFilterHolder);
        otherFilterHolder = (LinearLayout) header.findViewById(R.id.otherFilterHolder);
        sortFilterHolder = (LinearLayout) header.findViewById(R.id.sortFilterHolder);
        categoryFilterHolder = (LinearLayout) header.findViewById(R.id.categoryFilterHolder);
        locationFilter = (TextView) header.findViewById(R.id.locationFilter);
        otherFilter = (TextView) header.findViewById(R.id.otherFilter);
        sortFilter = (TextView) header.findViewById(R.id.sortFilter);
        categoryFilter = (TextView) header.findViewById(R.id.categoryFilter);
        filterDivider = header.findViewById(R.id.filterDivider);

    }


    public void setListener() {
        addViewSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent event) {
                if (isInit) {
                    isInit = false;
                    return;
                }
                // Empty text shows the plain searchButton field and hides the XEditText. Non-empty
                // text does the reverse.
                if (TextUtils.isEmpty(event.text().toString())) {
                    searchButton.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                } else {
                    searchButton.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }
                // Runs on every change after the first, including text set from code, so each
                // change rewrites gradeName and reapplies the filter.
                searchFilter.setGradeName(event.text().toString());
                startFilter();
            }
        }));

        searchCampusesAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Adapter items are expected to be Campus objects, otherwise this cast throws.
                SearchCampusResponse.Result.Campus campus = (SearchCampusResponse.Result.Campus) item;
                CampusDetailActivity.startFrom(visitActivity(), campus.id);
            }
        });
        // Each click stream is throttled by RxTransformers.throttleClicks and registered with
        // addViewSubscription.
        addViewSubscription(RxView.clicks(ivRrecommend).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!TextUtils.isEmpty(linkUrl)) {
                            WebClientKotActivity.Companion.openFromActivity(visitActivity(),
                                    "",
                                    linkUrl, false);
                        }
                    }
                }));
        addViewSubscription(RxView.clicks(sortFilterHolder).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Marks the label selected before the popup opens. The popup's dismiss
                        // listener calls remarkFilterSelected again to clear the mark.
                        remarkFilterSelected(sortFilter);
                        displaySortRulesWindow();
                    }
                }));
        addViewSubscription(RxView.clicks(categoryFilterHolder).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        remarkFilterSelected(categoryFilter);
                        displayCategoriesPopupWindow();
                    }
                }));
        addViewSubscription(RxView.clicks(searchButton).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Both search fields open the search screen. onActivityResult handles only
                        // request code 3 with result code 4.
                        SearchActivity.forResultFrom(CampusSearchListFirstTempletNewActivity.this, searchFilter, true);
                    }
                }));
        addViewSubscription(RxView.clicks(search).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.forResultFrom(CampusSearchListFirstTempletNewActivity.this, searchFilter, true);
                    }
                }));
        addViewSubscription(RxView.clicks(locationFilterHolder).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        remarkFilterSelected(locationFilter);
                        displaySearchRegionPopupWindow();
                    }
                }));
        errorPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The retry on the error page shows a processing dialog. Pull-to-refresh below
                // refreshes without one.
                processingDialog();
                _presenter.refresh();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshCompleted stops both the refresh indicator and the load-more indicator.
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

    private void displaySortRulesWindow() {
        // The popup is built once. Its rules are looked up in AppColors.sortRules by the filter's
        // course type on every open, so a changed course type shows its own rules.
        if (sortRulesPopupWindow == null) {
            sortRulesPopupWindow = new SortRulesPopup(visitActivity(), AppColors.sortRules.get(searchFilter.getCourseType()));
            sortRulesPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(sortFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            sortRulesPopupWindow.setListener(new SortRulesPopup.SortRuleListener() {
                @Override
                public void onRuleSelected(String ruleCode, String ruleName) {
                    sortFilter.setText(ruleName);
                    // The chosen rule code goes into the filter's type code and the rule name into
                    // the label.
                    searchFilter.setTypeCode(ruleCode);
                    startFilter();
                }
            });
        } else {
            sortRulesPopupWindow.setRules(AppColors.sortRules.get(searchFilter.getCourseType()));
        }
        // Drops down below the divider, with the covering view shown behind it. The dismiss
        // listener hides the covering again.
        sortRulesPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    private void displayCategoriesPopupWindow() {
        if (!categoriesLoaded) {
            // The presenter answers through fillCategoriesWindow, which creates or updates the
            // window and shows it.
            _presenter.loadCategories();
        } else {
            displayCategoriesPopupWindowImpl();
        }
    }

    private void displayCategoriesPopupWindowImpl() {
        // Opens with the filter's current category passed in, so it can be marked as selected.
        categoriesPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    private void displaySearchRegionPopupWindow() {
        if (regionsRecords.get(searchFilter.getCourseType()) != null) {
            displaySearchRegionPopupWindowImpl();
        } else {
            // On a cache miss the presenter answers through fillRegionWindow, which stores the
            // result and shows the window.
            _presenter.loadRegions(searchFilter);
        }
    }

    private void displaySearchRegionPopupWindowImpl() {
        // Refreshed from the cache on every open, so the regions match the current course type.
        searchRegionPopupWindow.updateRegions(regionsRecords.get(searchFilter.getCourseType()));
        searchRegionPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_campuslist;
    }

    @Override
    protected CampusListPresenter createPresenter() {
        return new CampusListPresenter();
    }

    @Override
    public void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> data) {
        // Only the first banner is used. An empty list keeps the image that initHeadImg set.
        if (!data.isEmpty()) {
            // Falls back to the bundled default banner image if loading fails.
            ImageLoader.load(ParentApplication.getInstance(), data.get(0).img, ivRrecommend, new com.bumptech.glide.request.RequestOptions().error(R.mipmap.campus_banner_default));
            linkUrl = data.get(0).link;
        }
    }

    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories) {
        if (categories != null) {
            // A null list leaves categoriesLoaded false, so the next open requests categories
            // again.
            categoriesLoaded = true;
        }
        // Only the first call creates the window; later calls update its contents. Every call
        // shows it.
        if (categoriesPopupWindow == null) {
            categoriesPopupWindow = new CategoryPopupWindow2(this, categories, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    // A null category stands for "all", both in the log and in the label.
                    LogUtils.Logger.INSTANCE.log(TAG, category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    // Dismissing fires the dismiss listener, which clears the label's selected
                    // mark and hides the covering.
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
        if (result != null) {
            // Only non-null results are cached, so a null result is requested again on the next
            // open.
            regionsRecords.put(searchFilter.getCourseType(), result);
        }
        if (searchRegionPopupWindow == null) {
            searchRegionPopupWindow = new SearchRegionPopupWindow(this, result, new SearchRegionPopupWindow.RegionSelectListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    // A null region leaves the label unchanged but sets the filter's teacher name
                    // to null.
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    searchFilter.setTeacherName((region == null ? null : region.district_id));
                    startFilter();
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    // A null distance shows the whole-city label and clears campusName.
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusName((distance == null ? null : distance.id));
                    startFilter();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    // A campus choice writes campus_id into the filter's keyword and leaves the
                    // label as it is.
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
        // Runs whether the window was just created or already existed.
        displaySearchRegionPopupWindowImpl();
    }

    /**
     * Every filter change ends here, and the presenter's applyFilter takes the whole current
     * filter.
     */
    private void startFilter() {
        _presenter.applyFilter(searchFilter);
    }


    @Override
    public void refreshCampus(List<SearchCampusResponse.Result.Campus> data, boolean isRefresh) {
        // Any delivered data makes the list visible and hides both the error page and the empty
        // page.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        errorPage.setVisibility(View.GONE);
        emptyPage.setVisibility(View.GONE);
        // The adapter is normally created in onViewCreated, so the usual paths are a refresh,
        // which replaces the data, or a load-more, which appends it.
        if (searchCampusesAdapter == null) {
            searchCampusesAdapter = new SearchCampusNewTempleteAdapter();
            swipeTarget.setAdapter(searchCampusesAdapter);
            searchCampusesAdapter.setData(data);
        } else if (isRefresh) {
            searchCampusesAdapter.setData(data);
        } else {
            searchCampusesAdapter.addData(data);
        }
    }

    @Override
    public void refreshCampusSearchList(SearchFilter filter) {
        refreshSearchListImpl(filter);
    }

    private void refreshSearchListImpl(SearchFilter searchFilter) {
        // Passes the filter straight to refresh.
        refresh(searchFilter);
    }

    @Override
    public void refreshCompleted() {
        // Both indicators are stopped whichever one was running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        // The empty page sits in the list header, so the list stays visible while it shows.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        // The error page replaces the whole swipe layout, and refreshCampus swaps them back.
        swipeToLoadLayout.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        errorPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_campuses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void refresh(SearchFilter filter) {
        if (searchCampusesAdapter != null) {
            // Clears the current results before the presenter reloads, so old campuses do not stay
            // on screen while the new ones load.
            searchCampusesAdapter.setData(null);
        }
        _presenter.reloadCampuses(filter);
    }


    /**
     * Keeps at most one filter label disabled as the selected one. From none, clicking sort
     * disables sort. Clicking sort again re-enables it and clears the selection. Clicking category
     * while sort is selected re-enables sort and disables category. Opening and then dismissing a
     * popup calls this twice, which restores the label.
     */
    private void remarkFilterSelected(View selected) {
        if (lastSelectedFilter == null) {
            selected.setEnabled(false);
            lastSelectedFilter = selected;
        } else if (lastSelectedFilter == selected) {
            lastSelectedFilter.setEnabled(true);
            lastSelectedFilter = null;
        } else {
            lastSelectedFilter.setEnabled(true);
            selected.setEnabled(false);
            lastSelectedFilter = selected;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled, and data must then carry the filter
        // extra.
        if (requestCode == 3 && resultCode == 4) {
            // Replaces the whole filter, then refreshes the header from it and applies it.
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            switchFilterGoodType();
            startFilter();
        }
    }


    /**
     * 类型切换
     */
    private void switchFilterGoodType() {
        // Resets every header label and hint to its default, then shows the filter's category name
        // if one is set.
        locationFilter.setText(R.string.text_position);
        tvClassDate.setVisibility(View.GONE);
        otherFilterHolder.setVisibility(View.GONE);
        sortFilterHolder.setVisibility(View.VISIBLE);
        categoryFilter.setText(R.string.text_categories);
        sortFilter.setText(R.string.text_smart_sorting);
        searchButton.setHint(R.string.hint_search_campus);
        otherFilter.setText(R.string.text_filter);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        // The drop-down shows the filter's type name.
        filterGoodType.setItemsText(searchFilter.getTypeName());
        // Setting this text fires the text-change subscription, which stores the grade name and
        // calls startFilter.
        search.setText(searchFilter.getGradeName());
    }
}
