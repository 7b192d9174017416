/*
 * Shows the top part of one order by inflating the ViewStub that matches the order's status code,
 * then filling the inflated views from the order. bindOrder must come first, since every render
 * step reads the stored order. For status 2 a countdown runs until the payment deadline, and when
 * it finishes or is cancelled the registered OnOrderCancelListener is told; cancelPayView then
 * hides the paying header and shows the canceled one. refreshPaidHeadStatus swaps the paid header
 * for the evaluating one once all progress is finished.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.OrdersResult;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.x.widget.CountDownTimerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 每个订单顶部的布局
 */

public class OrderHeaderLayout extends FrameLayout {

    //等待付款
    @Bind(R.id.paying)
    ViewStub paying;
    //已经支付
    @Bind(R.id.paied)
    ViewStub paid;
    //评价课程
    @Bind(R.id.evaluating)
    ViewStub evaluating;
    //已取消
    @Bind(R.id.canceled)
    ViewStub canceled;
    //退课
    @Bind(R.id.exitLesson)
    ViewStub exitLesson;
    @Bind(R.id.inHand)
    ViewStub inHand;

    /**
     * Set only by cancelPayView, so repeated calls to it inflate the canceled stub once; a
     * ViewStub can be inflated only one time.
     */
    private boolean canceledHasRender = false;
    private OnOrderCancelListener onCancleListener;

    private TextView exitStatus;
    private TextView stepIntoBalance;
    private TextView tv_exit;
    private TextView orderRetreatCoins;
    private TextView orderCanceledDate;
    private CountDownTimerView orderCountDownTimer;

    private Context context;
    private OrdersResult.Orders.Order order;

    public void setOnCancleListener(OnOrderCancelListener onCancleListener) {
        this.onCancleListener = onCancleListener;
    }

    public OrderHeaderLayout(Context context) {
        this(context, null);
    }

    public OrderHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_order_header, this, true);
        ButterKnife.bind(this);
    }

    public void bindOrder(OrdersResult.Orders.Order order) {
        this.order = order;
        setOrderStatus(order.getOrderStatus());
    }

    public void cancelPayView() {
        // Once a stub has been inflated, setting its visibility applies to the inflated view, so
        // this hides the paying header.
        paying.setVisibility(GONE);
        if(!canceledHasRender){
            canceled.inflate();
            renderCanceledOrderHeader();
            canceledHasRender = true;
        }
    }

    private void setOrderStatus(int status) {
        switch (status) {
            //待付款
            case 2:
                paying.inflate();
                renderPayingOrderHeader();
                break;
            //已取消
            case 4:
                canceled.inflate();
                renderCanceledOrderHeader();
                break;
            // Statuses 5, 6 and 7 only inflate their stub with no data filled in; any other code
            // leaves every stub uninflated.
            case 5:
                paid.inflate();
                break;
            case 6:
                exitLesson.inflate();
                break;
            case 7:
                inHand.inflate();
                break;
        }

    }

    /**
     * 根据全部进度完成的情况 开放已支付状态的评价按钮
     */
    public void refreshPaidHeadStatus(boolean progressAllFinished) {
        if (progressAllFinished) {
            if (paid != null) {
                paid.setVisibility(GONE);
            }
            evaluating.inflate();
            renderEvaluatingOrderHeader();
        }
    }

    private void renderPayingOrderHeader() {
        // The timer lives inside the layout that paying.inflate just added, so it can only be
        // found after that call.
        orderCountDownTimer = (CountDownTimerView) findViewById(R.id.orderCountDownTimer);
        // The deadline is the creation time plus the pay limit in minutes, e.g. created at
        // 10:00:00 with a 30-minute limit gives 10:30:00.
        Date date    = DateUtils2.parse(order.getCreated(), DateUtils2.DateFormat2.yyyy_MM_dd__HH___mm___ss);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, order.getPayLimitMinutes());

        orderCountDownTimer.setCountDownDelegate(new CountDownTimerView.CountDownDelegate() {
            @Override
            public void onStart() {


            }

            @Override
            public void onFinish() {
                // onFinish and onCancel both report a timeout to the optional listener; with none
                // set, the end of the countdown is ignored here.
                if (onCancleListener != null) {
                    onCancleListener.onTimeOutCancel();
                }
            }

            @Override
            public void onCancel() {
                if (onCancleListener != null) {
                    onCancleListener.onTimeOutCancel();
                }
            }

            @Override
            public void onTick(int millisUntilFinished) {

            }
        });
        // The remaining time is measured against the order's server time, not the device clock:
        // with a 10:30:00 deadline and a server time of 10:12:00 the timer starts with 1,080,000
        // ms, which is 18 minutes.
        orderCountDownTimer.start(calendar.getTimeInMillis() - new Date(order.getServerTime()).getTime());
    }

    /**
     * 设置退课退款的平台币数量
     *
     * @param coins String
     */
    public void setRefundCoins(String coins) {
        orderRetreatCoins.setText("￥" + coins);
    }

    private void renderCanceledOrderHeader() {

        orderCanceledDate = (TextView) findViewById(R.id.orderCanceledDate);
        // The canceled date shown is the computed payment deadline, creation time plus pay limit,
        // formatted with the same pattern the creation time was parsed with.
        Date date    = DateUtils2.parse(order.getCreated(), DateUtils2.DateFormat2.yyyy_MM_dd__HH___mm___ss);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, order.getPayLimitMinutes());
        orderCanceledDate.setText(DateUtils2.formatDate(calendar.getTime(), DateUtils2.DateFormat2.yyyy_MM_dd__HH___mm___ss));
    }

    private void renderEvaluatingOrderHeader() {

    }

    private OrderHeaderActionDelegate orderHeaderActionDelegate;

    public interface OrderHeaderActionDelegate {

    }

    public void setOrderHeaderActionDelegate(OrderHeaderActionDelegate orderHeaderActionDelegate) {
        this.orderHeaderActionDelegate = orderHeaderActionDelegate;
    }

    /**
     * 订单过期接口
     */
    public interface OnOrderCancelListener {
        void onTimeOutCancel();
    }
}
