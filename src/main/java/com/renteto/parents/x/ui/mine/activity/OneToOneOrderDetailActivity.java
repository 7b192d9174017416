/*
 * Shows the details of one order, fetched through a presenter, for one of three order kinds. start
 * passes an order id and a type in the Intent. onViewCreated reads them and asks the presenter to
 * load. The result arrives through one of three view callbacks (full-time, rolling, or
 * one-to-one), or showErrorPage on failure. Each callback maps the numeric status to a label and
 * badge and fills the shared text views. It also stores an id in courses_id, which the cell click
 * handler later sends to the web detail screen.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.FullTimeOrderDetailsResponse;
import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.OneToOneOrderDetailPresenter;
import com.renteto.parents.x.ui.mine.view.OneToOneOrderDetailView;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsWebActivity;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class OneToOneOrderDetailActivity extends BaseMvpStatusActivity<OneToOneOrderDetailView, OneToOneOrderDetailPresenter>
        implements OneToOneOrderDetailView {

    /**
     * Intent extra keys; start writes them and onViewCreated reads them back, so both sides must
     * use these constants.
     */
    public static final String ORDERID = "orderId";
    public static final String ORDERTYPE = "order_type";
    @Bind(R.id.one_to_one_title)
    TextView title;
    @Bind(R.id.jie)
    TextView jie;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.shouKeModel)
    TextView shouKeModel;
    @Bind(R.id.gouMaiKeShi)
    TextView gouMaiKeShi;
    @Bind(R.id.money)
    TextView money;
    //订单编号
    @Bind(R.id.order_num)
    TextView order_num;
    //创建日期
    @Bind(R.id.order_time)
    TextView order_time;
    @Bind(R.id.order_type)
    TextView order_type;
    @Bind(R.id.jiaoYiState)
    TextView jiaoYiState;
    @Bind(R.id.jiaoYiBG)
    ImageView jiaoYiBG;
    @Bind(R.id.cancelTime)
    TextView cancelTime;
    @Bind(R.id.cellLayout)
    FrameLayout cellLayout;
    @Bind(R.id.campus)
    TextView campus;
    @Bind(R.id.child)
    TextView child;
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.ivOtoTips)
    ImageView ivOtoTips;
    /**
     * Read once from the Intent and kept so onRetryClick can repeat the same request.
     */
    private String orderId;
    /**
     * Starts as null and is set by whichever show callback runs last. It holds the order_id for
     * full-time and rolling orders and the first sub-good's courses_id for one-to-one orders.
     */
    private String courses_id;
    private int orderType;
    /**
     * First entry of the one-to-one response's sub_goods list, kept after showOrderDetail fills
     * the views from it.
     */
    private OtoOrderDetailsResponse.ResultBean.DataBean.SubGoodsBean subGoods;


    /**
     * Other screens open the order detail with this, so both extras are always present when it is
     * used.
     */
    public static void start(Activity activity, String orderId, int orderType) {
        Intent intent = new Intent(activity, OneToOneOrderDetailActivity.class);
        intent.putExtra(ORDERID, orderId);
        intent.putExtra(ORDERTYPE, orderType);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    @Override
    protected OneToOneOrderDetailPresenter createPresenter() {
        return new OneToOneOrderDetailPresenter();
    }

    @Override
    protected void onViewCreated() {
        orderId = getIntent().getStringExtra(ORDERID);
        // An Intent without the type extra is treated as type 1.
        orderType = getIntent().getIntExtra(ORDERTYPE, 1);
        // Loading starts before the listener is attached. That is harmless, since the listener
        // reads courses_id and orderType only when a click happens.
        _presenter.loadOrderDetail(orderId, orderType);
        cellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only orders whose type equals the OtoType value open the web detail. Clicks on
                // any other type do nothing.
                if (AppColors.OrderType.OtoType.getValue() == orderType) {
                    JSONObject object = new JSONObject();
                    try {
                        // If no detail has arrived yet, courses_id is still null, and
                        // JSONObject.put with a null value leaves the key out of the JSON.
                        object.put("oto_id", courses_id);
                        OneToOneDetailsWebActivity.startFrom(visitActivity(), object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_to_one_order_detail;
    }

    /**
     * Fills the screen for a full-time order. This path hides both the teaching-mode and
     * unit-price rows, because it has no data for them.
     */
    @Override
    public void showFullTimeOrderDetail(FullTimeOrderDetailsResponse.FullTimeOrderDetail orderDetail) {
        statusLayoutManager.showContent();
        // Status codes: 1 and 5 show a successful trade, 2 awaiting payment, 3 and 6 closed, and 4
        // cancelled. Any other value leaves the label and badge as they were.
        switch (orderDetail.status) {
            case 1:
            case 5:
                jiaoYiState.setText("交易成功");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_ok);
                break;
            case 2:
                jiaoYiState.setText("待付款");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_waite);
                break;
            case 3:
            case 6:
                jiaoYiState.setText("交易关闭");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_close);
                break;
            // For a cancelled order, a cancel_type of "1" gives "order cancelled". Any other
            // value, including null, gives "cancelled on timeout". The cancel time follows on a
            // second line. For example, cancel_type "2" with modified "M" yields "超时已取消\nM" after
            // the time prefix. The cancel time and divider are only ever made visible, never
            // hidden again here.
            case 4:
                StringBuffer buffer = new StringBuffer();
                if ("1".equals(orderDetail.cancel_type)) {
                    buffer.append("订单已取消\n");
                } else {
                    buffer.append("超时已取消\n");
                }
                buffer.append("取消时间  " + orderDetail.modified);
                cancelTime.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                cancelTime.setText(buffer.toString());
                jiaoYiState.setText("交易取消");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_cancle);
                break;
        }
        title.setText(orderDetail.course_name);
        // The order id, not a course id, is what the click handler will send as oto_id.
        courses_id = orderDetail.order_id;
        // The placeholder image shows while loading and stays if the photo URL fails.
        ImageLoader.load(ParentApplication.getInstance(), orderDetail.photo, image, new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
        shouKeModel.setVisibility(View.GONE);
        jie.setVisibility(View.GONE);
        // Each getString call inserts the value into a format string resource, so the surrounding
        // wording lives in the resources.
        gouMaiKeShi.setText(getString(R.string.text_goumaikeshi_show, orderDetail.buy_class_hour));
        money.setText(getString(R.string.mall_cost, orderDetail.real_amount));
        order_num.setText(getString(R.string.order_trade_number, orderDetail.trade_no));
        order_time.setText(getString(R.string.order_create_date, orderDetail.created));
        order_type.setText(getString(R.string.order_pay_method, orderDetail.payment_method));
        campus.setText("上课校区：" + orderDetail.campus_name);
        child.setText("上课孩子：" + orderDetail.student_name);
    }

    /**
     * Same status handling as the full-time path. The unit-price and purchased-hours wording also
     * depends on the orderType taken from the Intent.
     */
    @Override
    public void showRollingOrderDetail(RollingDetailsResponse.RollingDetails orderDetail) {
        statusLayoutManager.showContent();
        switch (orderDetail.status) {
            case 1:
            case 5:
                jiaoYiState.setText("交易成功");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_ok);
                break;
            case 2:
                jiaoYiState.setText("待付款");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_waite);
                break;
            case 3:
            case 6:
                jiaoYiState.setText("交易关闭");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_close);
                break;
            case 4:
                StringBuffer buffer = new StringBuffer();
                if ("1".equals(orderDetail.cancel_type)) {
                    buffer.append("订单已取消\n");
                } else {
                    buffer.append("超时已取消\n");
                }
                buffer.append("取消时间  " + orderDetail.modified);
                cancelTime.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                cancelTime.setText(buffer.toString());
                jiaoYiState.setText("交易取消");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_cancle);
                break;
        }
        title.setText(orderDetail.course_name);
        courses_id = orderDetail.order_id;
        ImageLoader.load(ParentApplication.getInstance(), orderDetail.photo, image, new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
        shouKeModel.setVisibility(View.GONE);
        // Only the OTO and rolling type values set these two rows. For any other type, jie and
        // gouMaiKeShi keep their layout text.
        if (AppColors.OrderType.OtoType.getValue() == orderType) {
            jie.setText(getString(R.string.one_to_one_jie, orderDetail.unit_price));
            gouMaiKeShi.setText(getString(R.string.text_goumaikeshi_show, orderDetail.buy_class_hour));
        } else if (AppColors.OrderType.RollingType.getValue() == orderType) {
            jie.setText(getString(R.string.rolling_keshi, orderDetail.unit_price));
            gouMaiKeShi.setText(getString(R.string.text_buyrolling_show, orderDetail.buy_class_hour));
        }
        money.setText(getString(R.string.mall_cost, orderDetail.real_amount));
        order_num.setText(getString(R.string.order_trade_number, orderDetail.trade_no));
        order_time.setText(getString(R.string.order_create_date, orderDetail.created));
        order_type.setText(getString(R.string.order_pay_method, orderDetail.payment_method));
        campus.setText("上课校区：" + orderDetail.campus_name);
        child.setText("上课孩子：" + orderDetail.student_name);
    }

    /**
     * Fills the screen from a one-to-one response. Status and trade data come from the order-level
     * data, while course, price, campus and child come from its first sub-good only.
     */
    @Override
    public void showOrderDetail(OtoOrderDetailsResponse.ResultBean orderDetail) {
        statusLayoutManager.showContent();
        switch (orderDetail.data.status) {
            case 1:
            case 5:
                jiaoYiState.setText("交易成功");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_ok);
                break;
            case 2:
                jiaoYiState.setText("待付款");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_waite);
                break;
            case 3:
            case 6:
                jiaoYiState.setText("交易关闭");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_close);
                break;
            case 4:
                StringBuffer buffer = new StringBuffer();
                if ("1".equals(orderDetail.data.cancel_type)) {
                    buffer.append("订单已取消\n");
                } else {
                    buffer.append("超时已取消\n");
                }
                buffer.append("取消时间  " + orderDetail.data.modified);
                cancelTime.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                cancelTime.setText(buffer.toString());
                jiaoYiState.setText("交易取消");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_cancle);
                break;
        }
        // Only index 0 is read, so an empty sub_goods list throws here, after the status views are
        // already set.
        subGoods = orderDetail.data.sub_goods.get(0);
        // The tips icon is shown on this path only.
        ivOtoTips.setVisibility(View.VISIBLE);
        title.setText(subGoods.name);
        // This courses_id is what the click handler sends, and here the handler's OTO check
        // normally passes.
        courses_id = subGoods.courses_id;
        jie.setText(getString(R.string.one_to_one_jie, subGoods.unit_price));
        ImageLoader.load(ParentApplication.getInstance(), subGoods.photo, image, new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
        shouKeModel.setText(getString(R.string.text_shoukemoshi_show, subGoods.student_num));
        gouMaiKeShi.setText(getString(R.string.text_goumaikeshi_show, subGoods.buy_class_hour));
        money.setText(getString(R.string.mall_cost, subGoods.real_amount));
        // Trade number, creation time and payment type are read from the order, not from the
        // sub-good.
        order_num.setText(getString(R.string.order_trade_number, orderDetail.data.trade_no));
        order_time.setText(getString(R.string.order_create_date, orderDetail.data.created));
        order_type.setText(getString(R.string.order_pay_method, orderDetail.data.pay_type));
        campus.setText("上课校区：" + subGoods.campus_name);
        child.setText("上课孩子：" + subGoods.student_name);
    }

    @Override
    public void showErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("订单详情");
    }

    @Override
    protected void onRetryClick() {
        _presenter.loadOrderDetail(orderId, orderType);
    }
}
