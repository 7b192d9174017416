/*
 * Shows the result screen after an order is placed. startFrom puts the order id, the paid amount
 * and a type flag into the Intent extras. onViewCreated reads them back, posts an
 * ActivityCloseEvent on RxBus and then picks one of two layouts. A success shows a purchase title
 * and the formatted amount; any other type shows an in-progress title, icon and notice. Tapping
 * the order-detail link opens the orders list and finishes this screen.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.ActivityCloseEvent;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.timetable.presenter.PayOrderSuccessPresenter;
import com.renteto.parents.x.ui.timetable.view.PayOrderSuccessView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/**
 * Description：订单生成成功
 */

public class PayOrderSuccessActivity extends BaseMvpActivity<PayOrderSuccessView,PayOrderSuccessPresenter>
        implements PayOrderSuccessView{
    public static final String TAG=PayOrderSuccessActivity.class.getSimpleName();
    /**
     * Only PAYSUCCESS is compared in onViewCreated, so PAYINHAND, null or any other value all
     * produce the in-progress layout.
     */
    public static String PAYSUCCESS="PAYSUCCESS";
    public static String PAYINHAND="PAYINHAND";

    @Bind(R.id.payCoins)
    TextView payCoins;
    @Bind(R.id.browserOrderDetail)
    TextView browserOrderDetail;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.tvInHand)
    TextView  tvInHand;
    @Bind(R.id.ivOrderStatus)
    ImageView  ivOrderStatus;

    /**
     * The extra keys written here must match the strings read back in onViewCreated, or those
     * reads return null.
     */
    public static void startFrom(Activity visitorActivity, String orderId,String realAmount,String activityType) {
        Intent intent = new Intent(visitorActivity, PayOrderSuccessActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("realAmount",realAmount);
        intent.putExtra("activityType",activityType);
        ActivityNavigator.INSTANCE.start(visitorActivity, intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order_success;
    }

    @Override
    protected PayOrderSuccessPresenter createPresenter() {
        return new PayOrderSuccessPresenter();
    }

    @Override
    public String host() {
        return PayOrderSuccessActivity.class.getSimpleName();
    }

    @Override
    protected void onViewCreated() {
        String orderId = getIntent().getStringExtra("orderID");
        String realAmount = getIntent().getStringExtra("realAmount");
        String activityType=getIntent().getStringExtra("activityType");
        // Posted on every creation before either branch runs, with this class's simple name as the
        // event's argument.
        RxBus.post(new ActivityCloseEvent(PayOrderSuccessActivity.class.getSimpleName()));

        // Calling equals on the constant lets a null activityType fall into the else branch
        // without a NullPointerException. For example, "PAYINHAND" leads to the in-progress title.
        if(PAYSUCCESS.equals(activityType)){
            tvStatus.setText("课程购买成功!");
           payCoins.setVisibility(View.VISIBLE);
            // realAmount is formatted by MoneyFormatter at its BIT_2 scale and only shown on
            // success; the in-progress branch never displays it.
            payCoins.setText("实付金额 "+MoneyFormatter.format(realAmount, MoneyFormatter.DecimalScale.BIT_2));
        }else{
            tvStatus.setText("订单处理中!");
            ivOrderStatus.setImageResource(R.mipmap.ic_pay_inhand);
            tvInHand.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.browserOrderDetail})
    public void viewOnclick(View view){
        // Only the order-detail id is handled; clicks from any other view fall through the switch
        // and do nothing.
        switch (view.getId()){
            case R.id.browserOrderDetail:
                MyOrdersActivity.startFrom(visitActivity(), 0, 0);
                // Finishing after starting the orders list keeps this result screen out of the
                // back stack.
                finish();
                break;
        }
    }
}
