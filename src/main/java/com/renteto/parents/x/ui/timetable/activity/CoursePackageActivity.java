/*
 * Shows a paged list of course packages for one goods id, with a cart icon that carries a count
 * badge. Each package is flattened into a header row, its goods rows and a footer row, all in one
 * recycler adapter. onResume, pull-to-refresh and the empty page's refresh reset currentPage to 1
 * and ask the presenter for five packages; load-more moves currentPage forward until it reaches
 * total_page. The presenter answers through refreshCoursePackageList, displayEmptyPage,
 * displayErrorPage and addShopCarState; page 1 replaces the rows and later pages are appended.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.adapter.CoursePackageAdapter;
import com.renteto.parents.x.ui.timetable.presenter.CoursePackagePresenter;
import com.renteto.parents.x.ui.timetable.view.CoursePackageView;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.widget.BadgeView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.prefs.LocationPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageActivity extends BaseMvpActivity<CoursePackageView, CoursePackagePresenter>
        implements CoursePackageView {
    private static final String TAG = "CoursePackageActivity_log";
    @Bind(R.id.swipe_target)
    RecyclerView rcv_course_package;
    @Bind(R.id.iv_shopping_car)
    ImageView iv_shopping_car;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * currentPage counts from 1. It is the page number sent to the presenter, and it is also what
     * refreshCoursePackageList checks to choose between replacing and appending, so it must be set
     * before getCoursePackageList runs.
     */
    private int currentPage = 1;              //当前页面
    private int total;                        //总数
    /**
     * total_page comes from the latest response. It starts at 0, so a load-more before any
     * response only shows the toast and requests nothing.
     */
    private int total_page;                   //总页数
    private String goods_id;
    private String parentId;
    private BadgeView bv_shopping_cart_count;
    /**
     * Taken from page-1 responses and increased locally after each successful add to the cart.
     */
    private int shopCarCount;
    private CoursePackageAdapter adapter;
    /**
     * Holds the rows built for page 1; later pages reach the adapter in a separate list.
     */
    private List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> subGoodsList = new ArrayList<>();
    /**
     * Created on first use by getAnima and reused for every badge animation after that.
     */
    private TranslateAnimation anim;

    /**
     * Both overloads put the goods id under the extra key goodsID, which onViewCreated reads back,
     * so the key strings must stay the same.
     */
    public static void startFrom(Activity activity, String goodid) {
        Intent intent = new Intent(activity, CoursePackageActivity.class);
        intent.putExtra("goodsID", goodid);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    public static void startFrom(Fragment fragment, String goodid) {
        Intent intent = new Intent(fragment.getActivity(), CoursePackageActivity.class);
        intent.putExtra("goodsID", goodid);
        ActivityNavigator.ActivityRouter.start(fragment, intent);
    }

    /**
     * initView must run before setListener, because setListener registers a listener on the
     * adapter that initView creates.
     */
    @Override
    protected void onViewCreated() {
        goods_id = getIntent().getStringExtra("goodsID");
        initView();
        setListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on every resume, so it reloads after returning from login, the
        // cart or an order screen. It starts again from page 1.
        currentPage = 1;
        getCoursePackageList();
    }

    /**
     * Reads the parent id and the stored coordinates again on each call, so a login between two
     * requests is picked up. The page size is fixed at 5.
     */
    public void getCoursePackageList() {
        parentId = UserSession.getParentId();
        String latitude = LocationPreferences.getLatitude();
        String longitude = LocationPreferences.getLongitude();
        _presenter.loadCoursePackages(goods_id, parentId, currentPage, 5, latitude, longitude);
    }

    /**
     * The badge is attached to iv_shopping_car, so that view must already be bound. The adapter
     * made here is kept for setListener and the response handlers.
     */
    public void initView() {
        bv_shopping_cart_count = new BadgeView(this, iv_shopping_car);
        bv_shopping_cart_count.setBadgePosition(BadgeView.POSITION_CENTER);
        bv_shopping_cart_count.setBadgeBackgroundColor(Color.parseColor("#ff514c"));
        bv_shopping_cart_count.setTextSize(10);
        rcv_course_package.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CoursePackageAdapter(this);
        rcv_course_package.setAdapter(adapter);
    }

    /**
     * All three list triggers go through getCoursePackageList. The empty page's refresh and
     * pull-to-refresh restart at page 1, while load-more asks for the next page.
     */
    public void setListener() {
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getCoursePackageList();
            }
        });
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped at once instead of when the response arrives.
                stl_load_more.setRefreshing(false);
                currentPage = 1;
                getCoursePackageList();
            }
        });
        stl_load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with total_page 3, a load-more at currentPage 2 requests page 3. At
                // currentPage 3 it toasts and stops the loading footer itself, since no request is
                // made and no response will stop it.
                if (total_page > currentPage) {
                    currentPage++;
                    getCoursePackageList();
                } else {
                    toastMsg("没有更多了");
                    stl_load_more.setLoadingMore(false);
                }
            }
        });
        adapter.setCoursePackageListener(new CoursePackageAdapter.CoursePackageListener() {
            @Override
            public void onCourseClick(String goodsId) {
                AppConfigHelper.openCourseDetail(visitActivity(), goodsId);
            }

            // Logged-in users are sent to SubOrderActivity with a one-element list holding this
            // package id. Logged-out users go to LoginActivity, and onResume reloads the list when
            // they come back.
            @Override
            public void onAddToCartClick(String package_id, int position) {
                if (UserSession.isLoggedIn()) {
                    parentId = UserSession.getParentId();
                    List<String> packIds = new ArrayList<String>();
                    packIds.add(package_id);
                    SubOrderActivity.startFrom(CoursePackageActivity.this, parentId, packIds, "2");
                } else {
                    LoginActivity.startFrom(getActivity(), null);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_package;
    }

    @Override
    protected CoursePackagePresenter createPresenter() {
        return new CoursePackagePresenter();
    }

    /**
     * Only the cart icon is bound to this method, so the switch has a single case.
     */
    @OnClick(R.id.iv_shopping_car)
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_shopping_car:
                ShopCarActivity.startFrom(getActivity());
                break;
        }
    }


    /**
     * Hides the swipe list so the empty page is shown in its place.
     */
    @Override
    public void displayEmptyPage() {
        stl_load_more.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    /**
     * A false status leaves the current rows untouched. On page 1 it clears subGoodsList, updates
     * the badge and rebuilds the rows; on later pages it builds a fresh list and appends it.
     */
    @Override
    public void refreshCoursePackageList(GoodsPackagesListResponse response) {
        if (response.status) {
            stl_load_more.setVisibility(View.VISIBLE);
            emptyPage.setVisibility(View.GONE);
            if (currentPage == 1) {
                subGoodsList.clear();
                GoodsPackagesListResponse.ResultBean resultBean = response.result;
                GoodsPackagesListResponse.ResultBean.DataBean dataBean = null;
                // The cart count is read only from page-1 responses; later pages leave the badge
                // as it is.
                shopCarCount = resultBean.shiopping_cart_num;

                if (shopCarCount > 0) {
                    bv_shopping_cart_count.setText(shopCarCount + "");
                    bv_shopping_cart_count.show();
                } else {
                    bv_shopping_cart_count.hide(true);
                }

                // Both values arrive as strings, and a non-numeric value makes Integer.parseInt
                // throw NumberFormatException.
                total = Integer.parseInt(resultBean.total);
                total_page = Integer.parseInt(resultBean.total_page);
                // Each package becomes rows in this order: a header (itemType 1) with name and
                // dates, its goods (itemType 2, set on the response objects themselves), then a
                // footer (itemType 3) with id, cart flag and prices. Example: two packages holding
                // 3 goods and 1 good give 5 + 3 = 8 rows.
                for (int i = 0; i < resultBean.data.size(); i++) {
                    dataBean = resultBean.data.get(i);
                    GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean package_header =
                            new GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean();
                    package_header.itemType = 1;
                    package_header.package_name = dataBean.package_name;
                    package_header.end_date = dataBean.end_date;
                    package_header.start_date = dataBean.start_date;
                    subGoodsList.add(package_header);
                    for (GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean goodsBean : dataBean.sub_goods) {
                        goodsBean.itemType = 2;
                        subGoodsList.add(goodsBean);
                    }
                    GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean package_footer =
                            new GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean();
                    package_footer.itemType = 3;
                    package_footer.package_id = dataBean.package_id;
                    package_footer.is_shiopping_cart = dataBean.is_shiopping_cart;
                    package_footer.payment_price = dataBean.payment_price;
                    package_footer.discount_money = dataBean.discount_money;
                    package_footer.is_buy = dataBean.is_buy;
                    subGoodsList.add(package_footer);
                }
                adapter.setItems(subGoodsList);
            } else {
                // Stops the load-more footer that onLoadMore started.
                stl_load_more.setLoadingMore(false);
                List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> addList = new ArrayList<>();
                GoodsPackagesListResponse.ResultBean resultBean = response.result;
                GoodsPackagesListResponse.ResultBean.DataBean dataBean = null;
                total = Integer.parseInt(resultBean.total);
                total_page = Integer.parseInt(resultBean.total_page);
                // Builds rows with the same header, goods and footer pattern into addList, so the
                // rows already shown stay in place.
                for (int i = 0; i < resultBean.data.size(); i++) {
                    dataBean = resultBean.data.get(i);
                    GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean package_header =
                            new GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean();
                    package_header.itemType = 1;
                    package_header.package_name = dataBean.package_name;
                    package_header.end_date = dataBean.end_date;
                    addList.add(package_header);
                    for (GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean goodsBean : dataBean.sub_goods) {
                        goodsBean.itemType = 2;
                        addList.add(goodsBean);
                    }
                    GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean package_footer =
                            new GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean();
                    package_footer.itemType = 3;
                    package_footer.package_id = dataBean.package_id;
                    package_footer.is_shiopping_cart = dataBean.is_shiopping_cart;
                    package_footer.payment_price = dataBean.payment_price;
                    package_footer.discount_money = dataBean.discount_money;
                    addList.add(package_footer);
                }
                adapter.appendItems(addList);
            }
        }
    }

    /**
     * On success it raises the local cart count, shows the new count with the badge animation, and
     * marks the row at position in subGoodsList with "1" before redrawing only that row.
     */
    @Override
    public void addShopCarState(AddShopCarStateResponse response, int position) {
        if (response.status) {
            toastMsg("加入购物车成功");
            shopCarCount++;
            bv_shopping_cart_count.setText(String.valueOf(shopCarCount));
            bv_shopping_cart_count.toggle(getAnima(), null);
            bv_shopping_cart_count.show();
            subGoodsList.get(position).is_shiopping_cart = "1";
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void displayErrorPage(String msg) {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }

    /**
     * Builds a single animation on first use: a slide of 40 pixels from the left into place over
     * 1000 ms with a bounce. Later calls return that same instance.
     */
    public TranslateAnimation getAnima() {
        if (anim == null) {
            anim = new TranslateAnimation(-40, 0, 0, 0);
            anim.setInterpolator(new BounceInterpolator());
            anim.setDuration(1000);
        }
        return anim;
    }

    /**
     * Returns this activity for helpers that take an Activity argument.
     */
    public Activity getActivity() {
        return this;
    }
}
