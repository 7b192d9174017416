/*
 * Drives a course list screen. It builds goods queries from a SearchFilter plus a CourseFilter,
 * pages through the results ten at a time, and feeds lists, counters, banners and several picker
 * windows to the attached CourseListView. The public entry points applyFilterIfChanged,
 * applyFilter, reload and loadMore all lead into requestGoods, whose callbacks set itemCount and
 * then call updatePage, so page, itemCount and isRefreshing form paging state shared by every
 * goods request. A request that starts a new list sets isRefreshing first, and updatePage clears
 * it when that request finishes. The grade, region, campus, category, teacher and banner loaders
 * are separate one-shot requests that only fill view widgets.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.params.GoodsTeacherListParams;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.CourseListView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow.CourseFilter;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.CityType;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.List;

public class CourseListPresenter extends BasePresenter<CourseListView> {
    /**
     * Cached grade list. It stays null until a fetch in loadGrades succeeds; once it is set,
     * loadGrades shows it without going to the network.
     */
    List<GetOtoBaseDataResponse.Result.Grade> grades;
    //记录请求数据的分页页面
    private int page = 1;
    /**
     * Page size sent with every goods request, and the threshold loadMore checks against: a
     * response shorter than this is treated as the last page.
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
        // The search filter is stored on every call, but only a CourseFilter that differs by
        // equals sends a request and returns true. A change limited to searchFilter returns false
        // and takes effect on the next reload or loadMore. A null searchFilter is replaced by a
        // fresh course filter.
        if (searchFilter == null) searchFilter = new SearchFilter.Builder().forCourse();
        try {
            // If copy throws, the previously stored filter stays, while a request below still uses
            // the passed-in searchFilter.
            this.filter = searchFilter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Replacing null with a default CourseFilter gives the equals check below a non-null
        // argument.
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
            // Must be set before requestGoods, because its callbacks read it to choose the error
            // page and updatePage uses it to reset page to 2.
            isRefreshing = true;
            loadBanners();
            // Always asks for page 1; the stored page counter is ignored here.
            requestGoods(searchFilter, courseFilter, 1);
            changed = true;
        }
        return changed;

    }

    /**
     * Unlike applyFilterIfChanged, this always reloads from page 1, whether or not the filter
     * differs, and leaves the stored CourseFilter untouched.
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

        loadBanners();
        // Sends the current courseFilter; this.courseFilter stays as it was for later
        // reload and loadMore calls.
        requestGoods(filter, courseFilter, 1);
    }

    /**
     * 下拉刷新
     */
    public void reload() {
        //标记处于下拉刷新状态
        isRefreshing = true;
        // Starts over at page 1 with the stored filter pair and also requests the banners again.
        getView().processingDialog();
        requestGoods(filter, courseFilter, 1);
        loadBanners();
    }

    /**
     * 上拉加载
     */
    public void loadMore() {
        // itemCount holds the size of the last successful page, or 0 while a request is pending or
        // after one failed, since requestGoods zeroes it before sending. Example: the last
        // response held 7 items, 7 < 10, so the no-more tip shows; with 10 items, the page number
        // stored in page is requested.
        if (itemCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            // updatePage advanced page after the previous response, so it already names the next
            // page to fetch.
            requestGoods(filter, courseFilter, page);
        }
    }

    /**
     * Sends one goods query built from both filters plus the current city id and coordinates. page
     * is final so the anonymous callbacks can compare it with 1.
     */
    private void requestGoods(SearchFilter searchFilter, CourseFilter courseFilter, final int page) {
        GoodsParams.Builder builder = new GoodsParams.Builder();
        // The pairing of builder setters to SearchFilter getters is exactly as written on each
        // line; the server receives each getter's value under the setter's field.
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
                .isShow(courseFilter.isShow)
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
        // itemCount was zeroed just above, so a request that never reaches onSuccess leaves 0.
        // updatePage then keeps page unchanged, and loadMore shows the no-more tip.
        addSubscription(ParentsApi.getGoods(builder.buildWithDefaultMerchantId())
                .subscribe(new ApiSubscriber<GoodsResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String msg) {
                        // isRefreshing is read when this callback runs, not captured when the
                        // request was made. A failed first-page load swaps in the error page,
                        // while a failed loadMore only shows the toast.
                        if (isRefreshing) getView().displayErrorPage();
                        getView().toastMsg(msg);
                    }
                    @Override
                    public void onSuccess(GoodsResponse response) {
                        getView().refreshGoodsCounter(response.result.total);
                        // The empty page appears only for page 1 with a total of 0. A later page
                        // with no items still goes to refreshGoods, with an empty list and the
                        // current isRefreshing flag.
                        if (response.result.total == 0 && page == 1) {
                            getView().displayEmptyPage();
                        } else {

                            getView().refreshGoods(response.result.data, isRefreshing);
                        }
                        // Stores this page's size for updatePage and for the next loadMore check.
                        itemCount = response.result.data.size();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Shows the error page only for a refresh. Unlike onError, it adds no
                        // toast here.
                        if (isRefreshing) getView().displayErrorPage();
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Advances paging from whatever itemCount holds now: 0 unless onSuccess
                        // stored a size.
                        updatePage(itemCount);
                    }
                }));

    }

    /**
     * Shows the cached grades when present. Otherwise it fetches base data and fills the grade
     * window from it. Failures and errors are ignored, so grades stays null and the next call
     * fetches again.
     */
    public void loadGrades() {
        if (showGradesIfAvailable()) return;
        getView().processingDialog();
        addSubscription(ParentsApi.fetchOtoBaseData(new GetOtoBaseDataParams.Builder()
                .build())
                .subscribe(new ApiSubscriber<GetOtoBaseDataResponse>() {

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(GetOtoBaseDataResponse response) {
                        grades = response.result.grade;
                        // Re-runs the cache check, which now fills the window because grades was
                        // just set. If the response carries a null grade list, nothing is shown.
                        showGradesIfAvailable();
                    }
                }));
    }

    /**
     * Returns true only when it filled the window, which tells loadGrades to skip the request.
     */
    private boolean showGradesIfAvailable() {
        if (grades != null) {
            getView().fillNianJiWindow(grades);
            return true;
        }
        return false;
    }

    /**
     * Example: a refresh returns 10 items, so page becomes 2; a loadMore of page 2 returns 10, so
     * page becomes 3; a response of 0 items leaves page as is. isRefreshing is cleared whatever
     * the count.
     */
    private void updatePage(int count) {
        if (count != 0) {
            //更新加载页面
            if (isRefreshing) page = 2;
            else page += 1;
        }
        isRefreshing = false;
    }

    /**
     * Last filter forwarded by onFilterChanged; used only to drop repeat notifications for an
     * equal filter.
     */
    private SearchFilter lastFilter;

    private void notifyCourseList(SearchFilter filter) {
        LogUtils.AppLogLevel.DEBUG.log("CourseSearchListPresenter", "Courses -> %s", filter.toString());
        getView().refreshCourseSearchList(filter);
    }

    /**
     * Null filters are ignored, and an equal filter is dropped. A different filter is copied into
     * lastFilter and then sent to the view. If copying fails, lastFilter becomes null and the next
     * call compares against null.
     */
    public void onFilterChanged(SearchFilter filter) {
        if (filter != null && !filter.equals(lastFilter)) {
            try {
                lastFilter = filter.copy();
            } catch (CloneNotSupportedException e) {
                lastFilter = null;
            }
            notifyCourseList(filter);
        }
    }

    //根据课程类型判断要发的type值
    private String toSearchType(int type) {
        // Maps the course type to the region-search type string: 0 gives "2", 2 gives "1", 3 gives
        // "4", and any other value, 1 included, gives "3".
        switch (type) {
            case 0:
                return "2";
            case 2:
                return "1";
            case 3:
                return "4";
            default:
                return "3";
        }
    }

    /**
     * searchFilter must be non-null, since its course type is read directly. On failure or error
     * the region window is still called, with null, so it gets a call on every outcome.
     */
    public void loadRegions(SearchFilter searchFilter) {
        getView().processingDialog();
        addSubscription(ParentsApi.searchRegions(new SearchRegionParams.Builder()
                .cityId(CityNameFormatter.getCityId(CityType.DEFAULT.getValue()))
                .type(toSearchType(searchFilter.getCourseType()))
                .build())
                .subscribe(new ApiSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        getView().fillRegionWindow(response.result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        getView().fillRegionWindow(null);
                    }

                    @Override
                    public void onError(String msg) {
                        getView().fillRegionWindow(null);
                    }
                }));
    }

    /**
     * Sends cityId, districtId and type. A success fills the campus window only when type is "1";
     * for other types the result is dropped. Failures and errors are ignored.
     */
    public void loadCampusList(final String distName, String cityId, String districtId, String gradeName, final String type) {
        getView().processingDialog();
        addSubscription(ParentsApi.getCampusListEasy(new CampusListEasyParams.Builder()
                .cityId(cityId)
                .districtId(districtId)
                .type(type)
                .build())
                .subscribe(new ApiSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        if ("1".equals(type))
                            getView().fillCampusCourseListEasy(response.result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }));
    }


    /**
     * Gets categories through RxTransformers.getCategories rather than ParentsApi. Every outcome
     * fills the categories window, with null on failure or error.
     */
    public void loadCategories() {
        getView().processingDialog();
        addSubscription(RxTransformers.getCategories().subscribe(new ApiSubscriber<CategoryResponse>() {

            @Override
            public void onError(String msg) {
                getView().fillCategoriesWindow(null);
            }

            @Override
            public void onSuccess(CategoryResponse response) {
                getView().fillCategoriesWindow(response.result.category);
            }

            @Override
            public void onFailure(String code, String msg) {
                getView().fillCategoriesWindow(null);
            }
        }));
    }

    /**
     * On success, passes the whole response to the teacher window. Failures and errors leave the
     * window untouched.
     */
    public void loadTeachers(String
                                     campusId, String districtId, String categoryId) {
        getView().processingDialog();
        addSubscription(ParentsApi.getGoodsTeacherList(new GoodsTeacherListParams.Builder()
                .categoryId(categoryId)
                .districtId(districtId)
                .campusId(campusId)
                .cityId(CityNameFormatter.getCityId("100"))
                .build())
                .subscribe(new ApiSubscriber<GoodsTeacherListResponse>() {
                    @Override
                    public void onSuccess(GoodsTeacherListResponse response) {
                        getView().fillAllTeacherListWindow(response);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }));
    }

    /**
     * Requests banners for the fixed category "goods_list" without showing a dialog. Failures are
     * ignored, so the banner view changes only on success. applyFilterIfChanged, applyFilter and
     * reload call it.
     */
    public void loadBanners() {
        addSubscription(ParentsApi.getBannerImages(new ListBannerImgParams.Builder()
                .category("goods_list")
                .build())
                .subscribe(new ApiSubscriber<ListBannerResponse>() {
                    @Override
                    public void onSuccess(final ListBannerResponse response) {
                        getView().disPlayBanner(response.result.data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                }));
    }
}
