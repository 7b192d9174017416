/*
 * Inflates a bar with two text buttons whose labels and click actions depend on an order status
 * code set through setOrderStatus. Status 2 labels them cancel and pay now, and status 4 labels
 * them delete and reorder. Any other code leaves the labels as the layout has them. A click is
 * routed by button id and the stored status to one of the four delegate methods, so both
 * setOrderStatus and setOrderDetailActionDelegate must be called before the user can tap.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * 订单页面底部操作栏
 */
public class OrderActionBar extends LinearLayout {
    /**
     * -1 means no status has been set yet; the click listener rejects any click while it still
     * holds this value.
     */
    private int orderStatus = -1;
    boolean retreatAble;
    @Bind(R.id.actionLeft)
    TextView actionLeft;
    @Bind(R.id.actionRight)
    TextView actionRight;

    public OrderActionBar(Context context) {
        this(context,null);
    }

    public OrderActionBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public OrderActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout's children to this bar, so
        // ButterKnife.bind right after can find both buttons among its own children.
        LayoutInflater.from(context).inflate(R.layout.widget_order_action_bar,this,true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both buttons share one listener, which tells them apart by view id.
        actionLeft.setOnClickListener(onClickListener);
        actionRight.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (orderStatus == -1) throw new IllegalArgumentException("订单状态未获取");
            if (orderDetailActionDelegate == null) throw new NullPointerException("订单详情页底部操作栏点击未设定");

            switch (v.getId()){
                case R.id.actionLeft:
                    // Statuses other than 2 and 4 fall through both inner switches, so the click
                    // does nothing.
                    switch (orderStatus){
                        case 2://待支付
                            orderDetailActionDelegate.cancelOrder();
                            break;
                        case 4://已取消
                            orderDetailActionDelegate.deleteOrder();
                            break;
                    }
                    break;
                case R.id.actionRight:
                    switch (orderStatus){
                        case 2://待支付
                            orderDetailActionDelegate.payNow();
                            break;
                        case 4://已取消
                            orderDetailActionDelegate.reorder();
                            break;
                    }
                    break;
            }
        }
    };

    public OrderActionBar setOrderStatus(int status,boolean aRetreatAble){
        this.retreatAble = aRetreatAble;
        this.orderStatus = status;
        refreshActionBarStatus();
        return this;
    }

    private void refreshActionBarStatus(){
        switch (orderStatus){
            case 2://待支付
                actionLeft.setText("取消订单");
                actionRight.setText("立即付款");
                break;
            case 4://已取消
                actionLeft.setText("删除订单");
                actionRight.setText("重新下单");
                break;
        }
    }

    /**
     * Passing false disables the right button and paints its background a fixed gray; passing true
     * only re-enables it.
     */
    public void setEvaluationEnable(boolean evaluationEnable){
        actionRight.setEnabled(evaluationEnable);
        if (!evaluationEnable){
            actionRight.setBackgroundColor(Color.parseColor("#666666"));
        }
    }

    private OrderDetailActionDelegate orderDetailActionDelegate;
    public interface OrderDetailActionDelegate{
        void cancelOrder();//取消订单
        void payNow();//立即支付
        void deleteOrder();//删除订单
        void reorder();//重新下单
    }
    public OrderActionBar setOrderDetailActionDelegate(OrderDetailActionDelegate orderDetailActionDelegate) {
        this.orderDetailActionDelegate = orderDetailActionDelegate;
        return this;
    }
}
