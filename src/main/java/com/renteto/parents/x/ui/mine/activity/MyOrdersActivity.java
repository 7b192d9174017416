/*
 * Shows the parent's orders as five status tabs over a pull-to-refresh ListView, with a filter
 * popup for child and goods type. The tabs, the filter popup and the empty page all read and write
 * the static MineStatus.orderStatus and goodsType, while the chosen child lives in the child
 * field, and each reload passes these three values to the presenter. The MyOrdersView callbacks
 * here fill, append or empty the list, end the refresh indicators and, after a delete or cancel,
 * reload. Row actions from the adapter open detail, payment, evaluation and campus screens or
 * confirm dialogs.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.QueryRetractCourseDetailResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailActivity;
import com.renteto.parents.x.ui.mine.adapter.OrderAdapterCallbacks;
import com.renteto.parents.x.ui.mine.adapter.viewholder.OrderVH;
import com.renteto.parents.x.ui.mine.util.MineStatus;
import com.renteto.parents.x.ui.mine.presenter.MyOrdersPresenter;
import com.renteto.parents.x.ui.mine.view.MyOrdersView;
import com.renteto.parents.x.ui.mine.widget.EvaluationCoursePopup;
import com.renteto.parents.x.ui.mine.widget.OrderStatusFilterPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.MyOrderDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的订单列表界面
 */
public class MyOrdersActivity extends BaseMvpActivity<MyOrdersView, MyOrdersPresenter> implements MyOrdersView {

