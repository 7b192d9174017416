/*
 * Shows one-to-one course search results for a SearchFilter passed in the fragment's arguments,
 * with a header of filter buttons for grade, other options and category. After lazy view creation
 * it reads the filter, sets up the list and click handlers, labels the headers and starts the
 * first search. Header clicks ask the presenter for options, and the presenter answers through the
 * view callbacks. Those callbacks build or refresh a drop-down popup under filterDivider and show
 * the covering view. A pick writes into the shared searchFilter and passes it back to the
 * presenter, while lastSelectedFilter tracks which header is marked as open.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.adapter.OneToOneAdapter;
import com.renteto.parents.x.ui.homepage.presenter.OneToOneListPresenter;
import com.renteto.parents.x.ui.homepage.presenter.SearchListPresenter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.OneToOneListView;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchOtoModelPopupWindow;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OtoSearchFragment extends BaseMvpLazyFragment<OneToOneListView, OneToOneListPresenter> implements SearchListActivity.SearchResultCallback,OneToOneListView{
    public static final String TAG="OtoSearchFragment";

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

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
    @Bind(R.id.otherFilterHolder)
    LinearLayout otherFilterHolder;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;

    private OneToOneAdapter oneToOneAdapter;
    private CategoryPopupWindow2 categoriesPopupWindow;

    /**
     * Shared by every popup listener. Each selection changes one field here and then hands the
     * whole object to the presenter, so earlier picks stay in effect.
     */
    private SearchFilter searchFilter;

    /**
     * Set only once a non-null category list arrives. While it is false, every category click asks
     * the presenter to load categories instead of showing the popup.
     */
    private boolean categoriesLoaded = false;
    private String linkUrl;
    private boolean isInit =true;

    /**
     * 其他分类查询条件
     */
    private SearchOtoModelPopupWindow searchOtoModelPopupWindow;
    //年级选择
    SearchNianJiPopupWindow searchNianJiPopupWindow = null;

    private boolean isCampusSearchResult;

    /**
     * The filter travels as a Parcelable under the key SEARCH_FILTER, which onViewCreatedLazily
     * reads back from the arguments.
     */
    public static OtoSearchFragment newInstance(SearchFilter filter) {
        OtoSearchFragment fragment = new OtoSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SEARCH_FILTER", filter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Order matters here. The adapter must be attached before switchFilterGoodType, because that
     * call starts the first search, and refresh only clears a list whose adapter already exists.
     */
    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        if (getArguments() != null) {
            searchFilter = getArguments().getParcelable("SEARCH_FILTER");
        }
        oneToOneAdapter=new OneToOneAdapter(visitActivity());
        swipeTarget.setLayoutManager(new LinearLayoutManager(visitActivity()));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setAdapter(oneToOneAdapter);
        setListener();
        switchFilterGoodType();

    }

    /**
     * Each header click first toggles that header's marked state and then asks the presenter for
     * data. The popup itself opens only when the presenter calls back.
     */
    public void setListener() {
        //其他分类
        addViewSubscription(RxView.clicks(otherFilterHolder)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onOtherFilterClicked(aVoid);
                    }

                    public void onOtherFilterClicked(Void aVoid) {
                        remarkFilterSelected(otherFilter);
                        displayOneToOneFilterPopupWindow();
                    }
                }));

        //课程分类
        addViewSubscription(RxView.clicks(categoryFilterHolder)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        remarkFilterSelected(categoryFilter);
                        displayCategoriesPopupWindow();
                    }
                }));

        //年级筛选
        addViewSubscription(RxView.clicks(locationFilterHolder)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        remarkFilterSelected(locationFilter);
                        displaySearchNianJiRegionPopupWindow();
                    }
                }));

        // Reaching the end of the list only switches the layout into its loading-more state and
        // does not call the presenter directly. The layout's load-more listener set below is what
        // calls loadMore.
        swipeTarget.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        // Retry from the empty or error page shows the processing dialog before reloading page
        // one. A pull-to-refresh on the list reloads without the dialog.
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
    }

    /**
     * 展示课程分类筛选
     */
    private void displayCategoriesPopupWindow() {
        // The first click, or any click after a null category list, only requests the categories.
        // fillCategoriesWindow later shows the popup when the data arrives.
        if (!categoriesLoaded) {
            _presenter.loadCategories();
        } else {
            displayCategoriesPopupWindowImpl();
        }
    }

    private void displayCategoriesPopupWindowImpl() {
        categoriesPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * 展示年级区域筛选
     */
    private void displaySearchNianJiRegionPopupWindow() {
        _presenter.loadFilterOptions(SearchListPresenter.FilterKind.NianJi);

    }

    private void displayOneToOneFilterPopupWindow() {
        _presenter.loadFilterOptions(SearchListPresenter.FilterKind.ShouModel);
    }

    /**
     * Clears both the refresh and the load-more indicators, so one call ends whichever load was in
     * progress.
     */
    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * The list layout and the empty page are shown one at a time: this hides the list, and
     * refreshOneToOne shows it again.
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
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_one_to_one, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void refreshOneToOne(List<GetOtoGoodsListResponse.Result.GetOtoGoods> getOtoGoodsList, boolean isRefresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (oneToOneAdapter == null) {
            oneToOneAdapter=new OneToOneAdapter(visitActivity());
            swipeTarget.setAdapter(oneToOneAdapter);
        } else {
            if (isRefresh) {
                oneToOneAdapter.setItems(getOtoGoodsList);
            } else {
                oneToOneAdapter.addItems(getOtoGoodsList);
            }
        }
    }

    @Override
    public void refreshOto() {
        _presenter.loadFirstPage();
    }

    @Override
    public void fillAllOneToOneListWindow(List<String> list) {
        if (searchOtoModelPopupWindow == null) {
            searchOtoModelPopupWindow = new SearchOtoModelPopupWindow(getActivity());
            searchOtoModelPopupWindow.setOtoModelSelectListener(new SearchOtoModelPopupWindow.OtoModelSelectListener() {
                @Override
                public void onOtoModelSelected(int otoModel, String otoTypeName) {
                    if (otoTypeName != null)
                        otherFilter.setText(otoTypeName);
                    searchFilter.setPriceRange(String.valueOf(otoModel));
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
        searchOtoModelPopupWindow.setOtoModels(list);
        searchOtoModelPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Every popup selection ends here, passing the whole accumulated filter rather than only the
     * field that changed.
     */
    private void startFilter() {
        _presenter.setFilter(searchFilter);
    }
    @Override
    public void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> allNianJiList) {
        if (searchNianJiPopupWindow == null) {
            searchNianJiPopupWindow = new SearchNianJiPopupWindow(visitActivity(), allNianJiList);

            searchNianJiPopupWindow.setGradeSelectListener(new SearchNianJiPopupWindow.GradeSelectListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grades) {
                    if (grades != null)
                        locationFilter.setText(grades.grade_name);
                    searchFilter.setAreaCode(grades == null ? null : grades.id);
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
    public void fillKeChengFenLeiWindow(List<Object> categories) {

    }

    @Override
    public void refreshOneToOneSearchList(SearchFilter filter) {
        refreshSearchListImpl(filter);
    }

    private void refreshSearchListImpl(SearchFilter filter) {
        refresh(filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oto_search;
    }

    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories) {
        if (categories != null) {
            categoriesLoaded = true;
        }

        // The first delivery builds the popup and shows it at once, because a header click is
        // waiting for it. Later deliveries also answer a header click, so they update its contents
        // and show it.
        if (categoriesPopupWindow == null) {
            categoriesPopupWindow = new CategoryPopupWindow2(getActivity(), categories, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    LogUtils.AppLogLevel.LogWriter.log(TAG, category == null ? getString(R.string.text_all_level0_categories) : category.getName());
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
    public void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> dataBeanList) {

    }

    @Override
    protected OneToOneListPresenter createPresenter() {
        return new OneToOneListPresenter();
    }

    @Override
    public void refresh(SearchFilter filter) {
        if (oneToOneAdapter != null) {
            oneToOneAdapter.setItems(new ArrayList<GetOtoGoodsListResponse.Result.GetOtoGoods>());
        }
        _presenter.search(filter);
    }

    /**
     * The header currently shown as open (disabled), or null when none is.
     */
    private View lastSelectedFilter = null;

    /**
     * Toggles the marked header. Passing the same view twice in a row re-enables it and clears the
     * mark, while a different view moves the mark. For example, clicking grade disables grade, and
     * dismissing its popup enables grade again and leaves the mark null. This is why each dismiss
     * listener calls it again with the header its click used.
     */
    private void remarkFilterSelected(View filterTextView) {
        if (lastSelectedFilter == null) {
            filterTextView.setEnabled(false);
            lastSelectedFilter = filterTextView;
        } else {
            if (lastSelectedFilter == filterTextView) {
                lastSelectedFilter.setEnabled(true);
                lastSelectedFilter = null;
            } else {
                lastSelectedFilter.setEnabled(true);
                filterTextView.setEnabled(false);
                lastSelectedFilter = filterTextView;
            }
        }
    }

    /**
     * Sets the default header labels and hides the sort header. It then replaces the category
     * label with the filter's category name when one was passed in, and runs the first search.
     */
    private void switchFilterGoodType() {
        locationFilter.setText(R.string.text_nianji);
        otherFilterHolder.setVisibility(View.VISIBLE);
        sortFilterHolder.setVisibility(View.GONE);
        categoryFilter.setText(R.string.text_categories);
        otherFilter.setText(R.string.text_shoukemoshi);

        if (searchFilter.getCategory() != null)
            categoryFilter.setText(searchFilter.getCategory().getName());
        refresh(searchFilter);
    }
}
