/*
 * Shows a list of campuses for a SearchFilter received through the launching Intent, with popups
 * for sorting, categories and location and a search field that drives the same filter. UI handlers
 * edit the shared searchFilter and call startFilter, which hands it to CampusListPresenter. The
 * presenter answers through the CampusListView callbacks here, which fill the adapter, switch
 * between the list and the empty or error page, and stop the refresh indicators. Categories and
 * regions are fetched on first use through the presenter, and its callbacks then build and show
 * the popups. searchFilter must be read in onViewCreated before switchFilterGoodType runs, since
 * that method reads it at once and every handler reads it later.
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
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.SearchCampusesAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CampusListPresenter;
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
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 描述:机构列表
 */
public class CampusSearchListFirstTempletActivity
        extends BaseMvpActivity<CampusListView, CampusListPresenter>
        implements SearchListActivity.SearchResultCallback, CampusListView {
    /**
     * Log tag used when a category is selected in fillCategoriesWindow.
     */
    public static final String TAG = "CampusSearchListFirstTempletActivity";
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
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    /**
     * Null until the first region result arrives in fillRegionWindow, then reused for every later
     * show.
     */
    private SearchRegionPopupWindow searchRegionPopupWindow;
    /**
     * Created on the first sort click and reused afterwards; each later show swaps in the rules
     * for the current course type.
     */
    private SortRulesPopup sortRulesPopupWindow;
    /**
     * Mutable filter shared by every handler and popup listener. onActivityResult replaces it as a
     * whole when the search screen returns a new one.
     */
    private SearchFilter searchFilter;
    /**
     * Built once when categories first arrive. displayCategoriesPopupWindowImpl relies on it
     * existing, which holds because it runs only after fillCategoriesWindow has created the popup.
     */
    private CategoryPopupWindow2 categoriesPopupWindow;
    private SearchCampusesAdapter searchCampusesAdapter;
    /**
     * Link of the first banner, opened on a banner click. It stays null until a non-empty banner
     * list arrives.
     */
    private String linkUrl;
    /**
     * True only until the first text event from the search field has been seen.
     */
    private boolean isInit = true;
    private boolean categoriesLoaded = false;
    /**
     * Region results cached per course type. Revisiting a type shows its cached result without a
     * request, while a type not yet seen triggers a fetch.
     */
    private Map<Integer, SearchRegionResponse.Result> regionsRecords = new HashMap<>();
    /**
     * The filter label currently marked as selected by being disabled, or null when none is
     * marked; see remarkFilterSelected.
     */
    private View lastSelectedFilter = null;


    /**
     * Only searchFilter goes into the Intent, under the SEARCH_FILTER key that onViewCreated and
     * onActivityResult read back.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, CampusSearchListFirstTempletActivity.class);
        extrasBuilder.applyTo(intent);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    @Override
    protected void onViewCreated() {
        SearchListActivity.currentSearchType = 2;
        ViewUtils.applyBannerStyle(ivRrecommend, AppConfig.getBannerStyle());
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());

        // getParcelableExtra yields null when the extra is absent. This assignment must come
        // before switchFilterGoodType, which dereferences the filter immediately.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        setListener();
        // Resets the labels from the filter and starts the first load. See switchFilterGoodType
        // for how an empty or a set grade name leads there.
        switchFilterGoodType();
    }

    public void setListener() {
        // All click streams below share throttleClicks. The toggling handlers call
        // remarkFilterSelected before showing their popup, and that popup's dismiss listener calls
        // it again to undo the mark.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(sortFilterHolder)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    //排序
                    public void call(Void aVoid) {
                        remarkFilterSelected(sortFilter);
                        displaySortRulesWindow();
                    }
                }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(ivRrecommend)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A click before any banner has arrived, or on a banner whose link is
                        // empty, does nothing.
                        if (!TextUtils.isEmpty(linkUrl)) {
                            WebClientKotActivity.Companion.openFromActivity(visitActivity(), "", linkUrl, false);
                        }
                    }
                }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterHolder)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        remarkFilterSelected(categoryFilter);
                        displayCategoriesPopupWindow();
                    }
                }));
        // Each change after the first event stores the field's text with setGradeName and
        // refilters, so every keystroke issues a new filter request.
        addViewSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(search)
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent searchResult) {
                        // 忽略订阅时发出的初始文本
                        if (isInit) {
                            isInit = false;
                        } else {
                            // Empty text brings the plain searchButton back and hides the editable
                            // field; non-empty text does the opposite.
                            if (TextUtils.isEmpty(searchResult.text().toString())) {
                                searchButton.setVisibility(View.VISIBLE);
                                search.setVisibility(View.GONE);
                            } else {
                                searchButton.setVisibility(View.GONE);
                                search.setVisibility(View.VISIBLE);
                            }
                            searchFilter.setGradeName(searchResult.text().toString());
                            startFilter();
                        }
                    }
                }));
        // Both the hint field and the text field open the search screen with the current filter.
        // Its answer comes back through onActivityResult.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(searchButton)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.forResultFrom(CampusSearchListFirstTempletActivity.this, searchFilter, true);
                    }
                }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.forResultFrom(CampusSearchListFirstTempletActivity.this, searchFilter, true);
                    }
                }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationFilterHolder)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        remarkFilterSelected(locationFilter);
                        displaySearchRegionPopupWindow();
                    }
                }));
        // The clicked position indexes the adapter directly. That row is cast to a Campus, whose
        // id opens the detail screen.
        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(swipeTarget)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent onItemClickEvent) {
                        CampusDetailActivity.startFrom(visitActivity(),
                                ((SearchCampusResponse.Result.Campus) searchCampusesAdapter.getItem(onItemClickEvent.position())).id);
                    }
                }));
        // Near the end of the list this only flags the layout as loading more. The layout's
        // OnLoadMoreListener below then asks the presenter for the next page.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnAbsListLoadMoreListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // A retry from the empty or error page shows a processing dialog before refreshing; the
        // pull-to-refresh path below does not.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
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
     * Builds the popup on first use with the sort rules for the filter's course type. Later calls
     * swap in the rules for the current course type, so a course type changed by the search screen
     * gets its own rules.
     */
    private void displaySortRulesWindow() {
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
                public void onRuleSelected(String typeCode, String name) {
                    // Choosing a rule updates the label and the filter's typeCode, then refilters.
                    sortFilter.setText(name);
                    searchFilter.setTypeCode(typeCode);
                    startFilter();
                }
            });
        } else {
            sortRulesPopupWindow.setRules(AppColors.sortRules.get(searchFilter.getCourseType()));
        }
        // The popup drops below filterDivider, and covering stays visible behind it until the
        // dismiss listener hides it.
        sortRulesPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Categories are requested until a non-null list has arrived. The presenter's
     * fillCategoriesWindow callback then shows the popup, so the first click shows it only after
     * the load returns.
     */
    private void displayCategoriesPopupWindow() {
        if (!categoriesLoaded) {
            _presenter.loadCategories();
        } else {
            displayCategoriesPopupWindowImpl();
        }
    }

    private void displayCategoriesPopupWindowImpl() {
        // Passing the filter's category lets the popup mark the current choice.
        categoriesPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * A cached region result for the current course type is shown directly. Otherwise the
     * presenter loads it, and fillRegionWindow caches and shows it.
     */
    private void displaySearchRegionPopupWindow() {
        if (regionsRecords.get(searchFilter.getCourseType()) != null) {
            displaySearchRegionPopupWindowImpl();
        } else {
            _presenter.loadRegions(searchFilter);
        }
    }

    private void displaySearchRegionPopupWindowImpl() {
        // Regions are looked up by course type on every show, so the popup shows the cached set
        // for whichever type is current.
        searchRegionPopupWindow.setRegions(regionsRecords.get(searchFilter.getCourseType()));
        searchRegionPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_campuslist;
    }

    // ########################################### Presenter Impl ########################
    @Override
    protected CampusListPresenter createPresenter() {
        return new CampusListPresenter();
    }

    /**
     * Null data leaves categoriesLoaded false, so the next click requests categories again. Every
     * call shows the popup. Later calls update it in place before showing it.
     */
    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> data) {
        if (data != null) {
            categoriesLoaded = true;
        }
        if (categoriesPopupWindow == null) {
            categoriesPopupWindow = new CategoryPopupWindow2(this, data, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    // A null category means all categories: the all-level0 label is logged, the
                    // all-categories label is shown and the filter's category is cleared.
                    LogUtils.AppLogLevel.DEBUG.log(TAG, category == null ? getString(R.string.text_all_level0_categories) : category.getName());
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
            categoriesPopupWindow.updateCategories(data, searchFilter.getCategory());
            displayCategoriesPopupWindowImpl();
        }
    }

    @Override
    public void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> data) {
        // Only the first banner is used. An empty list changes neither the image nor linkUrl.
        if (!data.isEmpty()) {
            // The image loads with the application context and the default campus banner as its
            // placeholder.
            ImageLoader.load(ParentApplication.getContext(), data.get(0).img, ivRrecommend,
                    new RequestOptions().placeholder(R.mipmap.campus_banner_default));
            linkUrl = data.get(0).link;
        }
    }

    @Override
    public void fillRegionWindow(SearchRegionResponse.Result result) {
        // A null result is not cached, so the next location click requests regions again.
        if (result != null) {
            regionsRecords.put(searchFilter.getCourseType(), result);
        }
        // The popup is created only with the first result. Later results reach it through
        // setRegions in displaySearchRegionPopupWindowImpl.
        if (searchRegionPopupWindow == null) {
            searchRegionPopupWindow = new SearchRegionPopupWindow(this, result, new SearchRegionPopupWindow.RegionSelectListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    // A null region keeps the current label but clears the district value stored
                    // through setTeacherName.
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    searchFilter.setTeacherName(region == null ? null : region.district_id);
                    startFilter();
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    // A null distance shows the whole-city label and clears the value set with
                    // setCampusName.
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusName(distance == null ? null : distance.id);
                    startFilter();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    // Unlike the two callbacks above, this one expects a non-null distance, since
                    // it reads campus_id directly. It leaves the label unchanged.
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

    /**
     * Every filter change reaches the presenter through this method, which always sends the
     * current searchFilter object.
     */
    private void startFilter() {
        _presenter.applyFilter(searchFilter);
    }

    /**
     * The first result creates the adapter whatever isRefresh is. After that, isRefresh true
     * replaces the rows and scrolls to the top, and false appends a further page.
     */
    @Override
    public void refreshCampus(List<SearchCampusResponse.Result.Campus> data, boolean isRefresh) {
        // Any result, even a load-more page, brings the list back from an empty or error page.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (searchCampusesAdapter == null) {
            searchCampusesAdapter = new SearchCampusesAdapter(data);
            swipeTarget.setAdapter(searchCampusesAdapter);
        } else if (isRefresh) {
            searchCampusesAdapter.replaceData(data);
            // Refreshed rows start at the top rather than at the old scroll position.
            swipeTarget.setSelection(0);
        } else {
            searchCampusesAdapter.appendData(data);
        }
    }

    /**
     * Delegates through refreshSearchListImpl to refresh, which clears the rows before the reload.
     */
    @Override
    public void refreshCampusSearchList(SearchFilter filter) {
        refreshSearchListImpl(filter);
    }


    private void refreshSearchListImpl(SearchFilter filter) {
        refresh(filter);
    }

    @Override
    public void refreshCompleted() {
        // Both indicators are stopped because this callback does not say whether a refresh or a
        // load-more finished.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

    }

    /**
     * Hides the list so only the empty layout shows. refreshCampus reverses this when rows arrive.
     */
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
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_campuses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void refresh(SearchFilter filter) {
        // The adapter exists only after the first result, so before that there are no rows to
        // clear.
        if (searchCampusesAdapter != null) {
            searchCampusesAdapter.replaceData(null);
        }
        // Reloads with the filter passed in, which need not be the activity's own searchFilter.
        _presenter.reloadCampuses(filter);
    }

    /**
     * Toggles which filter label is marked as selected by disabling it. Example: clicking sort
     * with nothing marked disables sort and remembers it. Its popup's dismiss then calls this
     * again with sort, which re-enables it and clears the mark. Clicking category while sort is
     * still marked re-enables sort and marks category instead.
     */
    private void remarkFilterSelected(View filter) {
        if (lastSelectedFilter == null) {
            filter.setEnabled(false);
            lastSelectedFilter = filter;
        } else {
            if (lastSelectedFilter == filter) {
                lastSelectedFilter.setEnabled(true);
                lastSelectedFilter = null;
            } else {
                lastSelectedFilter.setEnabled(true);
                filter.setEnabled(false);
                lastSelectedFilter = filter;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 3 paired with resultCode 4 is handled, and other pairs are ignored. The
        // returned SEARCH_FILTER replaces searchFilter, the labels are reset from it, and a filter
        // request follows.
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            switchFilterGoodType();
            startFilter();
        }
    }

    /**
     * Resets every filter label to its default text and fixes which parts of the filter row are
     * visible. It then restores the category label and the type text from searchFilter.
     */
    private void switchFilterGoodType() {
        locationFilter.setText(R.string.text_position);
        tvClassDate.setVisibility(View.GONE);
        otherFilterHolder.setVisibility(View.GONE);
        sortFilterHolder.setVisibility(View.VISIBLE);
        categoryFilter.setText(R.string.text_categories);
        sortFilter.setText(R.string.text_smart_sorting);
        searchButton.setHint(R.string.hint_search_campus);
        otherFilter.setText(R.string.text_filter);
        // A category already present in the filter overrides the default label.
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }

        filterGoodType.setItemsText(searchFilter.getTypeName());
        // An empty grade name triggers a plain presenter refresh. A non-empty one is applied by
        // the setText below, whose change reaches the text subscription and calls startFilter.
        if (TextUtils.isEmpty(searchFilter.getGradeName())) {
            _presenter.refresh();
        }
        // This runs after setListener has subscribed and the initial event has been consumed, so a
        // changed text here counts as a real edit.
        search.setText(searchFilter.getGradeName());
    }
}
