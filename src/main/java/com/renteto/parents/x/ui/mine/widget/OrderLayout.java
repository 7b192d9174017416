/*
 * Shows an order's basic information, such as place, lesson, merchant, number, creation time, pay
 * way and price lines, in text views bound from its own inflated layout. bindOrder copies the
 * values from one Order into those views, prefixing prices with the yuan sign, and a tap on the
 * map link is passed to an optional OrderActionDelegate.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.LessonDetail;
import com.renteto.parents.x.api.result.OrdersResult;

import java.util.List;

/**
 * 订单基本信息
 */

public class OrderLayout extends LinearLayout {

    //上课地点
    @Bind(R.id.lessonAddress)
    TextView lessonAddress;
    //地址地图查看
    @Bind(R.id.addressOnMap)
    TextView addressOnMap;
    //套餐名称
    @Bind(R.id.lessonName)
    TextView lessonName;
    //商家名称
    @Bind(R.id.merchantName)
    TextView merchantName;
    //订单编号
    @Bind(R.id.orderNumber)
    TextView orderNumber;
    //创建时间
    @Bind(R.id.orderCreated)
    TextView orderCreated;

    //支付方式
    @Bind(R.id.orderPayStyle)
    TextView orderPayStyle;
    //课程价格
    @Bind(R.id.lessonCoins)
    TextView lessonCoins;

    //书本价格
    @Bind(R.id.booksCoins)
    TextView booksCoins;

    //优惠政策
    @Bind(R.id.discountCoins)
    TextView discountCoins;
    //总计
    @Bind(R.id.coinsSum)
    TextView coinsSum;


    public OrderLayout(Context context){
        this(context,null);
    }

    public OrderLayout(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public OrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_order_base_info,this,true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the map link is given the click listener, so the switch inside it has a single case
        // to handle.
        addressOnMap.setOnClickListener(onClickListener);
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.addressOnMap:
                    // With no delegate set, a tap on the map link is silently ignored.
                    if (orderActionDelegate != null){
                        orderActionDelegate.openAddressOnMap();
                    }

                    break;
            }
        }
    };

    public void bindOrder(OrdersResult.Orders.Order order) {
        lessonAddress.setText(order.getLessonAddress());//上课地点
        lessonName.setText(order.getLessonName());
        merchantName.setText(order.getMerchantName());//商户名称
        orderNumber.setText(order.getOrderNumber());
        orderCreated.setText(order.getCreated());

        // Prices are shown as the getters return them with only the sign prepended, e.g. a lesson
        // price of 120.00 shows as ￥120.00; no rounding or formatting is applied.
        lessonCoins.setText("￥"+order.getLessonPrice());
        discountCoins.setText("￥"+order.getDiscountAmount());
        coinsSum.setText("￥"+order.getTotalAmount());
        // TextUtils.isEmpty is true for both null and an empty string, so an order without a books
        // price shows ￥0.00 rather than ￥null.
        if (TextUtils.isEmpty(order.getBooksPrice())){
            booksCoins.setText("￥0.00");
        }else {
            booksCoins.setText("￥"+ order.getBooksPrice());
        }

        //判断是否为待支付订单或已取消
        if (isPayingOrCanceledOrder(order)){
            // For status 2 or 4 the pay way is not shown; a dash placeholder takes its place.
            orderPayStyle.setText("- - -");
        }else {
            orderPayStyle.setText(order.getPayWay());//支付方式
        }
    }

    private boolean isPayingOrCanceledOrder(OrdersResult.Orders.Order order) {
        int orderStatus = order.getOrderStatus();
        // 2 and 4 are the same codes the action bar and header treat as awaiting payment and
        // canceled.
        return orderStatus == 2 || orderStatus == 4;
    }

    public void refreshLessonDetail(LessonDetail lessonDetail) {
        List<LessonDetail.LessonDetailItem> items = lessonDetail.getItems();
        if (items == null || items.size() == 0) return;
        for (LessonDetail.LessonDetailItem item : items){
            item.getTitle();
        }
    }

    /**
     * Null until setOrderActionDelegate is called; the listener reads it at each tap, so it may be
     * set after inflation.
     */
    OrderActionDelegate orderActionDelegate;

    public interface OrderActionDelegate{
        void openAddressOnMap();
    }

    public void setOrderActionDelegate(OrderActionDelegate orderActionDelegate) {
        this.orderActionDelegate = orderActionDelegate;
    }
}
