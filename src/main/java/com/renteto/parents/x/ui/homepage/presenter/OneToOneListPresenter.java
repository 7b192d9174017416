/*
 * Drives the one-to-one course list: banners, a paged goods list built from a SearchFilter, and
 * filter windows filled from cached base data and a category request. search and loadFirstPage set
 * refreshing and request banners plus page 1; loadMore asks for the stored page only after a full
 * page. Each list response stores its size in lastCount, and onFinally passes it to updatePage,
 * which sets the next page. A RefreshEvent of type "1" makes the view refresh.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.GetOtoGoodsListParams;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.OneToOneListView;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

public class OneToOneListPresenter extends BasePresenter<OneToOneListView> {
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Starts as the default one-to-one filter, so loadFirstPage works before any search.
     */
    private SearchFilter filter = new SearchFilter.Builder().forOneToOne();

    public OneToOneListPresenter() {
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        addSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent rxEvent) {
                // The attach check keeps bus events that arrive while no view is attached from
                // reaching getView().
                if (isViewAttached() && rxEvent.type.equals("1")) {
                    getView().refreshOto();
                }
            }
        }));
    }


    public void setFilter(SearchFilter f) {
        // A null or unchanged filter is ignored, so no refresh is triggered.
        if (f==null||f.equals(filter)) return;
        try {
            filter = f.copy();
        } catch (CloneNotSupportedException e) {
            // When the copy fails the stored filter becomes null.
            filter = null;
        }
        // The view is handed the caller's filter; no request is made here.
        refreshSearchList(f);
    }

    private void refreshSearchList(SearchFilter f) {
        LogUtils.DEFAULT.log("OneToOneListPresenter", "OneToOne -> %s", f.toString());
        getView().refreshOneToOneSearchList(f);
    }

    public void search(SearchFilter f) {
        getView().processingDialog();
        if (f == null) f = new SearchFilter.Builder().forOneToOne();
        try {
            // A failed copy keeps the previous stored filter, while the request below still uses
            // f.
            filter = f.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        refreshing = true;
        // Banners reload with every search and first-page load, alongside page 1 of the list.
        loadBanners();
        requestList(f, 1);
    }

    public void loadFirstPage() {
        getView().processingDialog();
        refreshing = true;
        loadBanners();
        requestList(filter, 1);
    }

    public void loadMore() {
        // A short last page, for example 7 of 10, means there is nothing more, so no request is
        // sent.
        if (lastCount < pageSize) {
            //lastCount 小于pageSize 就不请求
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestList(filter, page);
        }
    }

    private void requestList(SearchFilter f, final int page) {
        GetOtoGoodsListParams.Builder builder = new GetOtoGoodsListParams.Builder();

        // A filter without a category sends a null category level.
        String category = f.getCategory()==null?null:f.getCategory().getLevel();
        builder.getOtoGoodsList(f.getAreaCode(), category, f.getPriceRange(),
                UserSession.getParentId(), f.getGradeName()).pageInfo(page, pageSize);

        addSubscription(ParentsApi.getOtoGoodsList(builder.build())
                .subscribe(new ApiSubscriber<GetOtoGoodsListResponse>() {
                    // Per-request count handed to updatePage; it stays 0 if the call fails, so
                    // page does not move.
                    private int received = 0;

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePage(received);
                    }

                    // Dismisses the processing dialog opened by search or loadFirstPage and
                    // reports the refresh as completed.
                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String msg) {
                        if (refreshing) getView().displayErrorPage();
                        getView().toastMsg(msg);
                    }

                    @Override
                    public void onSuccess(GetOtoGoodsListResponse response) {
                        // The empty page is chosen by the server's total and only for page 1; an
                        // empty later page goes to refreshOneToOne.
                        if (response.result.total == 0 && page == 1) {
                            getView().displayEmptyPage();
                        } else {
                            getView().refreshOneToOne(response.result.data, refreshing);
                        }
                        received = response.result.data.size();
                        lastCount = received;
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (refreshing) {
                            getView().displayErrorPage();
                        }

                    }
                }));
    }

    private int lastCount = 0;

    /**
     * A non-zero count moves page to 2 after a refresh or increments it otherwise; refreshing is
     * always cleared.
     */
    private void updatePage(int count) {
        if (count != 0) {
            if (refreshing) page = 2;
            else page++;
        }
        refreshing = false;
    }

    /**
     * Cache of the base data response; it stays null until a successful response, so a failed
     * fetch is retried on the next call.
     */
    GetOtoBaseDataResponse.Result baseData = null;

    /**
     * Fills from the cache when available, with no dialog or request. Otherwise it shows the
     * dialog, fetches the data, stores the result and fills the same kind. Errors are ignored.
     */
    public void loadFilterOptions(SearchListPresenter.FilterKind kind) {
        boolean filled = fillFromBaseData(kind);
        if (filled) return;
        getView().processingDialog();
        addSubscription(ParentsApi.getOtoBaseData(new GetOtoBaseDataParams.Builder().build())
        .subscribe(new ApiSubscriber<GetOtoBaseDataResponse>() {
            @Override
            public void onSuccess(GetOtoBaseDataResponse response) {
                baseData = response.result;

                fillFromBaseData(kind);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }
        }));
    }

    /**
     * 从 baseData 中提取
     */
    private boolean fillFromBaseData(SearchListPresenter.FilterKind kind) {
        if (baseData == null) return false;
        // Kinds not listed here fill nothing but still return true.
        switch (kind) {
            case ShouModel:
                getView().fillAllOneToOneListWindow(baseData.oto_teaching_mode);
                break;
            case KeCheng:
                // KeCheng always receives null here; its data does not come from baseData.
                getView().fillKeChengFenLeiWindow(null);
                break;
            case NianJi:
                getView().fillNianJiWindow(baseData.grade);
        }
        return true;
    }

    /**
     * 分类接口
     */
    public void loadCategories() {
        getView().processingDialog();
        addSubscription(RxTransformers.getCategories().subscribe(new ApiSubscriber<CategoryResponse>() {
            @Override
            public void onSuccess(CategoryResponse categoryResponse) {
                getView().fillCategoriesWindow(categoryResponse.result.category);
            }

            @Override
            public void onError(String msg) {
                // Error and failure both pass null, so the view always gets a fillCategoriesWindow
                // call.
                getView().fillCategoriesWindow(null);
            }

            @Override
            public void onFailure(String code, String msg) {
                getView().fillCategoriesWindow(null);
            }
        }));
    }

    /**
     * 加载 banner图片
     */
    public void loadBanners() {
        // Requests banners for the "oto_list" category; errors make no view call.
        addSubscription(ParentsApi.getBannerImages(new ListBannerImgParams.Builder().category("oto_list").build())
                .subscribe(new ApiSubscriber<ListBannerResponse>() {
                    @Override
                    public void onSuccess(ListBannerResponse response) {
                        getView().disPlayBanner(response.result.data);
                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                }));
    }
}
