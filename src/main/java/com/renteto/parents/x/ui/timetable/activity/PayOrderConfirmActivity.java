/*
 * Shows a pending order for payment, lets the user choose WeChat, Alipay or a zero-amount payment,
 * and acts on the outcome. The order either arrives as a parcelable in the intent or is requested
 * by id from the presenter; displayPayOrder then fills the views and starts a countdown to the
 * payment deadline. The pay button asks the presenter for the allowed method, payMethod launches
 * it, and results come back through aLiPayResult and refreshOrderPayStatus. Flags shared by these
 * callbacks, onResume and the countdown decide whether a status query, a timeout dialog or the
 * next screen follows.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.GetPayMethodResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.pay.wechat.WxPayHelper;
import com.renteto.parents.x.api.wxprogram.WxMiniProgram;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.config.PayMethodCodes;
import com.renteto.parents.x.bus.event.ActivityCloseEvent;
import com.renteto.parents.x.bus.event.OrderChangedEvent;
import com.renteto.parents.x.invoice.ui.InvoiceRecordsActivity;
import com.renteto.parents.x.ui.mine.activity.CodePayWebActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.timetable.presenter.PayOrderConfirmPresenter;
import com.renteto.parents.x.ui.timetable.view.PayOrderConfirmView;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.widget.CountDownTimerView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class PayOrderConfirmActivity extends BaseMvpStatusActivity<PayOrderConfirmView, PayOrderConfirmPresenter> implements PayOrderConfirmView {
    /**
     * Intent extra keys. Both startFrom overloads write the FROM_SUBORDER key as a literal, so the
     * literal and this constant must stay identical.
     */
    public static final String FROM_SUBORDER = "FROM_SUBORDER";
    public static final String PAYMENT = "PAYMENT";
    public static final String TAG ="PayOrderSuccessActivity";
    @Bind(R.id.ll_course_list)
    LinearLayout ll_course_list;
    @Bind(R.id.zeroPay)
    RelativeLayout zeroPay;
    @Bind(R.id.zeroChecker)
    CheckBox zeroChecker;
    @Bind(R.id.aLiPayChecker)
    CheckBox aLiPayChecker;
    @Bind(R.id.weChatChecker)
    CheckBox weChatChecker;
    @Bind(R.id.aliPay)
    RelativeLayout aliPay;
    @Bind(R.id.weChatPay)
    RelativeLayout weChatPay;
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    @Bind(R.id.tv_pay_cost)
    TextView tv_pay_cost;
    @Bind(R.id.countDownTimer)
    CountDownTimerView countDownTimer;
    @Bind(R.id.btn_pay)
    Button btn_pay;
    @Bind(R.id.sv_pay_view)
    ScrollView sv_pay_view;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.ll_more_paymethod)
    LinearLayout ll_more_paymethod;
    /**
     * Read from the intent in initView. True means the order came as a parcelable in the PAYMENT
     * extra; false means it is fetched by id.
     */
    private boolean fromSubOrder = false;
    /**
     * Set once a payment has been handed to WeChat or Alipay. It decides how an unpaid status is
     * treated: a timeout check or the in-progress screen. While it is set, it also holds back the
     * countdown's timeout dialog.
     */
    private boolean isPay = false;
    /**
     * Set by the countdown's onFinish and never cleared. After the countdown ends, a later unpaid
     * status also leads to the timeout dialog.
     */
    private boolean isCountDown = false;
    private String orderID;
    /**
     * Payment serial number from the presenter. checkPayStatus queries by it, while the delayed
     * query in onResume uses orderID.
     */
    private String serial_number;
    private String parentID;
    private AddOrderResponse payMent;
    private String orderType;
    private TipDialog dialog;
    /**
     * True between initView and onDestroy. Callbacks check it before showing a dialog.
     */
    private boolean isAlive;
    private String time_length;
    /**
     * Result part of the displayed order. The WeChat mini program payment needs it and is refused
     * while it is null.
     */
    private AddOrderResponse.ResultBean payResult;
    private String realMoney;
    /**
     * Keeps onResume to one pending delayed status query. It is cleared when the query returns or
     * fails.
     */
    private boolean isChecking = false;
    /**
     * Set when a payment goes through a WeChat or Alipay mini program. onResume then polls the
     * status, and refreshOrderPayStatus no longer leaves for the in-progress screen on an unpaid
     * result.
     */
    private boolean isMiniPay = false;

    /**
     * Opens the screen for an order known only by id. Pass fromSubOrder as false: true makes
     * initView read the PAYMENT extra, which this overload never sets.
     */
    public static void startFrom(Activity activity, String orderID, boolean fromSubOrder, String orderType) {
        Intent intent = new Intent(activity, PayOrderConfirmActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("ORDERTYPE", orderType);
        intent.putExtra("FROM_SUBORDER", fromSubOrder);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    /**
     * Opens the screen with an order already created. fromSubOrder should be true so that initView
     * uses the PAYMENT extra rather than the orderID extra, which this overload leaves unset.
     */
    public static void startFrom(Activity activity, AddOrderResponse payMent, boolean fromSubOrder, String orderType) {
        Intent intent = new Intent(activity, PayOrderConfirmActivity.class);
        intent.putExtra("PAYMENT", payMent);
        intent.putExtra("ORDERTYPE", orderType);
        intent.putExtra("FROM_SUBORDER", fromSubOrder);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("确认支付");
    }

    /**
     * Retry reloads only orders fetched by id; an order passed in the intent has nothing to
     * reload.
     */
    @Override
    protected void onRetryClick() {
        if (!fromSubOrder) {
            _presenter.dispatchConfirmPayment(orderID, parentID, orderType);
        }
    }

    @Override
    protected void onViewCreated() {
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen resumes. Only after a mini program payment has been launched,
        // and while no query is waiting, does it schedule one status query by orderID 1000 ms
        // later, on the main looper that onResume runs on.
        if (isMiniPay && !isChecking) {
            //从小程序支付返回后，延迟查询订单状态
            isChecking = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _presenter.queryPayStatus(orderID);
                }
            }, 1000);
        }
    }

    public void setListener() {
        // The back arrow asks for confirmation instead of closing the screen at once.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayPayMentDialog();
            }
        });
        // The "more methods" row is shown only when both methods are allowed. Tapping it replaces
        // the row with the Alipay row.
        addViewSubscription(RxView.clicks(ll_more_paymethod).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ll_more_paymethod.setVisibility(View.GONE);
                        aliPay.setVisibility(View.VISIBLE);
                    }
                }));
        // Throttled pay button; the selected type decides the next step. Alipay and WeChat first
        // fetch the allowed method, which comes back through payMethod. Zero pay goes straight to
        // the presenter, but only when both ids are present; otherwise the tap does nothing.
        addViewSubscription(RxView.clicks(btn_pay).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switch (payType) {
                            case NoCheck:
                                toastMsg("请先选择您的支付方式");
                                break;
                            case AliPay:
                            case WeChatPay:
                                _presenter.fetchPayMethod(payType, orderID);
                                break;
                            case ZeroPay:
                                if (!TextUtils.isEmpty(orderID) && !TextUtils.isEmpty(parentID)) {
                                    _presenter.payZeroAmount(orderID, parentID);
                                }
                                break;
                        }
                    }
                }));
    }

    private boolean isWXAppInstalledAndSupported() {
        // Registers the app's WeChat id before asking. The method returns true only if the client
        // is installed and its API is supported.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(LoginConfig.getWxAppId());
        return msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
    }

    public void initView() {
        isAlive = true;
        orderType = getIntent().getStringExtra("ORDERTYPE");
        // Defaults to true when the extra is absent, which sends the screen down the parcelable
        // path.
        fromSubOrder = getIntent().getBooleanExtra(FROM_SUBORDER, true);
        parentID = UserSession.getParentId();
        if (fromSubOrder) {
            // The parcelable order is shown directly, with no request. orderID is taken from it so
            // that later payment calls have it.
            payMent = getIntent().getParcelableExtra(PAYMENT);
            orderID = payMent.result.order_id;
            displayPayOrder(payMent);
        } else {
            orderID = getIntent().getStringExtra("orderID");
            // With only an id, the order is requested from the presenter together with the parent
            // id and order type.
            _presenter.dispatchConfirmPayment(orderID, parentID, orderType);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_confirm;
    }

    @Override
    protected PayOrderConfirmPresenter createPresenter() {
        return new PayOrderConfirmPresenter();
    }

    @Override
    public void codePayParams(String url) {
        CodePayWebActivity.startFrom(visitActivity(), "订单支付", url);
    }

    @Override
    public void aLiPayResult(String resultStatus, String result) {
        // Any status other than these three gives no message and no status check.
        if (TextUtils.equals(resultStatus, "9000")) {
            // 判断resultStatus 为“9000”则代表支付成功
            checkPayStatus();
        } else {
            if (TextUtils.equals(resultStatus, "6001")) {
                toastMsg("支付取消");
            } else if (TextUtils.equals(resultStatus, "8000")) {
                toastMsg("支付异常");
            }
        }
    }

    @Override
    public void refreshOrderPayStatus(boolean isSuccess) {
        // The order-changed event is posted for every outcome, before any navigation.
        RxBus.post(new OrderChangedEvent(1, orderID));
        if (isSuccess) {
            PayOrderSuccessActivity.startFrom(getActivity(), orderID, realMoney, PayOrderSuccessActivity.PAYSUCCESS);
            finish();
        } else {
            //等待中或者未支付
            if (isPay) {
                // Not paid, after a launched payment: the flag is cleared, and the timeout dialog
                // appears only if the screen is alive and the countdown has already ended.
                // Otherwise the user stays here with the pay button still enabled.
                isPay = false;
                //如果已经倒计时完毕
                if (isAlive && isCountDown) {
                    ViewUtils.setEnabled(btn_pay, false);
                    displayOverTimeDialog();
                }
            } else {
                // Not paid, with no payment launched from here: the in-progress screen opens,
                // except after a mini program payment, where the user stays on this screen.
                if (!isMiniPay) {
                    PayOrderSuccessActivity.startFrom(getActivity(), orderID, realMoney, PayOrderSuccessActivity.PAYINHAND);
                    finish();
                }
            }
        }
        //结束轮询，设置订单状态未非查询状态
        isChecking = false;
    }

    @Override
    public void refreshOrderPayStatusErr() {
        isChecking = false;
    }

    @Override
    public void aliPayError() {
        toastMsg("支付异常");
    }

    @Override
    public void provideWeChatParams(OrderPaymentResponse.ResultBean.DataBean dataBean) {
        WxPayHelper wxPayHelper = new WxPayHelper(visitActivity());
        wxPayHelper.pay(dataBean);
    }

    @Override
    public void intentEvent(int nextScreen) {
        // 0 opens the order list and 1 opens the invoice records, and each then closes this
        // screen. Any other value is ignored.
        switch (nextScreen) {
            case 0:
                MyOrdersActivity.startFrom(visitActivity(), 0, 0);
                finish();
                break;
            case 1:
                InvoiceRecordsActivity.startFrom(visitActivity());
                finish();
                break;
        }
    }

    public enum PayType {
        /**
         * NoCheck means nothing is chosen yet. ZeroPay is set only by openZeroPay, and the two
         * real methods only by onClickView.
         */
        WeChatPay("4"), AliPay("2"), ZeroPay("3"), NoCheck("1");
        private String code;

        PayType(String code) {
            this.code = code;
        }
    }

    PayType payType = PayType.NoCheck;

    @Override
    public void payMethod(GetPayMethodResponse.PayMethod payMethod) {
        // The type picked before the fetch selects which code decides the route: wx_pay for
        // WeChat, ali_pay for Alipay. Both ids must be present, or nothing happens.
        switch (payType) {
            case WeChatPay:
                if (!TextUtils.isEmpty(orderID) && !TextUtils.isEmpty(parentID)) {
                    if (isWXAppInstalledAndSupported()) {
                        // A WX_APP_PAY code goes through the presenter, and a WX_MINI_PAY code
                        // opens the mini program directly. Any other code does nothing. Only the
                        // mini program route sets isPay.
                        if (PayMethodCodes.WX_APP_PAY.equals(payMethod.wx_pay)) {
                            //普通微信支付
                            _presenter.requestOrderPayment(PayMethodCodes.WX_APP_PAY, orderID, parentID);
                        } else if (PayMethodCodes.WX_MINI_PAY.equals(payMethod.wx_pay)) {
                            // payResult is filled by displayPayOrder, and until then the user
                            // is asked to wait.
                            if (payResult != null) {
                                isPay = true;
                                isMiniPay = true;
                                WxMiniProgram wxMiniProgram = new WxMiniProgram(visitActivity());
                                wxMiniProgram.pay(payResult, PayMethodCodes.WX_MINI_PAY);
                            } else {
                                toastMsg("正在获取订单信息，请稍候");
                            }
                        }
                    } else {
                        toastMsg("请您先安装微信5.0以上客户端");
                    }
                }
                break;
            case AliPay:
                if (!TextUtils.isEmpty(orderID) && !TextUtils.isEmpty(parentID)) {
                    // Set before the client check, so it is true for every Alipay attempt that has
                    // both ids.
                    isPay = true;
                    // The mini program route needs the Alipay client installed. Any other code is
                    // passed to the presenter without that check.
                    if (PayMethodCodes.ALI_MINI_PAY.equals(payMethod.ali_pay)) {
                        if (checkAliPayInstalled()) {
                            isMiniPay = true;
                            _presenter.requestOrderPayment(payMethod.ali_pay, orderID, parentID);
                        } else {
                            toastMsg("请您先安装支付宝客户端");
                        }
                    } else {
                        _presenter.requestOrderPayment(payMethod.ali_pay, orderID, parentID);
                    }
                }
                break;
        }
    }

    @Override
    public void provideSerialNumber(String serial_number) {
        this.serial_number = serial_number;
    }

    @Override
    public void checkPayStatus() {
        // Queries by the serial number received in provideSerialNumber; until that arrives, the
        // field is null.
        _presenter.queryPayStatus(serial_number);
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    public void displayPayOrder(AddOrderResponse payMent) {
        statusLayoutManager.showContent();
        sv_pay_view.setVisibility(View.VISIBLE);
        payResult = payMent.result;
        tv_order_num.setText(payResult.trade_no);
        realMoney = payResult.money;
        float money = MoneyFormatter.parseAmount(realMoney);
        // An amount that parses to exactly zero selects zero pay and locks out the other methods.
        // Any other amount resets the choice to NoCheck.
        if (0.0F == money) {
            openZeroPay();
        } else {
            closeZeroPay();
        }
        boolean ali_pay = payMent.result.merchant_pay_type.ali_pay;
        boolean wechat_pay = payMent.result.merchant_pay_type.wechat_pay;
        // With both methods allowed, WeChat is shown and Alipay waits behind the "more" row until
        // that row is tapped. Otherwise each row follows its own flag.
        if (wechat_pay && ali_pay) {
            ViewUtils.setVisible(weChatPay, wechat_pay);
            ll_more_paymethod.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.setVisible(aliPay, ali_pay);
            ViewUtils.setVisible(weChatPay, wechat_pay);
        }
        time_length = payResult.time_length;
        // The cost line uses the raw money string, not the parsed float.
        tv_pay_cost.setText(String.format(getString(R.string.mall_cost), realMoney));
        List<String> good_names = payResult.goods_names;
        // Adds one 13dp label per goods name. Every label after the first gets a top margin of 25,
        // in pixels because layout margins are pixel values. An empty list adds no labels.
        for (int i = 0; i < good_names.size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.topMargin = 25;
            }
            textView.setLayoutParams(params);
            textView.setText(good_names.get(i));
            ll_course_list.addView(textView);
        }
        Date curDate = DateUtils2.parse(payResult.created, DateUtils2.DateFormat2.yyyy_MM_dd__HH___mm___ss);
        Calendar updateTime = Calendar.getInstance();
        updateTime.setTime(curDate);
        // Deadline is the creation time plus time_length minutes. time_length must be an integer
        // string, or parseInt throws.
        updateTime.add(Calendar.MINUTE, Integer.parseInt(time_length));
        countDownTimer.setCountDownDelegate(new CountDownTimerView.CountDownDelegate() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Records the end of the countdown. If no payment is in flight and the screen is
                // alive, it disables pay and shows the timeout dialog; otherwise
                // refreshOrderPayStatus decides later.
                isCountDown = true;
                if (isAlive && !isPay) {
                    ViewUtils.setEnabled(btn_pay, false);
                    displayOverTimeDialog();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onTick(int i) {

            }
        });
        // Remaining time is measured against the server's clock, given in seconds, not the device
        // clock. Example: created 10:00:00 with time_length 15 gives a deadline of 10:15:00. A
        // system_time of 10:05:00 then leaves 600000 ms.
        long remainingTime = updateTime.getTimeInMillis() - new Date(Long.parseLong(payResult.system_time) * 1000).getTime();
        countDownTimer.start(remainingTime);
    }

    public boolean checkAliPayInstalled() {
        // Scans all installed packages for the Alipay client name, ignoring case, and stops at the
        // first match. It returns false when nothing matches.
        boolean hasInstalled = false;
        PackageManager pm = ParentApplication.getInstance().getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName
                    .equalsIgnoreCase("com.eg.android.AlipayGphone")) {
                hasInstalled = true;
                break;
            }
        }
        return hasInstalled;
    }

    @Override
    public void displayPayError(String errMsg) {
        toastMsg(errMsg);

    }

    public Activity getActivity() {
        return this;
    }

    public void displayPayMentDialog() {
        // Built once and reused, so its text keeps the time_length known at the first back press.
        // It cannot be cancelled: giving up closes the screen, and continuing just dismisses the
        // dialog.
        if (dialog == null) {
            dialog = new TipDialog.Builder()
                    .setContext(visitActivity())
                    .setContent(String.format(getString(R.string.time_length), time_length))
                    .setTitle("您确定要放弃支付吗？")
                    .setLeftButtonText("确定放弃")
                    .setRightButtonText("继续支付")
                    .setCancelable(false)
                    .setListener(new TipDialog.ConfirmDialogListener() {
                        @Override
                        public void onLeftClick(DialogInterface dialog) {
                            finish();
                        }

                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .build();
        }
        dialog.show();
    }


    /**
     * Skipping the superclass means Activity's default back-key handling in onKeyUp does not run.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void displayOverTimeDialog() {
        // A fresh dialog each time. Both its button and any dismissal close this screen.
        new TipDialog.Builder()
                .setContext(visitActivity()).setContent("支付超时，请重新下单")
                .setTitle("提示").setRightButtonText("确定")
                .setSingleButton(true)
                .setCancelable(false)
                .setListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {
                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).build().show();
    }

    public void displayErrorStateDialog() {
        // The button posts an ActivityCloseEvent naming PayOrderSuccessActivity before closing
        // this screen.
        new TipDialog.Builder()
                .setContext(visitActivity()).setContent("支付成功,请稍候去我的订单查看订单状态")
                .setTitle("提示").setRightButtonText("我知道了")
                .setSingleButton(true)
                .setCancelable(false)
                .setListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {
                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        RxBus.post(new ActivityCloseEvent("PayOrderSuccessActivity"));
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).build().show();
    }


    @OnClick({R.id.weChatPay, R.id.aliPay})
    public void onClickView(View view) {
        // Works like a radio group: the tapped row is checked, the other is cleared, and payType
        // follows. The zero-pay box is left alone because openZeroPay makes both rows unclickable.
        switch (view.getId()) {
            case R.id.weChatPay:
                payType = PayType.WeChatPay;
                weChatChecker.setChecked(true);
                aLiPayChecker.setChecked(false);
                break;
            case R.id.aliPay:
                payType = PayType.AliPay;
                aLiPayChecker.setChecked(true);
                weChatChecker.setChecked(false);
                break;
        }
    }

    public void openZeroPay() {
        // Runs from displayPayOrder, after binding. Because of that order, the click listeners set
        // during binding do not make the rows clickable again.
        payType = PayType.ZeroPay;
        zeroPay.setVisibility(View.VISIBLE);
        aliPay.setClickable(false);
        weChatPay.setClickable(false);
        zeroChecker.setChecked(true);
        aLiPayChecker.setChecked(false);
        weChatChecker.setChecked(false);
    }

    public void closeZeroPay() {
        // Resets to NoCheck, so the pay button asks for a choice until a row is tapped.
        payType = PayType.NoCheck;
        zeroPay.setVisibility(View.GONE);
        aliPay.setClickable(true);
        weChatPay.setClickable(true);
        aLiPayChecker.setChecked(false);
        zeroChecker.setChecked(false);
        weChatChecker.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        // isAlive goes false first, so a countdown or status callback arriving afterwards skips
        // its dialog. The back-press dialog is dismissed only if it was ever built.
        isAlive = false;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

}
