/*
 * Shows the signed-in user's shopping cart as an expandable list, grouped by campus, with one
 * extra group for expired items, and lets the user select, delete or settle entries. onResume
 * calls getShopCarDetail, which resets the lists and footer and then asks the presenter to load
 * the cart. The presenter answers through refreshShopCarDetails or displayErrorPage. The
 * ShopCarAdapter is given onShopCarListener, whose callbacks update the totals, delete items
 * through the presenter, or start order verification. Verification answers arrive in
 * subOrderVerifySuccess or subOrderVerifyError, and the edit button swaps the footer between a
 * settle panel and a delete panel.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.bus.event.ShopCarChangedEvent;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.timetable.contract.TimetableView;
import com.renteto.parents.x.ui.timetable.adapter.ShopCarAdapter;
import com.renteto.parents.x.ui.timetable.presenter.ShopCarDetailPresenter;
import com.renteto.parents.x.ui.timetable.entity.CourseInfo;
import com.renteto.parents.x.ui.timetable.entity.LessonInfo;
import com.renteto.parents.x.ui.timetable.view.ShopCarDetailView;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.adapter.SuborderAdapter;
import com.renteto.parents.x.widget.dialog.AdapterDialog;
import com.renteto.parents.x.widget.dialog.DefaultDialogHolder;
import com.renteto.parents.x.widget.dialog.DialogHolder;
import com.renteto.parents.x.widget.dialog.OnDialogItemClickListener;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarActivity extends BaseMvpActivity<ShopCarDetailView, ShopCarDetailPresenter> implements ShopCarDetailView {
    public static final String TAG = "PayOrderSuccessActivity";

    @Bind(R.id.swipe_target)
    ExpandableListView swipe_target;
    @Bind(R.id.tv_shop_car_edit)
    TextView tv_shop_car_edit;
    @Bind(R.id.id_cb_select_all)
    CheckBox id_cb_select_all;
    @Bind(R.id.id_tv_delete_all)
    TextView id_tv_delete_all;


    @Bind(R.id.id_ll_normal_all_state)
    LinearLayout id_ll_normal_all_state;
    @Bind(R.id.id_ll_editing_all_state)
    LinearLayout id_ll_editing_all_state;
    @Bind(R.id.id_tv_totalCount_jiesuan)
    TextView id_tv_totalCount_jiesuan;
    @Bind(R.id.id_tv_totalPrice)
    TextView id_tv_totalPrice;
    @Bind(R.id.id_rl_foot)
    RelativeLayout id_rl_foot;
    @Bind(R.id.id_rl_cart_is_empty)
    RelativeLayout id_rl_cart_is_empty;
    @Bind(R.id.id_rl_normal_all_state)
    RelativeLayout id_rl_normal_all_state;
    @Bind(R.id.tv_course_select_count)
    TextView tv_course_select_count;
    @Bind(R.id.tv_course_detail)
    TextView tv_course_detail;
    @Bind(R.id.tv_go_select)
    TextView tv_go_select;

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    private SuborderAdapter adapter;

    /**
     * A logged-in user goes straight to the cart. Otherwise a login target naming this class is
     * built and the login screen for the configured mode is opened. If loginMode matches neither
     * case, nothing is opened.
     */
    public static void startFrom(Activity activity) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, ShopCarActivity.class);
            ActivityNavigator.router.start(activity, intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.activityClass = ShopCarActivity.class;
            switch (LoginConfig.loginMode) {
                case login001:
                    LoginActivity.startFrom(activity, target);
                    break;
                case login002:
                    Login002Activity.startFrom(activity, target);
                    break;
            }
        }
    }

    private boolean hasGoods = false;

    /**
     * initView must come first, because setListener calls shopCarAdapter, which initView creates.
     */
    @Override
    protected void onViewCreated() {
        initView();
        setListener();
    }

    /**
     * Both refresh gestures reload the whole cart.
     */
    public void setListener() {
        shopCarAdapter.setListener(onShopCarListener);
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner is stopped at once, and the reload then shows its own state
                // through initLoding and the presenter callback.
                stl_load_more.setRefreshing(false);
                getShopCarDetail();
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                getShopCarDetail();
            }
        });
    }

    /**
     * Hides the list, the empty-cart panel, the footer and the edit button, so only the error page
     * that displayErrorPage opens stays in view.
     */
    private void ctrlViewError() {
        swipe_target.setVisibility(View.GONE);
        id_rl_cart_is_empty.setVisibility(View.GONE);
        id_rl_foot.setVisibility(View.GONE);
        tv_shop_car_edit.setVisibility(View.GONE);
    }

    /**
     * 是购物车是否为空
     */
    private void setupViewsShow(boolean hasGoods) {
        // hasGoods is true when the cart has goods. The list, foot and edit button then show, and
        // the empty-cart panel hides; false does the reverse.
        if (hasGoods) {
            swipe_target.setVisibility(View.VISIBLE);
            id_rl_cart_is_empty.setVisibility(View.GONE);
            id_rl_foot.setVisibility(View.VISIBLE);
            tv_shop_car_edit.setVisibility(View.VISIBLE);

            id_rl_foot.setVisibility(View.VISIBLE);
        } else {
            swipe_target.setVisibility(View.GONE);
            id_rl_cart_is_empty.setVisibility(View.VISIBLE);
            id_rl_foot.setVisibility(View.GONE);
            tv_shop_car_edit.setVisibility(View.GONE);

            id_rl_foot.setVisibility(View.GONE);
        }
    }

    private ShopCarAdapter shopCarAdapter;
    /**
     * Entry i of parentMapList is a group, stored under the key "parentName", and entry i of
     * childMapList_list holds that group's children, each stored under "childName". The two lists
     * must stay the same length.
     */
    List<Map<String, Object>> parentMapList = new ArrayList<>();//父组件要显示的数据
    List<List<Map<String, Object>>> childMapList_list = new ArrayList<>();//子组件要显示的数据
    /**
     * Ids of the expired items from the latest load. clearOverdueItems sends these for deletion.
     */
    private List<String> overdueListIds;

    /**
     * Reloads the cart each time the screen returns to the foreground, not only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getShopCarDetail();
    }

    /**
     * Does nothing when no user is logged in. Otherwise it sends the user id and the current
     * latitude and longitude strings to the presenter.
     */
    public void getShopCarDetail() {
        if (UserSession.isLoggedIn()) {
            initLoding();
            String latitude = CityNameFormatter.getLatitude();
            String longitude = CityNameFormatter.getLongitude();
            _presenter.loadShopCarDetails(UserSession.getUserId(), latitude, longitude);
        }
    }

    /**
     * Dismisses the settle dialog if it is showing, then zeroes the select-all box, the item count
     * and the total before new data arrives.
     */
    public void initLoding() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        //初始化数据
        parentMapList = new ArrayList<>();
        // Both fields now point to fresh empty lists. refreshShopCarDetails fills these new lists
        // and passes them to the adapter through setData.
        childMapList_list = new ArrayList<>();
        shopCarAdapter.notifyDataSetChanged();
        id_cb_select_all.setChecked(false);
        tv_course_select_count.setText(getString(R.string.course_select_count, "0"));
        id_tv_totalPrice.setText(getString(R.string.total, "0.00"));
    }

    /**
     * The adapter is built with the list instances that exist when the activity is created.
     */
    public void initView() {
        shopCarAdapter = new ShopCarAdapter(this, parentMapList, childMapList_list);
        swipe_target.setAdapter(shopCarAdapter);

        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    /**
     * Receives clicks on the five footer and header buttons and dispatches them by view id.
     */
    @OnClick({R.id.tv_shop_car_edit, R.id.id_cb_select_all, R.id.id_tv_totalCount_jiesuan, R.id.id_tv_delete_all, R.id.tv_go_select})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_car_edit:
                if (view instanceof TextView) {
                    TextView tv = ((TextView) view);
                    ShopCarAdapter currentAdapter = shopCarAdapter;
                    // The button's text toggles between the two literals set by
                    // changeFootShowDeleteView. A match with the non-editing text means the user
                    // is entering edit mode, and any other text leaves it.
                    if ("编辑".equals(tv.getText())) {
                        shopCarAdapter.setEditing(true);
                        changeFootShowDeleteView(true);
                    } else {
                        shopCarAdapter.setEditing(false);
                        changeFootShowDeleteView(false);
                    }
                }
                break;
            case R.id.tv_go_select:
                CourseListWebViewActivity.startFrom(visitActivity(), new SearchFilter.Builder().forCourse());
                break;
            // CompoundButton toggles its checked state before the click listener runs, so
            // isChecked() already holds the new value that is applied to every item.
            case R.id.id_cb_select_all:
                if (view instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) view;
                    shopCarAdapter.setAllChecked(checkBox.isChecked());
                }
                break;
            case R.id.id_tv_totalCount_jiesuan:
                shopCarAdapter.settle();
                break;
            case R.id.id_tv_delete_all:
                shopCarAdapter.deleteSelected();
                break;
        }
    }

    /**
     * Editing swaps the normal and editing panels using INVISIBLE, so they keep their layout
     * space, and removes the total row and course detail with GONE. Leaving edit mode reverses
     * every change.
     */
    public void changeFootShowDeleteView(boolean isEditing) {
        if (isEditing) {
            tv_shop_car_edit.setText("完成");
            id_ll_normal_all_state.setVisibility(View.INVISIBLE);
            id_ll_editing_all_state.setVisibility(View.VISIBLE);

            id_rl_normal_all_state.setVisibility(View.GONE);
            tv_course_detail.setVisibility(View.GONE);
        } else {
            tv_shop_car_edit.setText("编辑");
            id_ll_normal_all_state.setVisibility(View.VISIBLE);
            id_ll_editing_all_state.setVisibility(View.INVISIBLE);

            id_rl_normal_all_state.setVisibility(View.VISIBLE);
            tv_course_detail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ShopCarDetailPresenter createPresenter() {
        return new ShopCarDetailPresenter();
    }

    /**
     * After an edit succeeds, the cart is reloaded and a ShopCarChangedEvent is posted on RxBus so
     * other subscribers learn the cart changed.
     */
    @Override
    public void editShopCarState(EditShopCarStateResponse response) {
        getShopCarDetail();
        RxBus.post(new ShopCarChangedEvent());
    }

    @Override
    public void displayErrorPage() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
        ctrlViewError();
    }

    /**
     * Every load leaves edit mode and hides the error page. A null list shows the empty-cart
     * panel, while a non-null empty list still takes the goods branch and yields no groups.
     */
    @Override
    public void refreshShopCarDetails(List<ShopCarDetailResponse.ResultBean> data) {
        emptyPage.setVisibility(View.GONE);
        id_rl_foot.setVisibility(View.VISIBLE);
        shopCarAdapter.setEditing(false);
        changeFootShowDeleteView(false);

        int position = 0;
        if (data == null) {
            setupViewsShow(false);
        } else {
            setupViewsShow(true);
            //查找商品的时候，把过期的商品找出来，需要的时候调用删除按钮即可自动删除过期商品
            overdueListIds = new ArrayList<>();
            List<Map<String, Object>> overdueMapList = new ArrayList<>();

            //组装父Item
            for (int i = 0; i < data.size(); i++) {
                LessonInfo parentItemInfo = new LessonInfo();
                ShopCarDetailResponse.ResultBean campus_sub_goods = data.get(i);
                Map<String, Object> parentItemMap = new HashMap<>();

                // The group's LessonInfo carries the campus id in endTime and the campus name in
                // both title and status.
                parentItemInfo.endTime = campus_sub_goods.campus_id;
                parentItemInfo.setTitle(campus_sub_goods.campus_name);
                parentItemInfo.status = campus_sub_goods.campus_name;
                parentItemMap.put("parentName", parentItemInfo);

                //组装子Item
                List<Map<String, Object>> itemChildList = new ArrayList<>();

                //sub_goods列表
                for (int j = 0; j < campus_sub_goods.campus_sub_goods.size(); j++) {
                    ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean subGoodsMerchantBean = campus_sub_goods.campus_sub_goods.get(j);
                    //sub_goods数组
                    for (int k = 0; k < subGoodsMerchantBean.sub_goods.size(); k++) {
                        position++;
                        Map<String, Object> childItemMap = new HashMap<>();
                        ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean childItemInfo = subGoodsMerchantBean.sub_goods.get(k);

                        // Expired entries go to the separate expired group unchanged, skipping the
                        // type handling below.
                        if ("1".equals(childItemInfo.is_overdue)) {
                            //is_overdue为1 是过期商品,将此商品的ID添加到overdueListIds
                            overdueListIds.add(childItemInfo.id);
                            childItemMap.put("childName", childItemInfo);
                            //然后添加到overdueMapList
                            overdueMapList.add(childItemMap);
                        } else {
                            // In type "2" and type "1" beans the first entry is flagged isHead.
                            // Type "2" copies the bean's discount plan onto each entry. Type "1"
                            // overwrites each entry's id, prices and package fields with the
                            // bean's, so a type "1" bean with three entries gives three children
                            // sharing the bean's id. Types "3", "4" and any other value keep the
                            // entry as received.
                            if ("2".equals(subGoodsMerchantBean.type)) {
                                if (k == 0) {
                                    childItemInfo.isHead = true;
                                }
                                childItemInfo.discount_plans_id = subGoodsMerchantBean.discount_plans_id;
                                childItemInfo.discount_plans_name = subGoodsMerchantBean.discount_plans_name;
                            } else if ("1".equals(subGoodsMerchantBean.type)) {
                                if (k == 0) {
                                    childItemInfo.isHead = true;
                                }
                                childItemInfo.id = subGoodsMerchantBean.id;
                                childItemInfo.original_price = subGoodsMerchantBean.original_price;
                                childItemInfo.package_price = subGoodsMerchantBean.package_price;
                                childItemInfo.books_money_sum = subGoodsMerchantBean.books_money_sum;
                                childItemInfo.discount_money = subGoodsMerchantBean.discount_money;
                                childItemInfo.package_id = subGoodsMerchantBean.package_id;
                                childItemInfo.is_overdue = subGoodsMerchantBean.is_overdue;
                                childItemInfo.payment_price = subGoodsMerchantBean.payment_price;
                                childItemInfo.package_name = subGoodsMerchantBean.package_name;
                            } else if ("3".equals(subGoodsMerchantBean.type)) {
                                //无需额外处理
                            } else if ("4".equals(subGoodsMerchantBean.type)) {
                                //无需额外处理
                            }
                            childItemMap.put("childName", childItemInfo);
                            itemChildList.add(childItemMap);
                        }
                    }
                }
                // A campus whose entries are all expired, or that has none, adds no group, which
                // keeps the parent and child lists parallel.
                if (!itemChildList.isEmpty()) {
                    //封装自Item
                    parentMapList.add(parentItemMap);
                    childMapList_list.add(itemChildList);
                }
            }
            //组装过期Item
            if (!overdueMapList.isEmpty()) {
                // The expired group always comes last. It has no campus data and is marked by
                // startTime "1".
                LessonInfo lessonInfo = new LessonInfo();
                lessonInfo.startTime = "1";
                Map<String, Object> parentItemMap = new HashMap<>();
                parentItemMap.put("parentName", lessonInfo);
                parentMapList.add(parentItemMap);
                childMapList_list.add(overdueMapList);
            }

            shopCarAdapter.setData(parentMapList, childMapList_list);

            //全部展开(默认是折叠的)
            for (int i = 0; i < parentMapList.size(); i++) {
                swipe_target.expandGroup(i);
            }
        }
    }

    /**
     * Tags of the last course sent for verification when only one course was chosen.
     */
    private List<String> selectSubOrderList = new ArrayList<>();
    /** 课程选择提示不同时可弹出 sheetDialog */
    private DialogHolder holder;
    /**
     * The settle dialog is built once and reused. initLoding dismisses it on each reload.
     */
    private AdapterDialog dialog;
    /**
     * The course list the settle dialog currently shows. The submit callback reads from it by
     * position.
     */
    private List<CourseInfo> dialogCourses;

    /**
     * Callbacks the ShopCarAdapter uses to reach this screen's views and presenter.
     */
    private TimetableView onShopCarListener = new TimetableView() {
        @Override
        public void showAllTicked(boolean allTicked) {
            id_cb_select_all.setChecked(allTicked);
        }

        @Override
        public void openCampus(String campusId) {
            AppConfigHelper.openCampusDetail(visitActivity(), campusId);
        }

        @Override
        public void settle(List<CourseInfo> courses, List<String> overdueNames) {
            // Any expired name blocks settling. Each name is formatted with course_name, a fixed
            // suffix is added, and the result is shown in a tip dialog before returning.
            if (!overdueNames.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String courseName : overdueNames) {
                    stringBuilder.append(getString(R.string.course_name, courseName));
                }
                stringBuilder.append("已失效，暂不能报名，请重新选择");
                displayErrorStateDialog(stringBuilder.toString());
                return;
            }

            // One chosen course is verified straight away. Several open a bottom sheet where each
            // row is verified separately. None shows a toast.
            if (courses.size() > 0) {
                if (courses.size() == 1) {
                    CourseInfo courseInfo = courses.get(0);
                    selectSubOrderList = courseInfo.tags;
                    _presenter.submitOrderVerification(UserSession.getUserId(), selectSubOrderList);
                } else {
                    dialogCourses = courses;
                    // The dialog adapter is created once. Its submit callback reads dialogCourses
                    // rather than this call's courses, so a reused adapter still submits from the
                    // latest list.
                    if (adapter == null || holder == null) {
                        holder = new DefaultDialogHolder();
                        adapter = new SuborderAdapter(getActivity(), new SuborderAdapter.OnSuborderClickListener() {
                            @Override
                            public void onSubmitClick(int position) {
                                CourseInfo courseInfo = dialogCourses.get(position);
                                _presenter.submitOrderVerification(UserSession.getUserId(), courseInfo.tags);
                            }
                        });
                    }
                    adapter.setItems(courses);
                    showAdapterDialog(holder, Gravity.BOTTOM, adapter, false);
                }
            } else {
                toastMsg("您还没有选择结算商品");
            }
        }

        // The dialog is built only on the first call. Later calls ignore their arguments and reuse
        // the first holder, gravity, adapter and cancel setting, and the shared adapter has
        // already been refilled by setItems.
        private void showAdapterDialog(DialogHolder holder, int gravity, BaseAdapter adapter, boolean isCancelable) {
            if (dialog == null) {
                //添加Dialog尾部
                View footerView = View.inflate(getActivity(), R.layout.merchant_dialog_foot, null);

                dialog = AdapterDialog.create(getActivity())
                        .setHolder(holder)
                        .setFooter(footerView)
                        .setHeader(R.layout.merchant_dialog_head)
                        .setHeadEnabled(false)
                        .setGravity(gravity)
                        .setAdapter(adapter)
                        .setOnItemClickListener(new OnDialogItemClickListener() {
                            @Override
                            public void onItemClick(AdapterDialog dialog, Object node, View view, int pos) {
                            }
                        })
                        .setCancelable(isCancelable)
                        .build();

                //添加点击事件
                footerView.findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        }

        @Override
        public void deleteItems(List<String> cartIds) {
            // An empty selection only shows a toast. Otherwise the ids go to the presenter for
            // editing.
            if (cartIds.isEmpty()) {
                toastMsg("请先选择删除的课程");
            } else {
                _presenter.editShopCarItems(cartIds);
            }
        }

        @Override
        public void openCourse(String goodsId) {
            AppConfigHelper.openCourseDetail(visitActivity(), goodsId);
        }

        @Override
        public void openCourseList(String unused) {
            CourseListWebViewActivity.startFrom(visitActivity(), new SearchFilter.Builder().forCourse());
        }

        // count is shown through the course_select_count format, and total is not used here.
        @Override
        public void showTickedTotal(int count, String totalText, double total) {
            tv_course_select_count.setText(getString(R.string.course_select_count, "" + count));
            // The total label shows the totalText string as passed in.
            id_tv_totalPrice.setText(getString(R.string.total, totalText));
        }

        @Override
        public void openDiscountRule(String discountId) {
            // The page URL is DISCOUNT_RULE_URL with the discount id appended directly.
            WebClientKotActivity.Companion.openFromActivity(visitActivity(), "优惠规则", AppColors.DISCOUNT_RULE_URL + discountId, false);
        }

        @Override
        public void showHasGoods(boolean hasGoods) {
            setupViewsShow(hasGoods);
        }

        @Override
        public void clearOverdueItems() {
            // Sends the expired ids from the latest load for deletion. An empty list sends
            // nothing.
            if (!overdueListIds.isEmpty()) {
                _presenter.editShopCarItems(overdueListIds);
            }
        }
    };

    /**
     * Opens the order page with the verified parent id and cart ids.
     */
    @Override
    public void subOrderVerifySuccess(String parentId, List<String> cartIds) {
        SubOrderActivity.startFrom(this, parentId, cartIds, "1");
    }

    @Override
    public void subOrderVerifyError(String errorCode, OrderVerificationResponse res) {
        // Each known error code takes its message from a different part of the response. For
        // example, repeat_course ["A","B"] formats A and then B with course_name before the
        // suffix. Codes not listed show nothing.
        if ("API_GOODS_429".equals(errorCode)) {
            List<String> repeatCourses = res.result.repeat_course;
            StringBuilder stringBuilder = new StringBuilder();
            for (String courseName : repeatCourses) {
                stringBuilder.append(getString(R.string.course_name, courseName));
            }
            stringBuilder.append("选择重复，请重新选择");
            displayErrorStateDialog(stringBuilder.toString());
        } else if ("API_GOODS_431".equals(errorCode)) {
            List<String> overdueList = res.result.overdue_goods;
            StringBuilder stringBuilder = new StringBuilder();
            for (String courseName : overdueList) {
                stringBuilder.append(getString(R.string.course_name, courseName));
            }
            stringBuilder.append("已失效，暂不能报名，请重新选择");
            displayErrorStateDialog(stringBuilder.toString());
        } else if ("API_GOODS_430".equals(errorCode)) {
            displayErrorStateDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报"
                    + res.result.max_number + "门课程");
        } else if ("API_GOODS_436".equals(errorCode)) {
            displayErrorStateDialog("一个订单中有多个商家");
        }
    }

    /**
     * Shows a one-button tip dialog that the back key can close but a touch outside it cannot.
     */
    public void displayErrorStateDialog(String msg) {
        new TipDialog.Builder()
                .setContext(visitActivity())
                .setMessage(msg)
                .setTitle("提示")
                .setConfirmText("我知道了")
                .setCancelable(true)
                .setCancelOnTouchOutside(false)
                .setConfirmListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {

                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }


    /**
     * Identifies this screen with the TAG constant.
     */
    @Override
    public String host() {
        return TAG;
    }

    /**
     * Gives the anonymous listener classes and the dialog builders this activity as their Context.
     */
    public Activity getActivity() {
        return this;
    }
}
