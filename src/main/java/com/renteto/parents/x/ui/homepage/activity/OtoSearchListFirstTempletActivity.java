/*
 * Shows a searchable, filterable list of one-to-one offerings with pull-to-refresh and load-more,
 * leaving all loading to OneToOneListPresenter, which answers through the OneToOneListView
 * callbacks. A SearchFilter comes in through the intent and is changed by the search box, the
 * grade, model and category popups, and a SearchActivity result; each change is passed to the
 * presenter through startFilter. The filter popups are built lazily in the presenter's fill
 * callbacks and reused. Opening one shows the covering view, and its dismiss listener hides that
 * view and resets the tab highlight kept by remarkFilterSelected.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.OneToOneAdapter;
import com.renteto.parents.x.ui.homepage.presenter.OneToOneListPresenter;
import com.renteto.parents.x.ui.homepage.presenter.SearchListPresenter.FilterKind;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.OneToOneListView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchOtoModelPopupWindow;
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
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OtoSearchListFirstTempletActivity extends BaseMvpActivity<OneToOneListView, OneToOneListPresenter> implements SearchListActivity.SearchResultCallback, OneToOneListView {


    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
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
    /**
     * Made visible whenever a filter popup is shown and hidden by each popup's dismiss listener.
     */
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.otherFilter)
    TextView otherFilter;
    /**
     * searchButton and search swap visibility: searchButton shows while the keyword is empty, the
     * search field shows once it has text.
     */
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
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;


    /**
     * Becomes true only when a non-null category list arrives; until then each category tap asks
     * the presenter to load categories again.
     */
    private boolean categoriesLoaded = false;
    private SearchFilter searchFilter;
    private SearchOtoModelPopupWindow searchOtoModelPopupWindow;
    private CategoryPopupWindow2 categoriesPopupWindow;
    /**
     * RxTextView.textChangeEvents emits the current text as soon as it is subscribed, so this flag
     * swallows that first event and subscribing alone does not start a filter.
     */
    private boolean isInit = true;
    private boolean isCampusSearchResult;
    private OneToOneAdapter oneToOneAdapter;
    public static final String TAG = "OtoSearchListFirstTempletActivity";
    /**
     * Taken from the first banner in disPlayBanner. While it is null or empty, taps on the
     * recommend image do nothing.
     */
    private String linkUrl;

    /**
     * Puts the filter into the extras under "SEARCH_FILTER", the key onViewCreated reads back. The
     * activity needs that extra, because onViewCreated calls getKeyword on it without a null
     * check.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, OtoSearchListFirstTempletActivity.class);
        extrasBuilder.applyTo(intent);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    /**
     * Sets SearchListActivity.currentSearchType, which is shared static state. The adapter is
     * attached before setListener runs, and setListener runs before the first load, because the
     * keyword path below depends on the text listener.
     */
    @Override
    protected void onViewCreated() {
        SearchListActivity.currentSearchType = 3;
        ViewUtils.setup(ivRrecommend, AppConfig.getRecommendSetting());
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        oneToOneAdapter = new OneToOneAdapter(visitActivity());
        swipeTarget.setLayoutManager(new LinearLayoutManager(visitActivity()));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setAdapter(oneToOneAdapter);
        setListener();
        // With no keyword the list loads directly. With a keyword, switchFilterGoodType sets the
        // search text; that fires the text listener, which calls startFilter, so the first load
        // goes through setFilter instead.
        if (TextUtils.isEmpty(searchFilter.getKeyword())) {
            refresh(searchFilter);
        } else {
            switchFilterGoodType();
        }
    }


    /**
     * Registers every UI listener. The Rx subscriptions are handed to addViewSubscription in the
     * base class rather than kept here.
     */
    public void setListener() {

        addViewSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent searchEvent) {
                if (isInit) {
                    isInit = false;
                } else {
                    // Every text change after the first switches the visible search view and
                    // writes the new text into the filter as its keyword before re-filtering.
                    if (TextUtils.isEmpty(searchEvent.text().toString())) {
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }
                    searchFilter.setKeyword(searchEvent.text().toString());
                    startFilter();
                }
            }
        }));
        // Both search views open SearchActivity for a result; the returned filter is handled in
        // onActivityResult.
        addViewSubscription(RxView.clicks(searchButton).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.forResultFrom(OtoSearchListFirstTempletActivity.this, searchFilter, true);
            }
        }));
        addViewSubscription(RxView.clicks(search).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.forResultFrom(OtoSearchListFirstTempletActivity.this, searchFilter, true);
            }
        }));
        addViewSubscription(RxView.clicks(ivRrecommend).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!TextUtils.isEmpty(linkUrl)) {
                    WebClientKotActivity.Companion.openFromActivity(OtoSearchListFirstTempletActivity.this.visitActivity(), "", linkUrl, false);
                }
            }
        }));//一对一推荐按钮

        // Each filter tab first toggles its highlight, then asks the presenter for options. The
        // popup appears only when the presenter calls the matching fill method back.
        addViewSubscription(RxView.clicks(otherFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(otherFilter);
                displayOneToOneFilterPopupWindow();
            }
        }));
        addViewSubscription(RxView.clicks(categoryFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(categoryFilter);
                displayCategoriesPopupWindow();
            }
        }));
        addViewSubscription(RxView.clicks(locationFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(locationFilter);
                displaySearchNianJiRegionPopupWindow();
            }
        }));


        // When scrolling nears the end of the list, this only puts the swipe layout into its
        // loading-more state; the presenter call itself is made by the load-more listener
        // registered below.
        swipeTarget.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });//监听滚动

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {//显示错误的时候点击刷新
            @Override
            public void onRefresh() {
                // A retry from the error or empty page shows a processing dialog first, because
                // the swipe layout and its spinner are hidden while that page is up.
                processingDialog();
                _presenter.loadFirstPage();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                _presenter.loadFirstPage();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载更多
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });

    }


    /**
     * Created on the first fillNianJiWindow call with that call's grade list. Later calls only
     * show it again and do not pass it new grades.
     */
    SearchNianJiPopupWindow searchNianJiPopupWindow = null;

    private void displaySearchNianJiRegionPopupWindow() {
        _presenter.loadFilterOptions(FilterKind.NianJi);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_otolist;
    }

    @Override
    protected OneToOneListPresenter createPresenter() {
        return new OneToOneListPresenter();
    }

    private void displayOneToOneFilterPopupWindow() {
        _presenter.loadFilterOptions(FilterKind.ShouModel);
    }


    @Override
    public void refreshCompleted() {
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
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_one_to_one, Snackbar.LENGTH_SHORT).show();
    }


    private void displayCategoriesPopupWindow() {
        // On the first tap, or after a null list, the presenter loads categories and calls
        // fillCategoriesWindow, which shows the popup. After that the existing popup is shown
        // directly.
        if (!categoriesLoaded) {
            _presenter.loadCategories();
        } else {
            displayCategoriesPopupWindowImpl();
        }
    }

    /**
     * Needs categoriesPopupWindow to exist. This holds on both paths, because categoriesLoaded is
     * set only in fillCategoriesWindow, which also creates the popup.
     */
    private void displayCategoriesPopupWindowImpl() {
        categoriesPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshOneToOne(List<GetOtoGoodsListResponse.Result.GetOtoGoods> data, boolean clear) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (oneToOneAdapter == null) {
            oneToOneAdapter = new OneToOneAdapter(visitActivity());
            swipeTarget.setAdapter(oneToOneAdapter);
        } else if (clear) {
            oneToOneAdapter.setItems(data);
        } else {
            oneToOneAdapter.addItems(data);
        }
    }

    @Override
    public void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> it) {
        if (!it.isEmpty()) {
            ImageLoader.load(ParentApplication.getInstance(), it.get(0).img, ivRrecommend, new RequestOptions().placeholder(R.mipmap.oto_banner_default).error(R.mipmap.oto_banner_default));
            linkUrl = it.get(0).link;
        }
    }


    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories) {
        // A null list leaves categoriesLoaded false, so the next tap on the category tab requests
        // the categories again.
        if (categories != null) {
            categoriesLoaded = true;
        }
        // The popup is created on the first delivery only. Later deliveries update its contents,
        // and every delivery shows it.
        if (categoriesPopupWindow == null) {
            categoriesPopupWindow = new CategoryPopupWindow2(this, categories, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    // A null category means every category is selected: the tab shows the "all
                    // categories" text and the filter's category is cleared to null.
                    LogUtils.AppLogLevel.LogWriter.log(TAG, (category == null ? OtoSearchListFirstTempletActivity.this.getString(R.string.text_all_level0_categories) : category.getName()));

                    categoryFilter.setText(category == null ? OtoSearchListFirstTempletActivity.this.getString(R.string.text_all_categories) : category.getName());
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
    public void refreshOto() {
        _presenter.loadFirstPage();
    }

    @Override
    public void refresh(SearchFilter searchFilter) {
        if (null != oneToOneAdapter) {
            oneToOneAdapter.setItems(new ArrayList<GetOtoGoodsListResponse.Result.GetOtoGoods>());
        }
        _presenter.search(searchFilter);
    }


    /**
     * The single path for handing the edited filter to the presenter; every popup selection and
     * keyword change ends here.
     */
    private void startFilter() {
        _presenter.setFilter(searchFilter);
    }

    //  一对一授课模式的筛选弹窗
    @Override
    public void fillAllOneToOneListWindow(List<String> value) {
        // Created and given its listeners only once; setModels below refreshes its contents on
        // every call.
        if (searchOtoModelPopupWindow == null) {
            searchOtoModelPopupWindow = new SearchOtoModelPopupWindow(this);
            searchOtoModelPopupWindow.setOnModelSelectListener(new SearchOtoModelPopupWindow.OtoModelSelectListener() {
                @Override
                public void onModelSelected(int index, String displayString) {
                    if (displayString != null) {
                        otherFilter.setText(displayString);
                    }
                    // The selected index is stored as its decimal string; for example, index 2
                    // gives a price range of "2".
                    searchFilter.setPriceRange(index + "");
                    startFilter();
                }

            });
            searchOtoModelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        searchOtoModelPopupWindow.setModels(value);
        searchOtoModelPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> value) {
        if (searchNianJiPopupWindow == null) {
            searchNianJiPopupWindow = new SearchNianJiPopupWindow(visitActivity(), value);
            searchNianJiPopupWindow.setOnGradeSelectListener(new SearchNianJiPopupWindow.GradeSelectListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade) {
                    // A null grade leaves the label and area code unchanged, but the filter still
                    // runs again.
                    if (grade != null) {
                        locationFilter.setText(grade.grade_name);
                        searchFilter.setAreaCode(grade.id);
                    }
                    startFilter();
                }
            });
            searchNianJiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        searchNianJiPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void fillKeChengFenLeiWindow(List<Object> value) {
    }


    @Override
    public void refreshOneToOneSearchList(SearchFilter searchFilter) {
        refreshSearchListImpl(searchFilter);
    }




    private void refreshSearchListImpl(SearchFilter searchFilter) {
        refresh(searchFilter);
    }

    /**
     * The tab currently marked as selected, which is disabled to show it. It is null when no tab
     * is marked.
     */
    private View lastSelectedFilter = null;

    /**
     * Toggles the mark. Both the tab click and the popup's dismiss call this, so they cancel out:
     * tapping the category tab disables it, and dismissing its popup re-enables it and clears the
     * mark. Tapping the location tab while the category tab is marked re-enables the category tab
     * and marks the location tab.
     */
    private void remarkFilterSelected(View selecedView) {
        if (null == lastSelectedFilter) {
            selecedView.setEnabled(false);
            lastSelectedFilter = selecedView;
        } else {
            if (lastSelectedFilter == selecedView) {
                lastSelectedFilter.setEnabled(true);
                lastSelectedFilter = null;
            } else {
                lastSelectedFilter.setEnabled(true);
                selecedView.setEnabled(false);
                lastSelectedFilter = selecedView;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled. The returned filter replaces the
        // current one, and the tab labels are reset from it. The setText inside
        // switchFilterGoodType can also fire the text listener, which calls startFilter as well.
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            switchFilterGoodType();
            startFilter();
        }
    }


    private void switchFilterGoodType() {

        locationFilter.setText(R.string.text_nianji);
        otherFilterHolder.setVisibility(View.VISIBLE);
        sortFilterHolder.setVisibility(View.GONE);
        categoryFilter.setText(R.string.text_categories);
        searchButton.setHint(R.string.hint_search_one_to_one);
        otherFilter.setText(R.string.text_shoukemoshi);
        if (null != searchFilter.getCategory()) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getTypeName());
        search.setText(searchFilter.getKeyword());
    }
}
