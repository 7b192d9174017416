/*
 * Shows a two-column staggered list of one-to-one goods under a header that holds a banner image
 * and the grade, teaching-mode and category filter bars, all driven by an OneToOneListPresenter.
 * Search text changes, filter popup picks and returned search results write into one shared
 * SearchFilter, and then call startFilter or refresh. Pull-to-refresh, load-more and the error
 * page's retry call the presenter. The presenter answers through refreshOneToOne, the fill…Window
 * methods, the display… methods and refreshCompleted. Filter popups are built when first filled
 * and then reused, and they share the covering view and lastSelectedFilter to mark which filter
 * bar is open.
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
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.OneToOneTempleteAdapter;
import com.renteto.parents.x.ui.homepage.presenter.OneToOneListPresenter;
import com.renteto.parents.x.ui.homepage.presenter.SearchListPresenter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.OneToOneListView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchOtoModelPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsActivity;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Acts as the presenter's view and as a search result callback. Both routes end in refresh(filter)
 * or in the display and fill methods below.
 */
public class OtoSearchListFirstTempletNewActivity extends BaseMvpActivity<OneToOneListView, OneToOneListPresenter> implements SearchListActivity.SearchResultCallback, OneToOneListView
{

    /**
     * Log tag used when a category is picked.
     */
    public static final String TAG = "OtoSearchListFirstTempletActivity";
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.searchButton)
    EditText        searchButton;
    @Bind(R.id.search)
    XEditText       search;
    @Bind(R.id.covering)
    View            covering;
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.toolbar)
    Toolbar            toolbar;
    /**
     * Inflated once in setHeader and added to the adapter as its header. The header-held views
     * below are found inside it.
     */
    private View                   header;
    private OneToOneTempleteAdapter oneToOneAdapter;
    private SearchOtoModelPopupWindow                searchOtoModelPopupWindow;
    private com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2 categoriesPopupWindow;
    /**
     * Shared mutable filter read from the intent in onViewCreated. Text changes, popup picks and
     * search results all write into it before startFilter passes it to the presenter.
     */
    private SearchFilter                             searchFilter;
    private boolean                                  isCampusSearchResult;
    /**
     * Becomes true once fillCategoriesWindow receives non-null categories. After that, a category
     * click shows the popup directly instead of asking the presenter to load.
     */
    private boolean categoriesLoaded = false;
    /**
     * RxTextView.textChangeEvents emits the current text as soon as it is subscribed. This flag
     * swallows that first event, so subscribing alone never starts a filter.
     */
    private boolean isInit           = true;
    @Bind(R.id.errorPage)
    EmptyPageLayout  errorPage;
    EmptyPageLayout  emptyPage;
    ImageView        ivRrecommend;
    LinearLayout     locationFilterHolder;//哪年级
    LinearLayout     otherFilterHolder;
    LinearLayout     sortFilterHolder;
    LinearLayout     categoryFilterHolder;
    TextView         locationFilter;
    TextView         otherFilter;
    TextView         sortFilter;
    TextView         categoryFilter;
    View             filterDivider;
    /**
     * 哪年级
     */
    SearchNianJiPopupWindow searchNianJiPopupWindow           = null;
    /**
     * Set from the first banner in disPlayBanner. A tap on the header image does nothing while it
     * is empty.
     */
    private String           linkUrl;
    /**
     * 上一次选择的分类
     */
    private View lastSelectedFilter = null;

    /**
     * Stores searchFilter under "SEARCH_FILTER", the same key onViewCreated reads back, so the two
     * keys must stay equal.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter filter)
    {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder()
                .put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, OtoSearchListFirstTempletNewActivity.class);
        extrasBuilder.applyTo(intent);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected void onViewCreated() {
        SearchListActivity.currentSearchType = 3;
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        // The intent must carry this extra. Without it, searchFilter is null and the grade-name
        // check below throws.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // Two columns laid out vertically. The header is added to the adapter in setHeader.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        oneToOneAdapter = new OneToOneTempleteAdapter();
        swipeTarget.setAdapter(oneToOneAdapter);
        setHeader(swipeTarget);
        initHeadImg();
        setListener();
        // With no grade name the first search starts right away. Otherwise switchFilterGoodType
        // puts the grade name in the search box, and the text listener then starts the filter.
        if (TextUtils.isEmpty(searchFilter.getGradeName()))
        {
            refresh(searchFilter);
        } else
        {
            switchFilterGoodType();
        }
    }
    /**
     * Sizes the header image to full screen width and 28/75 of that as height. For example, a
     * width of 1080 gives 1080*28/75 = 403 after integer division. Then shows the configured head
     * image, which disPlayBanner may later replace.
     */
    public void initHeadImg(){
        ViewGroup.LayoutParams layoutParams= ivRrecommend.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth(visitActivity());
        layoutParams.height=layoutParams.width*28/75;
        ivRrecommend.setLayoutParams(layoutParams);
        ViewUtils.setImage(ivRrecommend,AppConfig.getOtoHeadImage());
    }
    private void setHeader(RecyclerView swipeTarget) {
        // Passing swipeTarget as parent with attachToRoot false gives the header
        // RecyclerView-compatible layout params without adding it twice. The adapter then owns it
        // as a header.
        header = LayoutInflater.from(this).inflate(R.layout.oto_list_head, swipeTarget, false);
        oneToOneAdapter.addHeaderView(header);
        emptyPage = (EmptyPageLayout) header.findViewById(R.id.emptyPage);
        ivRrecommend= (ImageView) header.findViewById(R.id.ivRrecommend);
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

    /**
     * Wires every user input of the screen to a presenter call or a SearchFilter update. Each
     * subscription is registered with addViewSubscription.
     */
    public void setListener() {
        addViewSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent searchEmitter) {
                if (isInit) {
                    isInit = false;
                } else {
                    // Empty text shows searchButton and hides search, and non-empty text does the
                    // reverse. In both cases the text becomes the filter's grade name and a new
                    // filter starts.
                    if (TextUtils.isEmpty(searchEmitter.text().toString())) {
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }
                    searchFilter.setGradeName(searchEmitter.text().toString());
                    startFilter();
                }
            }
        }));
        // Both search views open SearchActivity for a result with the current filter, and
        // onActivityResult takes the returned filter. throttleClicks is applied so rapid repeat
        // taps do not open it twice.
        addViewSubscription(RxView.clicks(searchButton).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.forResultFrom(OtoSearchListFirstTempletNewActivity.this, searchFilter, true);
                    }
                }));

        addViewSubscription(RxView.clicks(search).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.forResultFrom(OtoSearchListFirstTempletNewActivity.this, searchFilter, true);
                    }
                }));
        addViewSubscription(RxView.clicks(ivRrecommend).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(!TextUtils.isEmpty(linkUrl)) WebClientKotActivity.Companion.openFromActivity(visitActivity(), "", linkUrl, false);
                    }
                }));

        addViewSubscription(RxView.clicks(otherFilterHolder).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Marks the label before asking for options. The popup's dismiss listener
                        // calls remarkFilterSelected again with the same label, which toggles it
                        // back.
                        remarkFilterSelected(otherFilter);
                        displayOneToOneFilterPopupWindow();
                    }
                }));

        addViewSubscription(RxView.clicks(categoryFilterHolder).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void nothing) {
                        remarkFilterSelected(categoryFilter);
                        displayCategoriesPopupWindow();
                    }
                }));
        addViewSubscription(RxView.clicks(locationFilterHolder).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        remarkFilterSelected(locationFilter);
                        displaySearchNianJiRegionPopupWindow();
                    }
                }));

        oneToOneAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The clicked item is cast to GetOtoGoods, and only its oto_id is passed to the
                // details screen.
                GetOtoGoodsListResponse.Result.GetOtoGoods item = (GetOtoGoodsListResponse.Result.GetOtoGoods) o;
                OneToOneDetailsActivity.startFrom(visitActivity(), item.oto_id);
            }
        });


        errorPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The error page's retry shows a processing dialog before reloading the first
                // page. Pull-to-refresh below reloads without one.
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

    private void displaySearchNianJiRegionPopupWindow() {
        // The grade popup appears only when the presenter answers through fillNianJiWindow.
        _presenter.loadFilterOptions(SearchListPresenter.FilterKind.NianJi);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oto_new_list;
    }

    @Override
    protected OneToOneListPresenter createPresenter() {
        return new OneToOneListPresenter();
    }

    private void displayOneToOneFilterPopupWindow() {
        _presenter.loadFilterOptions(SearchListPresenter.FilterKind.ShouModel);
    }

    @Override
    public void refreshCompleted() {
        // Stops both indicators, so one call ends either a refresh or a load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage()
    {
        // emptyPage sits in the list header, so it shows inside the list while the swipe layout
        // stays visible. The error page instead hides the swipe layout, and refreshOneToOne
        // reverses both.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage()
    {
        swipeToLoadLayout.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        errorPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip()
    {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_one_to_one, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> banner)
    {
        // Uses only the first banner. An empty list leaves the image that initHeadImg set, and the
        // default banner image stands in while loading or on error.
        if (!banner.isEmpty()) {
            ImageLoader.load(ParentApplication.getInstance(), banner.get(0).img,
                    ivRrecommend, new RequestOptions().placeholder(R.mipmap.oto_banner_default).error(R.mipmap.oto_banner_default));
            linkUrl=banner.get(0).link;
        }
    }

    private void displayCategoriesPopupWindow() {
        // The first click only asks the presenter for categories. fillCategoriesWindow then shows
        // the popup when they arrive.
        if (!categoriesLoaded) {
            _presenter.loadCategories();
        } else {
            displayCategoriesPopupWindowImpl();
        }
    }

    private void displayCategoriesPopupWindowImpl() {
        // Anchors the popup at filterDivider with the current category preselected. The covering
        // is hidden again by the popup's dismiss listener.
        categoriesPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshOneToOne(List<GetOtoGoodsListResponse.Result.GetOtoGoods> data, boolean isRefresh)
    {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        errorPage.setVisibility(View.GONE);
        // A refresh replaces the adapter data, and load-more appends to it.
        if (isRefresh) {
            oneToOneAdapter.setData(data);
        } else {
            oneToOneAdapter.addData(data);
        }
    }

    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories) {
        // Read before the update, so it tells whether this fill answers a click made while
        // categories were still unloaded. Null categories leave categoriesLoaded false, so the
        // next click asks for them again.
        boolean wasLoaded = categoriesLoaded;
        if (categories != null) categoriesLoaded = true;
        // The popup is built once. Later fills update its content, and show it again only while
        // categories were not loaded yet, because it is shown directly once categoriesLoaded is true.
        if (categoriesPopupWindow == null) {
            categoriesPopupWindow = new CategoryPopupWindow2(this, categories, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    // A null category means all categories, both in the log and in the label.
                    LogUtils.AppLogLevel.LogWriter.log(TAG, category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    // dismiss runs the dismiss listener, which un-marks the category label and
                    // hides the covering before the new filter starts.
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
            if (!wasLoaded) displayCategoriesPopupWindowImpl();
        }
    }

    @Override
    public void refreshOto()
    {
        _presenter.loadFirstPage();
    }


    @Override
    public void refresh(SearchFilter filter) {
        // The adapter is null until onViewCreated creates it. Clearing the list first means the
        // search result replaces old rows rather than following them.
        if(oneToOneAdapter!=null){
            oneToOneAdapter.setData(new ArrayList());
        }
        _presenter.search(filter);

    }

    private void startFilter() {
        // Every filter pick and search-text change ends here, handing the shared SearchFilter to
        // the presenter.
        _presenter.setFilter(searchFilter);
    }

    @Override
    public void fillAllOneToOneListWindow(List<String> models) {
        // Built and given its listeners only on first use. setData runs on every call, so each
        // fill shows the newly loaded options.
        if (searchOtoModelPopupWindow == null) {
            searchOtoModelPopupWindow = new SearchOtoModelPopupWindow(this);
            searchOtoModelPopupWindow.setOnModelSelectListener(new SearchOtoModelPopupWindow.OtoModelSelectListener() {
                @Override
                public void onModelSelected(int position, String searchOtoModel) {
                    if (searchOtoModel != null) {
                        otherFilter.setText(searchOtoModel);
                    }
                    // The picked position becomes the price range as a string, for example
                    // position 2 gives "2". This happens even when the model label is null.
                    searchFilter.setPriceRange(String.valueOf(position));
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
        searchOtoModelPopupWindow.setData(models);
        searchOtoModelPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> gradeList)
    {
        // The grade list is passed only when the popup is first built. Later calls only show the
        // same popup again.
        if (searchNianJiPopupWindow == null) {
            searchNianJiPopupWindow = new SearchNianJiPopupWindow(visitActivity(),gradeList);
            searchNianJiPopupWindow.setOnGradeSelectListener(new SearchNianJiPopupWindow.GradeSelectListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade result) {
                    // A null grade leaves the label and area code unchanged but still restarts the
                    // filter. The grade's id is stored as the filter's area code.
                    if (result != null)
                    {
                        locationFilter.setText(result.grade_name);
                        searchFilter.setAreaCode(result.id);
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
    public void fillKeChengFenLeiWindow(List<Object> ketypeList) {

    }

    @Override
    public void refreshOneToOneSearchList(SearchFilter filter) {
        // Goes through refresh, so the list is cleared before the new search.
        refreshSearchListImpl(filter);
    }

    private void refreshSearchListImpl(SearchFilter filter) {
            refresh(filter);
    }

    private void remarkFilterSelected(View filter) {
        // Toggle trace: with nothing marked, a tap on A disables A. Tapping A again, or dismissing
        // its popup, re-enables A and clears the mark. A tap on B while A is marked re-enables A
        // and disables B.
        if (lastSelectedFilter == null) {
            filter.setEnabled(false);
            lastSelectedFilter = filter;
            return;
        }
        if (lastSelectedFilter == filter) {
            lastSelectedFilter.setEnabled(true);
            lastSelectedFilter = null;
        } else {
            lastSelectedFilter.setEnabled(true);
            filter.setEnabled(false);
            lastSelectedFilter = filter;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled, and data must then carry the filter.
        // The returned filter replaces the shared one before labels are refreshed and the filter
        // restarts.
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            switchFilterGoodType();
            startFilter();
        }
    }


    private void switchFilterGoodType(){
        // Resets all filter labels to their defaults. It shows the teaching-mode bar and hides the
        // sort bar, then lets the filter's own category and type override the defaults.
        locationFilter.setText(R.string.text_nianji);
        otherFilterHolder.setVisibility(View.VISIBLE);
        sortFilterHolder.setVisibility(View.GONE);
        categoryFilter.setText(R.string.text_categories);
        searchButton.setHint(R.string.hint_search_one_to_one);
        otherFilter.setText(R.string.text_shoukemoshi);
        if(searchFilter.getCategory()!=null)categoryFilter.setText(searchFilter.getCategory().getName());//分类
        filterGoodType.setItemsText(searchFilter.getTypeName());//类型
        // Setting the grade name as search text last goes through the text listener once the
        // initial event is swallowed. The listener stores the text as grade name and starts a
        // filter.
        search.setText(searchFilter.getGradeName());
    }


}
