/*
 * Screen where a user asks for a refund on an order's sub-orders. The presenter loads the refund
 * details, the user picks reasons in a popup, and the reasons are submitted with an optional
 * comment. The order id, sub-order ids and order type come from the start intent and are reused
 * for the load, the retry and the submit. The presenter answers through three callbacks.
 * refreshApplyRefundDetails fills the amount and the list and enables submit.
 * provideApplyRefundStatus opens a success screen or a dialog offering to call support.
 * displayErrorPage shows the error page. Calling support checks the CALL_PHONE permission at
 * runtime on Android 6.0 and later before dialing.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.bus.event.EditApplyStatusEvent;
import com.renteto.parents.x.ui.mine.adapter.ApplyRefundAdapter;
import com.renteto.parents.x.ui.mine.presenter.ApplyRefundPresenter;
import com.renteto.parents.x.ui.mine.view.ApplyRefundView;
import com.renteto.parents.x.ui.mine.widget.ApplyRefundReasonWindow;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplyRefundActivity extends BaseMvpStatusActivity<ApplyRefundView, ApplyRefundPresenter> implements ApplyRefundView {


    @Bind(R.id.rlChooseReason)
    RelativeLayout rlChooseReason;
    @Bind(R.id.tvSubmit)
    TextView       tvSubmit;
    @Bind(R.id.refundLesson)
    RecyclerView   refundLesson;
    @Bind(R.id.reasonFlowLayout)
    FlowLayout     reasonFlowLayout;
    @Bind(R.id.tvRefundAmount)
    TextView       tvRefundAmount;
    @Bind(R.id.commentContentBox)
    EditText       commentContentBox;
    /**
     * Created on the first details response and reused by setData on later ones, such as after a
     * retry.
     */
    ApplyRefundAdapter adapter;


    /**
     * Reasons from the most recent popup selection, cleared and rebuilt on each selection. Submit
     * refuses to proceed while it is empty.
     */
    private List<String>               refundReason = new ArrayList<>();
    private ApplyRefundReasonWindow    applyRefundReasonWindow;
    private TipDialog                  dialog;
    public  String                     orderId;
    public  String                     orderType;
    /**
     * Set only from loaded details and passed unchanged to submitRefund.
     */
    private String                     quitAmount;
    public  List<String>               subOrderIds;


    /**
     * The extra keys must match those read in initView. The list is cast to Serializable, so a
     * List type that is not Serializable throws ClassCastException here.
     */
    public static void startFrom(Activity activity, String orderID, List<String> list,String orderType) {
        Intent intent = new Intent(activity, ApplyRefundActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("SUBORDERIDS", (Serializable) list);
        intent.putExtra("ORDERTYPE", orderType);
        ActivityNavigator.router.start(activity, intent);
    }

    @Override
    protected void onViewCreated() {
        initView();
    }

    private void initView() {
        // Submit stays disabled until refreshApplyRefundDetails enables it, so quitAmount is set
        // before any submit can run.
        ViewUtils.setEnabled(tvSubmit, false);
        orderType = getIntent().getStringExtra("ORDERTYPE");
        orderId = getIntent().getStringExtra("orderID");
        // Unchecked cast. It is null when the extra was not supplied, and that null is passed on
        // to the presenter.
        subOrderIds = (List<String>)getIntent().getSerializableExtra("SUBORDERIDS");
        refundLesson.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list does not scroll on its own inside the page.
        refundLesson.setNestedScrollingEnabled(false);
        _presenter.loadRefundDetails(UserSession.getUserId(), orderId, orderType,subOrderIds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("申请退班");
    }

    /**
     * Retry repeats the initial load with the same intent values.
     */
    @Override
    protected void onRetryClick() {
        _presenter.loadRefundDetails(UserSession.getUserId(), orderId, orderType,subOrderIds);
    }

    @Override
    protected ApplyRefundPresenter createPresenter() {
        return new ApplyRefundPresenter();
    }

    @OnClick({R.id.tvSubmit, R.id.rlChooseReason})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Example: tapping submit before choosing any reason shows a toast and returns
                // without calling the presenter.
                if (refundReason.isEmpty()) {
                    toastMsg("请选择退班原因");
                    return;
                }
                // The trimmed comment may be empty and is still submitted.
                String commentContent = commentContentBox.getText().toString().trim();
                _presenter.submitRefund(orderId, orderType,commentContent,quitAmount,refundReason,subOrderIds);
                break;
            case R.id.rlChooseReason:
                // The popup and its listener are created once and reused on every later tap.
                if (applyRefundReasonWindow == null) {
                    applyRefundReasonWindow = new ApplyRefundReasonWindow(this, new ApplyRefundReasonWindow.ReasonSelectListener() {
                        @Override
                        public void onReasonsSelected(List<String> reasons) {
                            // A new selection replaces the old one. The list and the chips are
                            // both cleared and then rebuilt in the same loop, so they keep the
                            // same order and size. Choosing two reasons yields two chips and two
                            // list entries.
                            refundReason.clear();
                            reasonFlowLayout.removeAllViews();
                            for (String reason : reasons) {
                                TextView textView = (TextView) View.inflate(visitActivity(), R.layout.refund_reason_text, null);
                                textView.setText(reason);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // LayoutParams margins are in pixels, so the chip spacing does not
                                // scale with screen density.
                                params.leftMargin = 10;
                                params.bottomMargin = 5;
                                textView.setLayoutParams(params);
                                reasonFlowLayout.addView(textView);
                                refundReason.add(reason);
                            }
                        }
                    });
                }
                // The toolbar field comes from the base activity and serves as the anchor window
                // for the popup.
                applyRefundReasonWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    public void refreshApplyRefundDetails(OrderRefundDetailsResponse.ResultBean refundDetails) {
        // Switches the status layout to the content view, replacing any loading or error state.
        statusLayoutManager.showContent();
        ViewUtils.setEnabled(tvSubmit, true);
        quitAmount = refundDetails.data.quit_amount;
        // The refund amount is formatted through the mall_cost string resource.
        tvRefundAmount.setText(getString(R.string.mall_cost,refundDetails.data.quit_amount));
        //退班费用
        if (adapter == null) {
            adapter = new ApplyRefundAdapter(visitActivity(), refundDetails.data.sub_order);
            refundLesson.setAdapter(adapter);
        } else {
            adapter.setData(refundDetails.data.sub_order);
        }
    }

    @Override
    public void provideApplyRefundStatus(AddOrderRefundResponse.ResultBean applyRefundStatus) {
        // Only status "1" counts as accepted: it posts EditApplyStatusEvent(2) and opens the
        // success screen with the service number. Any other value, null included, shows the
        // contact-support dialog.
        if ("1".equals(applyRefundStatus.status)) {
            RxBus.post(new EditApplyStatusEvent(2));
            ApplyRefundSuccessActivity.startFrom(visitActivity(), applyRefundStatus.service_number);
        } else {
            callPhoneDialog();
        }
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    /**
     * Built once and not cancelable. The positive button asks for the call permission and then
     * dismisses, and the negative button only dismisses.
     */
    public void callPhoneDialog() {
        if (dialog == null) {
            dialog = new TipDialog.Builder()
                    .setContext(visitActivity())
                    .setContent("抱歉，该课程无法退班，如有疑问可联系校方客服人员。")
                    .setTitle("提示")
                    .setNegativeText("确定")
                    .setPositiveText("联系客服")
                    .setCancelable(false)
                    .setConfirmDialogListener(new TipDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(DialogInterface d) {
                            requestPermission();
                            d.dismiss();
                        }

                        @Override
                        public void onCancel(DialogInterface d) {
                            d.dismiss();
                        }

                        @Override
                        public void onDismiss(DialogInterface d) {
                        }
                    })
                    .build();
        }
        dialog.show();
    }

    /**
     * 动态获取权限
     */
    private void requestPermission() {
        // Below Android 6.0, permissions are granted at install time, so the call is placed
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(visitActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is matched in onRequestPermissionsResult, where a grant leads
                // to the call.
                ActivityCompat.requestPermissions(visitActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:// 拨打电话
                // An empty or denied result does nothing. Other request codes go to the
                // superclass.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * 拨打电话
     */
    private void callPhone() {
        // ACTION_CALL dials at once instead of opening the dialer. It needs CALL_PHONE, which
        // requestPermission checks first.
        Intent phoneIntent = new Intent();
        phoneIntent.setAction(Intent.ACTION_CALL);
        // The number comes from AppConfig.getServicePhone(), prefixed with the tel scheme.
        phoneIntent.setData(Uri.parse("tel:" + AppConfig.getServicePhone()));
        startActivity(phoneIntent);
    }
}
