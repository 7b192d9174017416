/*
 * Pages through goods results for a course search screen. It builds each query from a stored
 * SearchFilter and CourseFilter and shows results, counts, empty pages and error pages on a
 * CourseSearchListView. applyFilterIfChanged, applyFilter, reload and loadMore all end in
 * requestGoods. Its callbacks record the page size in itemCount and call updatePage, which
 * advances page and clears isRefreshing. No banners or picker windows are loaded here, and the
 * builder is not given an isShow value.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.CourseSearchListView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow.CourseFilter;
import com.renteto.parents.utils.CityType;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class CourseSearchListPresenter extends BasePresenter<CourseSearchListView> {
    //记录请求数据的分页页面
    private int page = 1;
    /**
     * Ten items per request; loadMore treats a shorter page as the last.
     */
    private final int pageSize = 10;
    //判断是不是下拉刷新
    private boolean isRefreshing = false;
    //上次请求返回的条目数
    private int itemCount;
    //列表搜索条件
    private SearchFilter filter = new SearchFilter.Builder().forCourse();
    //筛选条件
    private CourseFilter courseFilter = new CourseFilter();

    /**
     * 判断列表条件是否改变
     */
    public boolean applyFilterIfChanged(SearchFilter searchFilter, CourseFilter courseFilter) {
        // Stores the search filter on every call, but sends a request and returns true only when
        // the CourseFilter differs from the stored one by equals. Nulls are first replaced by
        // default filters.
        if (searchFilter == null) searchFilter = new SearchFilter.Builder().forCourse();
        try {
            this.filter = searchFilter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (courseFilter == null) courseFilter = new CourseFilter();
        LogUtils.AppLogLevel.DEBUG.log("CourseSearchListPresenter", this.courseFilter.toString());
        LogUtils.AppLogLevel.DEBUG.log("CourseSearchListPresenter", courseFilter.toString());
        boolean changed = false;
        if (!this.courseFilter.equals(courseFilter)) {
            getView().processingDialog();
            try {
                this.courseFilter = courseFilter.copy();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // Set before the request so that its callbacks and updatePage treat the response as a
            // new first page, which moves page to 2 on success.
            isRefreshing = true;
            requestGoods(searchFilter, courseFilter, 1);
            changed = true;
        }
        return changed;

    }

    /**
     * Always sends a page-1 request, even when the filter is unchanged.
     */
    public void applyFilter(SearchFilter filter) {
        getView().processingDialog();
        //筛选列表
        if (filter == null) filter = new SearchFilter.Builder().forCourse();
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        //筛选状态
        isRefreshing = true;

        // Sends the stored courseFilter, the same one reload and loadMore use.
        requestGoods(filter, courseFilter, 1);
    }

    /**
     * 下拉刷新
     */
    public void reload() {
        //标记处于下拉刷新状态
        isRefreshing = true;
        // Starts again from page 1 with the stored filters. Unlike applyFilter, it shows no
        // processing dialog.
        requestGoods(filter, courseFilter, 1);
    }

    /**
     * 上拉加载
     */
    public void loadMore() {
        // Example: a last page of 4 items gives 4 < 10, so the no-more tip shows; a full page of
        // 10 asks for the page number updatePage stored. itemCount is 0 while a request is pending
        // or after one failed.
        if (itemCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestGoods(filter, courseFilter, page);
        }
    }

    private void requestGoods(SearchFilter searchFilter, CourseFilter courseFilter, final int page) {
        GoodsParams.Builder builder = new GoodsParams.Builder();
        // Each builder setter is fed from the getter written on its line; the server receives each
        // value under the setter's field.
        builder
                //城市
                .cityId(CityNameFormatter.getCityId(CityType.DEFAULT.getValue()))
                //课程分类
                .category(searchFilter.getCategoryId())
                //排序规则
                .sort(searchFilter.getTypeCode())
                //经纬度
                .lngLat(CityNameFormatter.getLongitude(), CityNameFormatter.getLatitude())
                //距离
                .nearby(searchFilter.getCampusName())
                //年级ID
                .gradeId(searchFilter.getAreaCode())
                //商品名称
                .goodsName(searchFilter.getGradeName())
                //开始日期
                .start_date(searchFilter.getCityName())
                //区域ID
                .districtId(searchFilter.getTeacherName())
                //教师ID
                .teacherId(searchFilter.getSubjectName())
                //放心退
                .retreatRule(courseFilter.retreatRule)
                //试听
                .setAudition(courseFilter.audition)
                //续费转班
                .setTransfer(courseFilter.transfer)
                .setOpenClass(courseFilter.openClass)
                .continuousSignUp(courseFilter.continuousSignUp)
                .classWeek(courseFilter.classWeek)
                //上课时段
                .classTime(courseFilter.classTime)
                .packages(courseFilter.packages)
                //校区ID
                .campusId(searchFilter.getKeyword())
                //商家优惠计划ID
                .discountPlanId(searchFilter.getRegion())
                //价格区间
                .priceRegion(courseFilter.priceRegion)
                .privileges(courseFilter.privileges)

                //分页
                .pageInfo(page, pageSize);
        //重置分页数据
        itemCount = 0;
        // itemCount was zeroed just before this, so a request that does not succeed leaves page
        // unchanged.
        addSubscription(ParentsApi.getGoods(builder.buildWithDefaultMerchantId())
                .subscribe(new ApiSubscriber<GoodsResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String msg) {
                        // Shows the error page only for a refresh, with the flag checked at
                        // callback time. The toast shows for every error.
                        if (isRefreshing) getView().displayErrorPage();
                        getView().toastMsg(msg);
                    }

                    @Override
                    public void onSuccess(GoodsResponse response) {
                        getView().refreshGoodsCounter(response.result.total);
                        // Only an empty first page shows the empty page; an empty later page is
                        // passed to refreshGoods.
                        if (response.result.total == 0 && page == 1) {
                            getView().displayEmptyPage();
                        } else {
                            getView().refreshGoods(response.result.data, isRefreshing);
                        }
                        itemCount = response.result.data.size();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (isRefreshing) getView().displayErrorPage();
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Uses the itemCount stored by onSuccess, or 0 if none was stored.
                        updatePage(itemCount);
                    }
                }));

    }

    /**
     * Example: a refresh with 10 items sets page to 2; the next loadMore with 10 items sets page
     * to 3; 0 items leaves page alone. isRefreshing is cleared in every case.
     */
    private void updatePage(int count) {
        if (count != 0) {
            //更新加载页面
            if (isRefreshing) page = 2;
            else page += 1;
        }
        isRefreshing = false;
    }

}
