/*
 * Shows the details of one refund application, identified by a service number passed in the
 * intent. On creation it asks the presenter to load the details, and the presenter answers through
 * provideRefundDetails or displayErrorPage, which switch the status layout between content and
 * error. provideRefundDetails fills the text fields, lists the course names and reasons, and walks
 * the process steps to set the progress icons and choose which bottom buttons show. The buttons
 * meet in onViewClick: cancel opens a confirm dialog that calls presenter.cancelRefund, whose
 * success path provideEditApplyStatus posts an event and closes the screen. Resubmit reopens
 * ApplyRefundActivity with the ids saved from the last load, and call-service obtains CALL_PHONE
 * before dialing.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.bus.event.EditApplyStatusEvent;
import com.renteto.parents.x.ui.mine.presenter.RefundDetailsPresenter;
import com.renteto.parents.x.ui.mine.view.RefundDetailsView;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

/**
 * 申请退班后的详情
 */

public class ApplyRefundDetailActivity extends BaseMvpStatusActivity<RefundDetailsView, RefundDetailsPresenter> implements RefundDetailsView {

    /**
     * Each annotated field is filled by the matching binder from activity_refund_detail; a field
     * whose declared type differs from the layout's view fails at binding time.
     */
    @Bind(R.id.orderNumber)
    TextView orderNumber;
    @Bind(R.id.refundMethod)
    TextView refundMethod;
    @Bind(R.id.refundReasonLayout)
    TextView refundReasonLayout;
    @Bind(R.id.specify)
    TextView specify;
    @Bind(R.id.tvApplyInstruction)
    TextView tvApplyInstruction;
    @Bind(R.id.ivApplyLine)
    ImageView ivApplyLine;
    @Bind(R.id.tvApplyDate)
    TextView tvApplyDate;
    @Bind(R.id.ivVerifyDate)
    ImageView ivVerifyDate;
    @Bind(R.id.ivVerifyLine)
    ImageView ivVerifyLine;
    @Bind(R.id.tvVerifyInstruction)
    TextView tvVerifyInstruction;
    @Bind(R.id.tvVerifyDate)
    TextView tvVerifyDate;
    @Bind(R.id.ivArriveDate)
    ImageView ivArriveDate;
    @Bind(R.id.tvArriveInstruction)
    TextView tvArriveInstruction;
    @Bind(R.id.tvArriveDate)
    TextView tvArriveDate;
    @Bind(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @Bind(R.id.callService)
    TextView callService;
    @Bind(R.id.reSubmit)
    TextView reSubmit;
    @Bind(R.id.refundMoney)
    TextView refundMoney;
    @Bind(R.id.courseNameLayout)
    LinearLayout courseNameLayout;
    @Bind(R.id.cancelApply)
    TextView cancelApply;
    @Bind(R.id.bottomLinearLayout)
    LinearLayout bottomLinearLayout;
    @Bind(R.id.lastLayout)
    LinearLayout lastLayout;

    /**
     * Built on first use in displayDeleteApplyTipDialog and then reused for every later cancel
     * tap.
     */
    private TipDialog deleteApplyTipDialog;
    private String service_number;
    /**
     * Holds the number the open dialog will cancel; the dialog's listener reads this field at
     * confirm time, not the value it had when the dialog was built.
     */
    private String deleteServiceNum;
    /**
     * orderType, orderId and subOrderIds are copied from the last loaded details and handed on by
     * the resubmit button; they stay null until a load succeeds.
     */
    private String orderType, orderId;
    private List<String> subOrderIds;

    /**
     * The extra key must match the one read in onViewCreated.
     */
    public static void startFrom(Activity activity, String service_number) {
        Intent intent = new Intent(activity, ApplyRefundDetailActivity.class);
        intent.putExtra("service_number", service_number);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    /**
     * Starts the only load; the screen then waits for provideRefundDetails or displayErrorPage
     * from the presenter.
     */
    @Override
    protected void onViewCreated() {
        service_number = getIntent().getStringExtra("service_number");
        _presenter.loadRefundDetails(service_number);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("退班详情");
    }

    /**
     * After an error page, repeats the same load with the number taken from the intent.
     */
    @Override
    protected void onRetryClick() {
        _presenter.loadRefundDetails(service_number);
    }

    /**
     * Shared by the three bottom buttons; a click from any other view id falls through the switch
     * and does nothing.
     */
    @OnClick({R.id.cancelApply, R.id.callService, R.id.reSubmit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.cancelApply:
                displayDeleteApplyTipDialog(service_number);
                break;
            case R.id.callService:
                requestPermission();
                break;
            case R.id.reSubmit:
                ApplyRefundActivity.startFrom(visitActivity(), orderId, subOrderIds, orderType);
                break;
        }
    }

    /**
     * Builds the dialog once and reuses it. Because the listener reads deleteServiceNum rather
     * than capturing the parameter, a reused dialog cancels the number passed on the latest call.
     */
    private void displayDeleteApplyTipDialog(String service_number) {
        this.deleteServiceNum = service_number;
        if (deleteApplyTipDialog == null) {
            deleteApplyTipDialog = new TipDialog.Builder()
                    .setContext(visitActivity())
                    .setTitle(getString(R.string.tip_cancel_apply_refund))
                    .setCancelText(getString(R.string.text_button_cancel))
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setConfirmListener(new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            // The dialog is closed before the request is sent; the screen finishes
                            // only when the presenter reports success through
                            // provideEditApplyStatus.
                            dialog.dismiss();
                            _presenter.cancelRefund(deleteServiceNum);
                        }
                    }).build();
        }
        deleteApplyTipDialog.show();
    }