    private static final String TAG = "MyOrdersActivity";
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.tabIndicator)
    TabLayout tabIndicator;
    /**
     * Holds the order id for the delete dialog, which is built once; its listener reads this
     * field, so each confirm acts on the id from the latest tap.
     */
    private String tmpDeleteOrderId;
    /**
     * Same role as tmpDeleteOrderId, for the reused cancel dialog.
     */
    private String tmpCancelOrderId;
    private TipDialog stopEvaluatingTipDialog;
    private OrderStatusFilterPopupWindow orderStatusFilterPopupWindow;
    private OrderAdapterCallbacks ordersAdapter;
    private EvaluationCoursePopup evaluationCoursesPopupWindow;
    private TipDialog deleteOrderTipDialog;
    private TipDialog cancelOrderTipDialog;
    private TipDialog simpleTipDialog;
    private TipDialog stopRetractCourseTipDialog;
    /**
     * Returned from host() as this screen's tag.
     */
    public static final String FINISHTAG = "PayOrderSuccessActivity";

    /**
     * Launch arguments: orderStatus is the status filter for the first load and tabPosition the
     * tab selected at start, 0 to 4. Being Serializable, it can travel as an Intent extra and as
     * the login target's payload.
     */
    public static class OrderFilterArguments implements Serializable {
        public int orderStatus;
        public int tabPosition;

        public OrderFilterArguments(int orderStatus, int tabPosition) {
            this.orderStatus = orderStatus;
            this.tabPosition = tabPosition;
        }
    }

    /**
     * Opens the list at once when a user is logged in; otherwise hands the same arguments and this
     * class to the login screen chosen by LoginConfig.loginType. A login type other than the two
     * handled starts nothing. Example: startFrom(a, 2, 7) opens on the third tab with status 7.
     */
    public static void startFrom(Activity activity, int tabPosition, int orderStatus) {
        OrderFilterArguments arguments = new OrderFilterArguments(orderStatus, tabPosition);
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, MyOrdersActivity.class);
            intent.putExtra("PARCELABLE_ARGUMENTS", arguments);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = arguments;
            target.activityClass = MyOrdersActivity.class;
            switch (LoginConfig.loginType) {
                case login001:
                    LoginActivity.startFrom(activity, target);
                    break;
                case login002:
                    Login002Activity.startFrom(activity, target);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected MyOrdersPresenter createPresenter() {
        return new MyOrdersPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orders;

    }

    @Override
    protected void onViewCreated() {
        initViews();
    }

    private void initViews() {
        // A launch without this extra falls back to the first tab and status 0.
        OrderFilterArguments arguments = (OrderFilterArguments) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (arguments == null) {
            arguments = new OrderFilterArguments(0, 0);
        }
        // MineStatus is static, so its values outlive this screen. orderStatus is reset from the
        // launch arguments here, and goodsType to 0, the goods type of the first load.
        MineStatus.orderStatus = arguments.orderStatus;
        MineStatus.goodsType = 0;
        //加载tab
        //index 0
        TabLayout.Tab tab = tabIndicator.newTab();
        tab.setText(R.string.text_order_all);
        // Only the tab whose index equals tabPosition is added as selected. The listener is
        // attached after all five tabs, so this first selection does not reach it, and the first
        // load comes from setFilter at the end.
        tabIndicator.addTab(tab, 0, (arguments.tabPosition == 0));
        //index 1
        tab = tabIndicator.newTab();
        tab.setText(R.string.text_order_paying);
        tabIndicator.addTab(tab, 1, (arguments.tabPosition == 1));
        //index 2
        tab = tabIndicator.newTab();
        tab.setText(R.string.text_order_evaluating);
        tabIndicator.addTab(tab, 2, (arguments.tabPosition == 2));
        //index 3
        tab = tabIndicator.newTab();
        tab.setText(R.string.text_order_paid);
        tabIndicator.addTab(tab, 3, (arguments.tabPosition == 3));
        //index 4
        tab = tabIndicator.newTab();
        tab.setText(R.string.text_order_canceled);
        tabIndicator.addTab(tab, 4, (arguments.tabPosition == 4));
        //tab 切换监听
        tabIndicator.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int status = MineStatus.orderStatus;
                // The tab position maps to an order status: 0→0, 1→1, 2→7, 3→2, 4→5. The filter
                // popup listener and displayEmptyPage rely on the same pairs, so all three must
                // change together. A position outside 0–4 keeps the current orderStatus.
                switch (tab.getPosition()) {
                    case 0:
                        status = 0;
                        break;
                    case 1:
                        status = 1;
                        break;
                    case 2:
                        status = 7;
                        break;
                    case 3:
                        status = 2;
                        break;
                    case 4:
                        status = 5;
                        break;
                }
                MineStatus.orderStatus = status;
                // A newly selected tab goes through setFilter, keeping the current child and goods
                // type.
                _presenter.setFilter(status, child, MineStatus.goodsType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again computes status with the same mapping, snaps the
                // indicator back, and forces a reload behind a processing dialog.
                int status = MineStatus.orderStatus;
                switch (tab.getPosition()) {
                    case 0:
                        tabIndicator.setScrollPosition(0, 0f, true);
                        status = 0;
                        break;
                    case 1:
                        tabIndicator.setScrollPosition(1, 0f, true);
                        status = 1;
                        break;
                    case 2:
                        tabIndicator.setScrollPosition(2, 0f, true);
                        status = 7;
                        break;
                    case 3:
                        tabIndicator.setScrollPosition(3, 0f, true);
                        status = 2;
                        break;
                    case 4:
                        tabIndicator.setScrollPosition(4, 0f, true);
                        status = 5;
                        break;
                }
                MineStatus.orderStatus = status;

                processingDialog();
                _presenter.refreshOrders(status, child, MineStatus.goodsType);
            }
        });
        //筛选弹层
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton())
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // isChildrenLoaded turns true only in displayFilterWindows, after the
                        // popup exists, so the else branch always has a popup to show. The first
                        // click, or any click after a null student list, asks for students
                        // instead, and the popup appears when displayFilterWindows runs.
                        if (!isChildrenLoaded) {
                            _presenter.loadStudents();
                        } else {
                            displayFilterPopupWindow();

                        }
                    }
                }));
        //刷新加载回调
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and load-more both reuse the current status, child and goods
                // type, so the list stays on the filter last chosen.
                _presenter.refreshOrders(MineStatus.orderStatus, child, MineStatus.goodsType);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMoreOrders(MineStatus.orderStatus, child, MineStatus.goodsType);
            }
        });
        //缺省页回调
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe layout is hidden while the empty or error page shows, so a processing
                // dialog marks the reload instead.
                processingDialog();
                _presenter.refreshOrders(MineStatus.orderStatus, child, MineStatus.goodsType);
            }
        });
        //列表滚动自动加载回调
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnAbsListLoadMoreListener(10) {
            @Override
            public void onLoadMore() {
                // When this scroll listener fires, it only sets the swipe layout's loading-more
                // state; no presenter call is made here.
                swipeToLoadLayout.setLoadingMore(true);
            }

        });
        // The initial load uses no child and a goods type of 0. Later loads use the child field
        // and MineStatus.goodsType.
        _presenter.setFilter(arguments.orderStatus, null, 0);
        // 通过反射重新布局TabLayout
        reflectFieldToReLayout();
    }


    /**
     * 反射
     */
    private void reflectFieldToReLayout() {
        // The relayout is posted to the view's queue so it runs after initViews returns, with the
        // five tabs already added.
        tabIndicator.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.relayoutTabLayout(tabIndicator);
            }
        });
    }

    @Override
    public void provideSingatrueInfo(String orderId) {
        // The order id goes in as the order_id query parameter after ApiConfig.webBaseUrl and the
        // fixed path. The URL is logged under the "argement" tag before the web screen opens.
        String url = ApiConfig.webBaseUrl + "view/Argement/argement.html?order_id=" + orderId;
        Log.d("argement", url);
        SignatrueWebActivity.startFrom(visitActivity(), url);
    }


    /**
     * The child picked in the filter popup, null until a filter is chosen; every later reload
     * passes it.
     */
    private StudentsResponse.Student child;
    boolean isChildrenLoaded = false;

    @Override
    public void displayFilterWindows(List<StudentsResponse.Student> students) {
        // A null list leaves isChildrenLoaded false, so the next filter click asks for students
        // again. The popup is still built and shown with the null list.
        if (students == null) {
            isChildrenLoaded = false;
        } else {
            isChildrenLoaded = true;
        }
        //按学员归类
        if (orderStatusFilterPopupWindow == null) {
            // The popup and its listener are created on the first call only; later calls just swap
            // in the new student list.
            orderStatusFilterPopupWindow = new OrderStatusFilterPopupWindow(this, students, new OrderStatusFilterPopupWindow.FilterSelectListener() {
                @Override
                public void onFilterSelected(StudentsResponse.Student student, int orderStatus, int goodsType) {
                    // A filter choice overwrites the shared status and goods type and the chosen
                    // child, so later refreshes, pulls and load-more calls keep it.
                    MineStatus.orderStatus = orderStatus;
                    MineStatus.goodsType = goodsType;
                    child = student;

                    // Reverse of the tab mapping: statuses 0, 1, 7, 2 and 5 move the indicator to
                    // tabs 0 to 4, and 3, 4 and 6, which have no tab, move it to tab 0. Any other
                    // status leaves it. Example: status 7 puts it on tab 2. setScrollPosition
                    // moves the indicator without selecting a tab, so the reload is the
                    // refreshOrders call below.
                    switch (orderStatus) {
                        case 0:
                            tabIndicator.setScrollPosition(0, 0f, true);
                            break;
                        case 1:
                            tabIndicator.setScrollPosition(1, 0f, true);
                            break;
                        case 7:
                            tabIndicator.setScrollPosition(2, 0f, true);
                            break;
                        case 2:
                            tabIndicator.setScrollPosition(3, 0f, true);
                            break;
                        case 5:
                            tabIndicator.setScrollPosition(4, 0f, true);
                            break;
                        case 3:
                        case 4:
                        case 6:
                            tabIndicator.setScrollPosition(0, 0f, true);
                            break;
                    }
                    processingDialog();
                    _presenter.refreshOrders(orderStatus, student, goodsType);
                }
            });
        } else {
            orderStatusFilterPopupWindow.setStudents(students);
        }
        displayFilterPopupWindow();
    }

    private void displayFilterPopupWindow() {
        // Needs the popup built by displayFilterWindows; it is shown over the toolbar's window
        // with bottom gravity.
        orderStatusFilterPopupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 填充订单内容
     */
    @Override
    public void fillParentOrders(List<ParentOrdersResponse.Result.ParentOrder> datas, int timeOut, boolean isRefresh) {
        // New data always brings the list back in view over the empty or error page.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // A first load or a refresh replaces the adapter, so refreshed data is never appended to
        // old rows. On the first refresh both branches run: start, then restart.
        if (ordersAdapter == null || isRefresh) {//首次加载或者刷新,需要创建新的适配器
            if (ordersAdapter == null) {
                OrderVH.ElapsedTimeBuffer.start();//首次创建,初始化缓冲时间
            }
            if (isRefresh) {
                OrderVH.ElapsedTimeBuffer.restart();//刷新时重置缓冲
            }
            ordersAdapter = new OrderAdapterCallbacks(datas, timeOut, actions);
            swipeTarget.setAdapter(ordersAdapter);
        } else {
            // Load-more keeps the adapter and appends the page, resetting the buffer just as a
            // refresh does.
            OrderVH.ElapsedTimeBuffer.restart();//加载更多时重置缓冲
            ordersAdapter.appendOrders(datas);
        }
    }

    public void displayErrorStateDialog() {
        // Single-button and not cancelable, so only the positive button, which dismisses it,
        // closes the dialog.
        new TipDialog.Builder().context(visitActivity()).message("校区报名的订单不能在APP支付哦~")
                .title("温馨提示")
                .positiveButton("我知道了").singleButton(true).cancelable(false).listener(new TipDialog.ConfirmDialogListener() {
            @Override
            public void onNegativeClick(DialogInterface dialog) {

            }

            @Override
            public void onPositiveClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        }).build().show();
    }


    /**
     * Row callbacks, handed to each new adapter in fillParentOrders.
     */
    private OrderAdapterCallbacks.OnOrderActionListener actions = new OrderAdapterCallbacks.OnOrderActionListener() {

        @Override
        public void onOrderClick(String orderId, int orderType) {
            // Course orders open MyOrderDetailsActivity; full-time class, one-to-one and rolling
            // orders open OneToOneOrderDetailActivity with their type. Any other type does
            // nothing.
            if (AppColors.OrderType.CourseType.getValue() == orderType) {
                MyOrderDetailsActivity.startFrom(visitActivity(), orderId);
            } else if (AppColors.OrderType.FullTimeClassType.getValue() == orderType || AppColors.OrderType.OtoType.getValue() == orderType || AppColors.OrderType.RollingType.getValue() == orderType) {
                OneToOneOrderDetailActivity.start(visitActivity(), orderId, orderType);
            }

        }

        @Override
        public void onPayClick(String orderId, String isOnline, int orderType) {
            // An is_online of "2" opens the notice dialog and does not start payment.
            if ("2".equals(isOnline)) {
                displayErrorStateDialog();
            } else {
                // Turns the order type into the string code the confirm screen gets: course "1",
                // one-to-one "2", rolling "3", full-time class "4". Example: a rolling order
                // passes "3". Any other type passes null.
                String type = null;
                if (AppColors.OrderType.CourseType.getValue() == orderType) {
                    type = "1";
                } else if (AppColors.OrderType.OtoType.getValue() == orderType) {
                    type = "2";
                } else if (AppColors.OrderType.RollingType.getValue() == orderType) {
                    type = "3";
                } else if (AppColors.OrderType.FullTimeClassType.getValue() == orderType) {
                    type = "4";
                }
                PayOrderConfirmActivity.startFrom(visitActivity(), orderId, false, type);
            }
        }

        @Override
        public void onCancelClick(String orderId) {
            displayCancelOrderTipDialog(orderId);
        }

        @Override
        public void onEvaluateClick(ParentOrdersResponse.Result.ParentOrder order) {
            // Only sub-orders whose is_finished is "1" count. With none, the tip dialog shows;
            // with one, its comment screen opens at once; with more, a popup lets the parent pick.
            // Example: three sub-orders with two finished open the popup with those two.
            if (order.sub_goods == null || order.sub_goods.size() == 0) {
                displayStopEvaluatingTipDialog();
            } else {
                List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> finishedCourses = new ArrayList<>();
                for (ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder : order.sub_goods) {
                    if ("1".equals(subOrder.is_finished)) {
                        finishedCourses.add(subOrder);
                    }
                }
                if (finishedCourses.size() == 0) {
                    displayStopEvaluatingTipDialog();
                } else if (finishedCourses.size() == 1) {
                    CommentCourseSelectActivity.startFrom(visitActivity(), finishedCourses.get(0).sub_order_id);
                } else {
                    displayEvaluatingCoursesWindow(finishedCourses);
                }
            }
        }

        @Override
        public void onCampusClick(String campusId) {
            CampusDetailActivity.startFrom(visitActivity(), campusId);

        }

        @Override
        public void onDeleteClick(String orderId) {
            displayDeleteOrderTipDialog(orderId);
        }
    };

    //提交评价的课程
    private void displayEvaluatingCoursesWindow(List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> courses) {
        // The popup and its listener are built once; each call replaces its course list before
        // showing it centred over the toolbar's window.
        if (evaluationCoursesPopupWindow == null) {
            evaluationCoursesPopupWindow = new EvaluationCoursePopup(this, new EvaluationCoursePopup.OnCourseSelectListener() {
                @Override
                public void onCourseSelected(ParentOrdersResponse.Result.ParentOrder.ParentSubOrder course) {
                    // The popup is dismissed before the comment screen starts, so it is not left
                    // open behind it.
                    evaluationCoursesPopupWindow.dismiss();
                    CommentCourseSelectActivity.startFrom(visitActivity(), course.sub_order_id);
                }
            });
        }
        evaluationCoursesPopupWindow.setCourses(courses);
        evaluationCoursesPopupWindow.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
    }

    @Override
    public void refreshCompleted() {
        // Both states are cleared because this one callback ends either a refresh or a load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        // The plain openEmptyPage call comes first, then the overload sets the text for the
        // current status.
        emptyPage.openEmptyPage();
        // The status picks the empty text with the tab mapping: 2 paid, 1 paying, 7 evaluating, 5
        // canceled. Status 0, and any other value such as 3, 4 or 6 from the filter, gets the
        // all-orders text.
        switch (MineStatus.orderStatus) {
            case 2:
                emptyPage.openEmptyPage(R.string.text_empty_order_paied);
                break;
            case 1:
                emptyPage.openEmptyPage(R.string.text_empty_order_paying);
                break;
            case 7:
                emptyPage.openEmptyPage(R.string.text_empty_order_evaluating);
                break;
            case 5:
                emptyPage.openEmptyPage(R.string.text_empty_order_canceled);
                break;
            default:
                emptyPage.openEmptyPage(R.string.text_empty_order_all);
                break;
        }
    }

    @Override
    public void displayErrorPage() {
        // Same visibility swap as the empty page, but in the error state; its refresh listener set
        // in initViews reloads the list.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_orders, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The id is stored before showing because the dialog and its listener are built once and read
     * the field on confirm.
     */
    private void displayDeleteOrderTipDialog(String orderId) {
        tmpDeleteOrderId = orderId;
        if (deleteOrderTipDialog == null) {
            deleteOrderTipDialog = new TipDialog.Builder().context(visitActivity())
                    .message(getString(R.string.tip_delete_order))
                    .negativeButton(getString(R.string.text_button_cancel))
                    .positiveButton(getString(R.string.text_button_delete))
                    .listener(new TipDialog.ConfirmListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog) {
                            dialog.dismiss();
                            // The list reload after the delete comes from
                            // notifyOrderDeleteSuccess.
                            _presenter.deleteOrder(tmpDeleteOrderId);
                        }
                    })
                    .build();
        }
        deleteOrderTipDialog.show();
    }

    private void displayCancelOrderTipDialog(String orderId) {
        tmpCancelOrderId = orderId;
        if (cancelOrderTipDialog == null) {
            cancelOrderTipDialog = new TipDialog.Builder().context(visitActivity())
                    .message(getString(R.string.tip_cancel_order))
                    .negativeButton(getString(R.string.text_button_cancel))
                    .positiveButton(getString(R.string.text_button_sure))
                    .listener(new TipDialog.ConfirmListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog) {
                            dialog.dismiss();
                            // The list reload after the cancel comes from
                            // notifyOrderCancelSuccess.
                            _presenter.cancelOrder(tmpCancelOrderId);
                        }
                    }).build();
        }
        cancelOrderTipDialog.show();
    }

    private void displayStopEvaluatingTipDialog() {
        if (stopEvaluatingTipDialog == null) {
            // Built on first use and reused, with a single button and a plain button listener.
            stopEvaluatingTipDialog = new TipDialog.Builder().context(visitActivity())
                    .message(getString(R.string.tip_no_audition_course))
                    .singleButton(true)
                    .positiveButton(getString(R.string.text_button_sure))
                    .listener(new TipDialog.DialogButtonListener()).build();
        }
        stopEvaluatingTipDialog.show();
    }

    /*退款提示*/
    private void displayStopRetractCourseTipDialog() {
        if (stopRetractCourseTipDialog == null) {
            stopRetractCourseTipDialog = new TipDialog.Builder().context(visitActivity())
                    .message(getString(R.string.tip_no_retract_course_detail_information))
                    .singleButton(true)
                    .positiveButton(getString(R.string.text_button_sure))
                    .listener(new TipDialog.DialogButtonListener()).build();
        }
        stopRetractCourseTipDialog.show();
    }

    @Override
    public void notifyOrderDeleteSuccess() {
        // After a delete or cancel, the list is reloaded with the current status, child and goods
        // type.
        processingDialog();
        _presenter.refreshOrders(MineStatus.orderStatus, child, MineStatus.goodsType);
    }

    @Override
    public void notifyOrderCancelSuccess() {
        processingDialog();
        _presenter.refreshOrders(MineStatus.orderStatus, child, MineStatus.goodsType);
    }

    @Override
    public void displayRetractCourseDetail(List<QueryRetractCourseDetailResponse.Result.RetractDetail> details, String orderId) {
        // The dialog and its fixed message are built on the first call; later calls reuse the same
        // dialog.
        if (simpleTipDialog == null) {
            simpleTipDialog = new TipDialog.Builder().context(this)
                    .message(getString(R.string.tip_retract_course_message))
                    .singleButton(true)
                    .positiveButton(getString(R.string.text_button_sure))
                    .listener(new TipDialog.DialogButtonListener()).build();
        }
        simpleTipDialog.show();
    }

    @Override
    public void refreshOrder() {
        processingDialog();
        _presenter.refreshOrders(MineStatus.orderStatus, child, MineStatus.goodsType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result code pair switches the list to refreshing; any other
        // result does nothing beyond the superclass.
        if (requestCode == 0x23 && resultCode == 0x25) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public String host() {
        return FINISHTAG;
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, pairing with the start made when the first adapter was
        // created.
        OrderVH.ElapsedTimeBuffer.stop();
        super.onDestroy();
    }
}
