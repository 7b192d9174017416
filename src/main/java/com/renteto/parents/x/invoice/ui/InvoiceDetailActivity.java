/*
 * Shows one invoice record and lets the parent copy two text fields, view or save the invoice
 * image, and resend the invoice. onViewCreated reads the record id, binds views and click
 * handlers, then calls loadDetail. The presenter answers with fillDetail, which stores the record
 * in detail and the image string in invoiceImg; the click handlers read both. The type code picks
 * the paper or electronic labels and whether the image actions show. The status code picks the
 * stamp, the date row and whether the image buttons are enabled. Resend asks the presenter to
 * verify the email, and the presenter answers with showRestrictDialog or reSendEmail.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceDetailResponse.Result;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.common.utils.ImageSaveUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.presenter.InvoiceDetailPresenter;
import com.renteto.parents.x.invoice.utils.InvoiceImage;
import com.renteto.parents.x.invoice.view.InvoiceDetailView;
import com.renteto.parents.utils.BitmapBase64Utils;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.coding.qzy.baselibrary.utils.permission.PermissionDispatcher;
import com.coding.qzy.baselibrary.utils.permission.PermissionRequest;
import com.coding.qzy.baselibrary.utils.permission.Permissions;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionDenied;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionGranted;

public class InvoiceDetailActivity extends BaseMvpActivity<InvoiceDetailView, InvoiceDetailPresenter> implements InvoiceDetailView {
    /**
     * Also returned by host().
     */
    public static final String TAG = "InvoiceDetailActivity";
    private String recordId;
    private TextView tvFapiao;
    private TextView tvChinatax;
    private TextView tv_invoice_display;
    private TextView tv_invoice_download;
    private TextView tv_invoice_protocol;
    private LinearLayout ll_invoice_operate;
    private LinearLayout ll_failed_reason;
    private TextView invoicePageName;
    private TextView tv_invoice_type;
    private TextView invoiceChildName;
    private TextView invoiceCourseName;
    private TextView invoiceTotalCoins;
    private TextView invoiceDate;
    private TextView invoiceHeaderContent;
    private ImageView invoiceDetailStatusStamp;
    private Button resendInvoice;
    private LinearLayout ll_invoice_time;
    /**
     * Image string that is wrapped in InvoiceImage for viewing and decoded with BitmapBase64Utils
     * when saved. It is set only when a loaded record has a non-empty image.
     */
    private String invoiceImg;

    public static void startFrom(Activity from, String recordId) {
        Intent intent = new Intent(from, InvoiceDetailActivity.class);
        intent.putExtra("INVOICE_ID", recordId);
        // Started with plain startActivity, so no result comes back to the caller.
        from.startActivity(intent);
    }

    @Override
    public String host() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected InvoiceDetailPresenter createPresenter() {
        return new InvoiceDetailPresenter();
    }


    @Override
    protected void onViewCreated() {
        recordId = getIntent().getStringExtra("INVOICE_ID");
        // With no record id the screen shows a toast and closes before binding views or loading
        // anything.
        if (TextUtils.isEmpty(recordId)) {
            toastMsg(R.string.toast_error_empty_record_id);
            finish();
            return;
        }
        tvFapiao = (TextView) findViewById(R.id.tvFapiao);
        tvChinatax = (TextView) findViewById(R.id.tvChinatax);
        resendInvoice = (Button) findViewById(R.id.resendInvoice);
        invoiceHeaderContent = (TextView) findViewById(R.id.invoiceHeaderContent);
        tv_invoice_type = (TextView) findViewById(R.id.tv_invoice_type);
        invoicePageName = (TextView) findViewById(R.id.invoicePageName);
        invoiceChildName = (TextView) findViewById(R.id.invoiceChildName);
        invoiceCourseName = (TextView) findViewById(R.id.invoiceCourseName);
        invoiceTotalCoins = (TextView) findViewById(R.id.invoiceTotalCoins);
        invoiceDate = (TextView) findViewById(R.id.invoiceDate);
        invoiceDetailStatusStamp = (ImageView) findViewById(R.id.invoiceDetailStatusStamp);
        ll_invoice_time = (LinearLayout) findViewById(R.id.ll_invoice_time);
        //失败原因
        ll_failed_reason = (LinearLayout) findViewById(R.id.ll_failed_reason);
        tv_invoice_display = (TextView) findViewById(R.id.tv_invoice_display);
        tv_invoice_download = (TextView) findViewById(R.id.tv_invoice_download);
        tv_invoice_protocol = (TextView) findViewById(R.id.tv_invoice_protocol);
        ll_invoice_operate = (LinearLayout) findViewById(R.id.ll_invoice_operate);
        resendInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detail stays null until fillDetail runs, so a tap before the record arrives does
                // nothing.
                if (detail != null) {
                    _presenter.verifyInvoiceEmail(detail.invoice_id, detail.email);
                }
            }
        });

        tvFapiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever text the view shows at the moment of the tap.
                copyText(tvFapiao.getText().toString());
            }
        });
        tvChinatax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(tvChinatax.getText().toString());
            }
        });

        //查看图片
        tv_invoice_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer opens only when an image string has been received; otherwise the tap
                // does nothing.
                if (!TextUtils.isEmpty(invoiceImg)) {
                    Intent intent = new Intent(visitActivity(), ImagesDisplayActivity.class);
                    intent.putExtra("image", new InvoiceImage(invoiceImg));
                    startActivity(intent);
                }
            }
        });

        //下载图片
        tv_invoice_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens only in onStoragePermissionGranted, after the permission request
                // succeeds.
                requestStoragePermissions();
            }
        });

        _presenter.loadDetail(recordId);
    }

    /**
     * Puts the text on the system clipboard as plain text and confirms with a toast.
     */
    public void copyText(String text) {
        android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        toastMsg("复制成功");
    }

    /**
     * Null until fillDetail runs; the resend click handler and reSendEmail read it.
     */
    private Result detail;

    @Override
    public void fillDetail(final Result detail) {
        this.detail = detail;
        // Type "2" picks the electronic prefix and any other value, including null, picks the
        // paper prefix. Calling equals on the literal means a null type does not throw.
        invoicePageName.setText(getString(R.string.text_invoice_paper_name,
                "2".equals(detail.type) ? getString(R.string.text_invoice_type_electronic_prefix) :
                        getString(R.string.text_invoice_type_pager_prefix)));
        // Only electronic invoices show the protocol text and the view/download row.
        if (!"2".equals(detail.type)) {
            tv_invoice_type.setText("纸质发票");
            tv_invoice_protocol.setVisibility(View.GONE);
            ll_invoice_operate.setVisibility(View.GONE);
        } else {
            tv_invoice_type.setText("电子发票");
            tv_invoice_protocol.setVisibility(View.VISIBLE);
            ll_invoice_operate.setVisibility(View.VISIBLE);
        }


        // An empty image leaves invoiceImg as it was instead of clearing it.
        if (!TextUtils.isEmpty(detail.invoice_img)) {
            invoiceImg = detail.invoice_img;
        }

        invoiceHeaderContent.setText(detail.invoice_title);
        invoiceCourseName.setText(detail.invoice_goods);
        invoiceTotalCoins.setText(detail.amount);
        // Status decides the stamp, the date row and the image buttons. Only status "1" enables
        // the buttons. An unknown status leaves all of these as the layout defines them.
        if ("1".equals(detail.status)) {//已开具
            invoiceDetailStatusStamp.setVisibility(View.GONE);
            invoiceDate.setText(detail.invoice_date);
            ll_invoice_time.setVisibility(View.VISIBLE);
            setInvoiceButton(true);
        } else if ("3".equals(detail.status)) {//制作中
            invoiceDate.setText(detail.invoice_date);
            ll_invoice_time.setVisibility(View.VISIBLE);
            invoiceDetailStatusStamp.setVisibility(View.VISIBLE);
            invoiceDetailStatusStamp.setImageResource(R.mipmap.ic_invoice_status_making);
            setInvoiceButton(false);
        } else if ("2".equals(detail.status)) {//已作废
            invoiceDate.setText(detail.invoice_date);
            ll_invoice_time.setVisibility(View.VISIBLE);
            invoiceDetailStatusStamp.setVisibility(View.VISIBLE);
            // A voided invoice gets a stamp per type, and any other type hides the stamp.
            if ("1".equals(detail.type)) {//纸质发票未使用图片
                invoiceDetailStatusStamp.setImageResource(R.mipmap.ic_invoice_status_recycled);
            } else if ("2".equals(detail.type)) {//电子发票已作废
                invoiceDetailStatusStamp.setImageResource(R.mipmap.ic_invoice_status_waste);
            } else {
                invoiceDetailStatusStamp.setVisibility(View.GONE);
            }
            setInvoiceButton(false);
        } else if ("4".equals(detail.status)) {//开具失败
            ll_failed_reason.setVisibility(View.VISIBLE);
            invoiceDetailStatusStamp.setVisibility(View.VISIBLE);
            invoiceDetailStatusStamp.setImageResource(R.mipmap.ic_invoice_status_failed);
            setInvoiceButton(false);
        }
        invoiceChildName.setText(detail.student_name);
    }

    private void setInvoiceButton(boolean isEnable) {
        // Enabled buttons get white text and disabled ones get grey text, so the look follows the
        // state.
        if (isEnable) {
            tv_invoice_display.setEnabled(true);
            tv_invoice_display.setTextColor(getResources().getColor(R.color.white));
            tv_invoice_download.setEnabled(true);
            tv_invoice_download.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv_invoice_display.setEnabled(false);
            tv_invoice_display.setTextColor(getResources().getColor(R.color.color_common_999999));
            tv_invoice_download.setEnabled(false);
            tv_invoice_download.setTextColor(getResources().getColor(R.color.color_common_999999));
        }

    }

    @Override
    public void showRestrictDialog(VerifyInvoiceValidResponse verifyInvoiceValidResponse) {
        // The dialog shows the message from the response's result.msg.
        displayDialog(verifyInvoiceValidResponse.result.msg);
    }

    @Override
    public void reSendEmail() {
        // Passes both the invoice id and the whole loaded record to the reissue screen.
        ReInvoiceActivity.startFrom(visitActivity(), detail.invoice_id, detail);
    }



    private void requestStoragePermissions() {
        // Request code 1 must match the codes on the annotated granted and denied methods below,
        // or the dispatcher will not reach them.
        PermissionRequest.create()
                .with(InvoiceDetailActivity.this)
                .permissions(Permissions.Group.STORAGE)
                .requestCode(1)
                .request();

    }

    @PermissionGranted(requestCode = 1)
    public void onStoragePermissionGranted() {
        if (!TextUtils.isEmpty(invoiceImg)) {
            // Decodes the stored image string to a bitmap and saves it to the directory that
            // ImageSaveUtils.getSaveDir returns.
            ImageSaveUtils.saveImage(visitActivity(), BitmapBase64Utils.decodeBase64ToBitmap(invoiceImg), ImageSaveUtils.getSaveDir());
        }

    }

    @PermissionDenied(requestCode = 1)
    public void onStoragePermissionDenied(String deniedPermission) {
        toastMsg("无法获取存储权限，请在设置中打开权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands every permission result to PermissionDispatcher, which picks the annotated method
        // by request code.
        PermissionDispatcher.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private boolean shouldResendInvoice(Result detail) {
        // True only for an electronic invoice (type "2") with status "1".
        return "2".equals(detail.type) && "1".equals(detail.status);
    }

    /**
     * Single-button dialog that cannot be cancelled by back or outside taps; confirm only
     * dismisses it.
     */
    public void displayDialog(String content) {
        TipDialog.Builder builder = new TipDialog.Builder();
        builder.setContext(visitActivity()).setContent(content)
                .setTitle("邮件正在发送中")
                .setConfirmText("我知道了")
                .setSingleButton(true)
                .setCancelable(false)
                .setListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancelClick(DialogInterface dialog) {/*不可点击*/}

                    @Override
                    public void onConfirmClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {}
                })
                .build().show();
    }

}
