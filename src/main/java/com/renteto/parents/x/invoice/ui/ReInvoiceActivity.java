/*
 * Lets the user resend an issued invoice to an email address. The invoice detail arrives as a
 * Parcelable extra and fills read-only fields, including a total summed from goods_order. The
 * confirm button checks that the email is present and well formed, asks the user to confirm it,
 * then calls the presenter's resendInvoiceEmail. On success the presenter calls
 * reSendEmailSuccess, which shows a dialog leading to MyInvoicesActivity. The setSuccessResult
 * callback instead opens the success page, closes this one and posts a HostEvent.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.event.model.HostEvent;
import com.renteto.parents.x.invoice.presenter.ReInvoicePresenter;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.invoice.view.ReInvoiceView;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Title: ReInvoiceActivity<br>
 * Description: 重新发送发票页面<br>
 */
public class ReInvoiceActivity extends BaseMvpActivity<ReInvoiceView, ReInvoicePresenter> implements ReInvoiceView {

    private XEditText email;
    private TextView phone;
    private TextView childName;
    private TextView invoiceHeader;
    private TextView coursesName;
    private TextView totalCoins;

    /**
     * If the extra is missing, this field is null and fillDetail leaves every field empty.
     */
    private InvoiceDetailResponse.Result detail;

    /**
     * 跳转到重新发送发票Activity
     *
     * @param activity
     */
    public static void startFrom(Activity activity, String invoiceId, InvoiceDetailResponse.Result result) {
        Intent args = new Intent(activity, ReInvoiceActivity.class);
        args.putExtra("INVOICE_DETAIL", result);
        args.putExtra("INVOICE_ID", invoiceId);
        activity.startActivity(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resend_invoice;
    }

    @Override
    protected ReInvoicePresenter createPresenter() {
        return new ReInvoicePresenter();
    }

    @Override
    protected void onViewCreated() {
        // The detail travels as a Parcelable through the putExtra overload used in startFrom, so
        // it is read back with getParcelableExtra.
        detail = getIntent().getParcelableExtra("INVOICE_DETAIL");
        email = (XEditText) findViewById(R.id.email);
        phone = (TextView) findViewById(R.id.invoicePhone);
        childName = (TextView) findViewById(R.id.childName);
        invoiceHeader = (TextView) findViewById(R.id.invoiceHeader);
        coursesName = (TextView) findViewById(R.id.coursesName);
        totalCoins = (TextView) findViewById(R.id.totalCoins);

        findViewById(R.id.reInvoiceOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSendInvoice();
            }
        });
        fillDetail();
    }

    private void fillDetail() {
        if (detail != null) {
            email.setText(detail.email);
            phone.setText(detail.phone);
            childName.setText(detail.student_name);
            invoiceHeader.setText(detail.invoice_title);
            coursesName.setText(detail.invoice_goods);
            List<InvoiceCoursesResponse.Result.InvoiceCourse> goodsOrder = detail.goods_order;
            // A null or empty goods_order list leaves the total text as the layout defines it.
            if (goodsOrder != null && goodsOrder.size() != 0) {
                // Amounts are summed as BigDecimal. For example, "10.50" and "20" give 30.5;
                // toPlainString makes that "30.5", which is then formatted with
                // DecimalScale.BIT_2.
                BigDecimal amounts = BigDecimal.ZERO;
                for (InvoiceCoursesResponse.Result.InvoiceCourse ic : goodsOrder) {
                    // Adding BigDecimal values avoids the drift of repeated double sums, and
                    // rounding to two places happens once, when the total is formatted.
                    amounts = amounts.add(BigDecimal.valueOf(MoneyFormatter.parse(ic.amount)));
                }
                totalCoins.setText(getString(R.string.text_invoice_coins, MoneyFormatter.format(amounts.toPlainString(), MoneyFormatter.DecimalScale.BIT_2)));
            }
        }
    }

    private void reSendInvoice() {
        // The same separator-free text from getNonSeparatorText is checked, validated, shown in
        // the dialog and sent, so the address confirmed is the address used.
        if (TextUtils.isEmpty(email.getNonSeparatorText())) {
            toastMsg(R.string.toast_empty_invoice_email);
        } else {
            // The empty check comes first, so a blank field gets its own message instead of the
            // format error.
            if (!InvoiceUtils.isValidEmail(email.getNonSeparatorText())) {
                toastMsg(R.string.toast_error_format_email);
            } else {
                displayInvoiceTipDialog();
            }
        }
    }

    private void displayInvoiceTipDialog() {
        InvoiceUtils.showConfirmDialog(visitActivity(), new TipDialog.ConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                // The dialog is dismissed before the request starts, so the presenter's next
                // callback is not hidden behind it.
                dialog.dismiss();
                _presenter.resendInvoiceEmail(detail.invoice_id, email.getNonSeparatorText());
            }
        }, getString(R.string.dialog_content_msg_confirm_email, email.getNonSeparatorText()));
    }

    @Override
    public void setSuccessResult(String invoiceId, String totalCoins) {
        InvoiceSuccessActivity.startFrom(visitActivity(),totalCoins,invoiceId);
        finish();
        // The HostEvent carries the name InvoiceDetailActivity over RxBus, and it is posted after
        // the success page starts and this page finishes.
        RxBus.post(new HostEvent("InvoiceDetailActivity"));
    }

    @Override
    public void reSendEmailSuccess() {
        // A successful resend shows a dialog and keeps this page open, unlike setSuccessResult.
        displayDialog();
    }

    /**
     * 展示dialog
     */
    public void displayDialog() {
        // A new dialog is built on each call instead of being cached.
        TipDialog tipDialog = new TipDialog.Builder()
                .setActivity(visitActivity())
                .setMessage(getString(R.string.invoice_resend_success))
                .setTitle("提示")
                .setPositiveText("我知道了")
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setConfirmDialogListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        // Confirming opens MyInvoicesActivity with the merchant phone from
                        // AppConfigHelper, which that page shows as its service number, and leaves
                        // this page on the stack.
                        MyInvoicesActivity.startFrom(visitActivity(), AppConfigHelper.getMerchantPhone());
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build();
        tipDialog.show();
    }
}