    /**
     * Fills the screen from one details result. The steps are applied in list order, and each
     * later step overrides the bottom-bar visibility that an earlier one set.
     */
    @Override
    public void provideRefundDetails(RefundDetailsResponse.ResultBean refundDetails) {
        statusLayoutManager.showContent();
        // real_amount is shown through the mall_cost format string rather than as raw text.
        refundMoney.setText(getString(R.string.mall_cost, refundDetails.real_amount));
        orderNumber.setText(refundDetails.service_number);
        refundMethod.setText(refundDetails.refund_method);
        specify.setText(refundDetails.specify);
        List<String> course_list = refundDetails.goods_name;
        List<String> quit_reason = refundDetails.quit_reason;
        orderType = refundDetails.type;
        orderId = refundDetails.order_id;
        subOrderIds = refundDetails.sub_order_id;

        //课程之名
        for (int i = 0; i < course_list.size(); i++) {
            // Adds one 13sp TextView per course name, appended to whatever courseNameLayout
            // already holds. Only entries after the first get a top margin of 20 raw pixels, so
            // three names are spaced 0, 20, 20.
            TextView view = new TextView(visitActivity());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setTextColor(Color.parseColor("#333333"));
            if (i != 0) {
                params.topMargin = 20;
            }
            view.setLayoutParams(params);
            view.setText(course_list.get(i));
            courseNameLayout.addView(view);
        }

        //退班原因
        StringBuffer stringBuffer = new StringBuffer();
        // Each reason is followed by "; ", the last one included: ["A", "B"] gives "A; B; " and an
        // empty list gives empty text.
        for (int i = 0; i < quit_reason.size(); i++) {
            stringBuffer.append(quit_reason.get(i) + "; ");
        }
        refundReasonLayout.setText(stringBuffer.toString());

        List<RefundDetailsResponse.ResultBean.RefundProcessBean> refundProcessList = refundDetails.refund_process;
        // The step's position, not its type, picks the row it fills: index 0 is the apply row, 1
        // the verify row and 2 the arrive row, and any entry past index 2 is ignored. Example:
        // with two steps whose second type is "8", step 0 shows the bottom bar with the cancel
        // button, and step 1 then hides the whole bar.
        for (int i = 0; i < refundProcessList.size(); i++) {
            RefundDetailsResponse.ResultBean.RefundProcessBean refundProcess = refundProcessList.get(i);

            switch (i) {
                case 0:
                    tvApplyInstruction.setText(refundProcess.type_name);
                    tvApplyDate.setText(refundProcess.created);
                    // With only the first step present, the connecting line is drawn half filled;
                    // step 1 redraws it in full.
                    ivApplyLine.setImageResource(R.mipmap.withdraw_half_icon);
                    bottomLayout.setVisibility(View.VISIBLE);
                    cancelApply.setVisibility(View.VISIBLE);
                    bottomLinearLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    tvVerifyInstruction.setText(refundProcess.type_name);
                    tvVerifyDate.setText(refundProcess.created);
                    ivApplyLine.setImageResource(R.mipmap.withdraw_all_icon);
                    // Only the codes "7", "8" and "11" change icons and buttons; any other code
                    // leaves the verify row with just its text and date. "7" shows the error icon,
                    // greys the next line and swaps the cancel button for the bottom button row.
                    // "8" shows the success icon and hides the bottom bar. "11" shows success,
                    // hides the next line and the arrive row, and shows the button row without
                    // cancel.
                    switch (refundProcess.type) {
                        case "7":
                            ivVerifyDate.setImageResource(R.mipmap.with_draw_err);
                            ivVerifyLine.setImageResource(R.mipmap.withdraw_all_gray_icon);
                            bottomLayout.setVisibility(View.VISIBLE);
                            cancelApply.setVisibility(View.GONE);
                            bottomLinearLayout.setVisibility(View.VISIBLE);
                            break;
                        case "8":
                            ivVerifyDate.setImageResource(R.mipmap.draw_with_success);
                            ivVerifyLine.setImageResource(R.mipmap.withdraw_half_icon);
                            bottomLayout.setVisibility(View.GONE);
                            break;
                        case "11":
                            ivVerifyDate.setImageResource(R.mipmap.draw_with_success);
                            ivVerifyLine.setVisibility(View.GONE);
                            lastLayout.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            cancelApply.setVisibility(View.GONE);
                            bottomLinearLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                case 2:
                    // Undoes what type "11" at step 1 may have hidden, since a third step needs
                    // the line and the arrive row visible.
                    ivVerifyLine.setVisibility(View.VISIBLE);
                    lastLayout.setVisibility(View.VISIBLE);
                    tvArriveInstruction.setText(refundProcess.type_name);
                    tvArriveDate.setText(refundProcess.created);
                    ivVerifyLine.setImageResource(R.mipmap.withdraw_all_icon);
                    // "9" marks success and hides the bottom bar, while "10" shows the error icon
                    // and the button row without cancel; any other code changes only the text.
                    switch (refundProcess.type) {
                        case "9":
                            ivArriveDate.setImageResource(R.mipmap.draw_with_success);
                            bottomLayout.setVisibility(View.GONE);
                            break;
                        case "10":
                            ivArriveDate.setImageResource(R.mipmap.with_draw_err);
                            bottomLayout.setVisibility(View.VISIBLE);
                            cancelApply.setVisibility(View.GONE);
                            bottomLinearLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Called after a cancel succeeds: posts EditApplyStatusEvent(1) on RxBus so subscribers
     * elsewhere can react, then closes this screen.
     */
    @Override
    public void provideEditApplyStatus() {
        RxBus.post(new EditApplyStatusEvent(1));
        finish();
    }

    /**
     * Shows the error page, whose retry comes back through onRetryClick.
     */
    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    protected RefundDetailsPresenter createPresenter() {
        return new RefundDetailsPresenter();
    }

    /**
     * 请求直接拨打电话权限
     */
    private void requestPermission() {
        // From API 23 (M) on, CALL_PHONE is checked at runtime and requested when missing; on
        // older versions it comes with the install, so the call is placed directly. The request's
        // answer arrives in onRequestPermissionsResult under code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否已经给了权限
            if (ContextCompat.checkSelfPermission(visitActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(visitActivity(),
                        new String[]{Manifest.permission.CALL_PHONE},
                        100);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    /**
     * Dials only when request 100 comes back with its first result granted. A denial, or an empty
     * result array from an interrupted request, does nothing, and other request codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * 调用系统拨打电话
     */
    private void callPhone() {
        // ACTION_CALL places the call at once rather than opening the dialer, which is why
        // CALL_PHONE is needed; the number comes from AppConfig.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + AppConfig.getServicePhone()));
        startActivity(intent);
    }
}
