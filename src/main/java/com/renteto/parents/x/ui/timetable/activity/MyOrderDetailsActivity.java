/*
 * Shows one order's details and lets the user pay for, cancel or delete it. startFrom passes the
 * order id in the intent, initView reads it along with the parent id, and every onResume or retry
 * asks the presenter to load the order. refreshOrderDetails then fills the list, the price labels
 * and the header, and picks the action buttons from the order status. It also stores
 * currentOrderStatus and isOnline, which onViewClick reads to choose the pay screen, the cancel
 * dialog or the delete dialog. Successful cancel or delete callbacks post an OrderChangedEvent and
 * close the screen.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.OrdersResult;
import com.renteto.parents.x.bus.event.OrderChangedEvent;
import com.renteto.parents.x.ui.mine.widget.OrderHeaderLayout;
import com.renteto.parents.x.ui.timetable.adapter.OrderDetailsAdapter;
import com.renteto.parents.x.ui.timetable.presenter.OrderDetailsPresenter;
import com.renteto.parents.x.ui.timetable.view.OrderDetailsView;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailsActivity extends BaseMvpStatusActivity<OrderDetailsView, OrderDetailsPresenter> implements OrderHeaderLayout.OnOrderCancelListener, OrderDetailsView {
    /**
     * Extra key shared by startFrom, which writes the order id, and initView, which reads it back.
     */
    public static final String ORDERID = "orderID";
    @Bind(R.id.rcyCourseView)
    RecyclerView rcyCourseView;
    @Bind(R.id.orderHeader)
    OrderHeaderLayout orderHeader;
    @Bind(R.id.tv_order_tradeNo)
    TextView tv_order_tradeNo;
    @Bind(R.id.tv_order_create_time)
    TextView tv_order_create_time;
    @Bind(R.id.tv_order_pay_method)
    TextView tv_order_pay_method;
    @Bind(R.id.tvOriPrice)
    TextView tvOriPrice;
    @Bind(R.id.tvBookPrice)
    TextView tvBookPrice;
    @Bind(R.id.tvDisPrice)
    TextView tvDisPrice;
    @Bind(R.id.tvRealPrice)
    TextView tvRealPrice;
    @Bind(R.id.tvPayOrder)
    TextView tvPayOrder;
    @Bind(R.id.tvCancelOrder)
    TextView tvCancelOrder;
    @Bind(R.id.ll_actionBar)
    LinearLayout ll_actionBar;
    @Bind(R.id.actionLayout)
    LinearLayout actionLayout;
    private OrderDetailsAdapter adapter;
    /**
     * Rebuilt on every successful refresh from the response; it is passed to the header and its
     * status is read by setCourseDetail.
     */
    private OrdersResult.Orders.Order order;
    @Bind(R.id.tv_quit_query)
    TextView tv_quit_query;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    private String orderId;
    /**
     * Both tip dialogs are built on first use and then reused.
     */
    private TipDialog deleteOrderTipDialog;
    /**
     * Status from the last refresh, or 4 after a timeout cancel; onViewClick uses it to decide
     * what the cancel button does.
     */
    private int currentOrderStatus;
    private String parentID;
    private TipDialog cancelOrderTipDialog;
    private String goods_id;
    /**
     * is_online from the last refresh; the value "2" blocks paying in the app.
     */
    private String isOnline;
    int attendCounter = 0;//已经上了的课程


    /**
     * Puts the order id under ORDERID so initView can read it when the screen starts.
     */
    public static void startFrom(Activity activity, String orderId) {
        Intent intent = new Intent(activity, MyOrderDetailsActivity.class);
        intent.putExtra(MyOrderDetailsActivity.ORDERID, orderId);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }


    @Override
    protected void onViewCreated() {
        initView();
        setListener();
    }

    /**
     * Must run before any load, because orderId and parentID set here are the arguments onResume
     * and onRetryClick pass to loadOrderDetails.
     */
    public void initView() {
        orderId = getIntent().getStringExtra(ORDERID);
        parentID = UserSession.getParentId();
        rcyCourseView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not scroll by itself and scrolling passes to
        // its parent.
        rcyCourseView.setNestedScrollingEnabled(false);
        adapter = new OrderDetailsAdapter(visitActivity(),new OrderDetailsAdapter.OnSubOrderClickListener() {
            @Override
            public void onSubOrderClick(MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean order) {
                // A sub-order whose is_click is exactly "1" opens its course detail by goods_id;
                // any other value, null included, shows is_click_msg instead.
                if("1".equals(order.is_click)){
                    AppConfigHelper.openCourseDetail(visitActivity(), order.goods_id);
                }else {
                    displayErrorStateDialog( order.is_click_msg);
                }
            }

            @Override
            public void onQuitClick(String goodsId) {

            }
        });
        rcyCourseView.setAdapter(adapter);
    }

    /**
     * 错误状态提示对话框
     * @param msg
     */
    public void displayErrorStateDialog(String msg){
        // Single-button dialog that cannot be cancelled and is closed only by its confirm button.
        new TipDialog.Builder()
                .with(visitActivity())
                .message(msg)
                .title("提示").confirmText("我知道了").singleButton(true).cancelable(false).listener(new TipDialog.ConfirmDialogListener() {
            @Override
            public void onCancelClick(DialogInterface dialog) {

            }

            @Override
            public void onConfirmClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        })
                .build().show();

    }

    public void setListener() {
        orderHeader.setOnCancleListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorder_details;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("订单详情");
    }


    @Override
    protected void onRetryClick() {
        // Reloads with the same ids that onResume uses.
        _presenter.loadOrderDetails(orderId, parentID);
    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }

    /**
     * Flattens the campus groups into one list for the adapter: a type 1 header carrying the
     * campus id and name, then that campus's sub-orders set to type 2, then an empty type 3
     * footer. For example, campuses with 3 and 1 sub-orders give 5 + 3 = 8 items. The sub-order
     * objects from the response are changed in place.
     */
    public List<MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean> initOrderDateilsDate(List<MyOrderDetailsResponse.ResultBean.CampusOrderBean> orderList) {//校区 课程
        List<MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean> orderbeenList = new ArrayList<>();
        for (MyOrderDetailsResponse.ResultBean.CampusOrderBean orderBean : orderList) {
            MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean targetBean = new MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean();//校区
            targetBean.campus_id=orderBean.campus_id;
            targetBean.campus_name=orderBean.campus_name;
            targetBean.item_type = 1;
            orderbeenList.add(targetBean);
            for (MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean abean : orderBean.sub_order) {
                abean.item_type = 2;
                orderbeenList.add(abean);
            }
            MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean rearOrderBean= new MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean();
            rearOrderBean.item_type = 3;//底部
            orderbeenList.add(rearOrderBean);

        }


        return orderbeenList;
    }


    @Override
    public void refreshOrderDetails(MyOrderDetailsResponse body) {
        // When body.status is false, nothing on the screen changes.
        if (body.status) {
            statusLayoutManager.showContent();
            MyOrderDetailsResponse.ResultBean result = body.result;
            List<MyOrderDetailsResponse.ResultBean.CampusOrderBean> campusOrderBeanList = result.campus_order;
            // Status and online flag go to the adapter before setData, so the rows built from the
            // new data can use them.
            adapter.setOrderStatus(result.status);
            adapter.setIsOnline(result.is_online);
            adapter.setData(initOrderDateilsDate(campusOrderBeanList));
            tv_order_tradeNo.setText(getString(R.string.order_trade_number, result.trade_no));
            tv_order_create_time.setText(getString(R.string.order_create_date, result.created));
            tv_order_pay_method.setText(getString(R.string.order_pay_method, result.payment_method));
            tvOriPrice.setText(getString(R.string.total, result.total_amount));
            tvBookPrice.setText(getString(R.string.total, result.books_amount));
            tvDisPrice.setText(getString(R.string.discount_cost, result.discount_amount));
            tvRealPrice.setText(getString(R.string.total, result.all_total_amount));
            // Stored for onViewClick, which acts on these values and not on the labels shown.
            currentOrderStatus = result.status;
            isOnline=result.is_online;
            order = new OrdersResult.Orders.Order();
            order.setStatus(result.status);
            order.setCreated(result.created);
            order.setTimeLength(result.time_length);
            // The system time is set only when the response supplies one; otherwise the order
            // keeps its default value.
            if (!TextUtils.isEmpty(result.sub_system_time)) {
                order.setSystemTime(MoneyFormatter.parseLong(result.sub_system_time));
            }
            orderHeader.bindOrder(order);

            // Status 2 shows cancel and leaves the pay button as it was. Statuses 4 and 6 show
            // delete and hide pay. Status 5 hides the whole action area. Any other status leaves
            // the buttons unchanged.
            switch (order.getStatus()) {
                case 2:
                    tvCancelOrder.setText("取消订单");
                    actionLayout.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tvCancelOrder.setText("删除订单");
                    tvPayOrder.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    actionLayout.setVisibility(View.GONE);
                    break;
                case 6:
                    tvCancelOrder.setText("删除订单");
                    tvPayOrder.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                    break;
            }

            // Runs after order has been rebuilt, because setCourseDetail reads its status.
            setCourseDetail(body.result);

        }
    }

    public void setCourseDetail(MyOrderDetailsResponse.ResultBean info) {
        boolean attendedStatus = false;
        // Only status 5 changes the header: it is marked attended when attendCounter is greater
        // than the order's attend count, for example 3 > 2 gives true.
        switch (order.getStatus()) {
            case 5:
                attendedStatus = attendCounter > order.getAttendCount();
                orderHeader.refreshPaidHeadStatus(attendedStatus);
                break;
        }
    }

    public void displayErrorStateDialog(){
        // Overload with a fixed message saying that orders placed at a campus cannot be paid in
        // the app; it is shown when the pay button is pressed for such an order.
        new TipDialog.Builder()
                .with(visitActivity())
                .message("校区报名的订单不能在APP支付哦~")
                .title("温馨提示").confirmText("我知道了").singleButton(true).cancelable(false).listener(new TipDialog.ConfirmDialogListener() {
            @Override
            public void onCancelClick(DialogInterface dialog) {

            }

            @Override
            public void onConfirmClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        })
                .build().show();

    }


    @OnClick({R.id.tvPayOrder, R.id.tvCancelOrder})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvPayOrder:
                // An order with is_online "2" gets the notice instead of going to the pay screen.
                if("2".equals(isOnline)){
                    displayErrorStateDialog();
                }else {
                    PayOrderConfirmActivity.startFrom(visitActivity(), orderId, false,"1");
                }
                break;
            case R.id.tvCancelOrder:
                // Status 2 offers cancelling; status 4 or 6 offers deleting; any other status does
                // nothing.
                if (currentOrderStatus == 2) {
                    displayCancelOrderTipDialog();
                } else if (currentOrderStatus == 6 || currentOrderStatus == 4) {
                    displayDeleteOrderTipDialog();
                }
                break;
        }
    }

    private void displayDeleteOrderTipDialog() {
        if (deleteOrderTipDialog == null) {
            deleteOrderTipDialog = new TipDialog.Builder()
                    .with(visitActivity())
                    .message(getString(R.string.tip_delete_order))
                    .cancelText(getString(R.string.text_button_cancel))
                    .confirmText(getString(R.string.text_button_delete))
                    .listener(new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirmClick(DialogInterface dialog) {
                            // The dialog is dismissed before the presenter call, so a slow request
                            // does not leave it open.
                            dialog.dismiss();
                            _presenter.deleteOrder(orderId);
                        }
                    }).build();
        }
        deleteOrderTipDialog.show();
    }

    private void displayCancelOrderTipDialog() {
        if (cancelOrderTipDialog == null) {
            cancelOrderTipDialog = new TipDialog.Builder()
                    .with(visitActivity())
                    .message(getString(R.string.tip_cancel_order))
                    .cancelText(getString(R.string.text_button_cancel))
                    .confirmText(getString(R.string.text_button_sure))
                    .listener(new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirmClick(DialogInterface dialog) {
                            dialog.dismiss();
                            _presenter.cancelOrder(orderId);
                        }
                    }).build();
        }
        cancelOrderTipDialog.show();
    }

    @Override
    public void notifyOrderCancelSuccess() {
        // Cancel and delete both post the same event with the order id before closing, so other
        // screens can refresh their lists.
        RxBus.post(new OrderChangedEvent(6, orderId));
        finish();
    }

    @Override
    public void notifyOrderDeleteSuccess() {
        RxBus.post(new OrderChangedEvent(6, orderId));
        finish();
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    /**
     * Puts the screen into the same state that status 4 produces in refreshOrderDetails without
     * reloading. Setting currentOrderStatus to 4 makes the cancel button open the delete dialog
     * from then on.
     */
    @Override
    public void onTimeOutCancel() {
        orderHeader.cancelPayView();
        tvCancelOrder.setText("删除订单");
        tvPayOrder.setVisibility(View.GONE);
        actionLayout.setVisibility(View.VISIBLE);
        currentOrderStatus = 4;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The order is reloaded on every resume, so returning from the pay screen shows its
        // current state.
        _presenter.loadOrderDetails(orderId, parentID);
    }
}
