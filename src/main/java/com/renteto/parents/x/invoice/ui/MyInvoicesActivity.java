/*
 * Acts as the invoice hub: it opens invoicing or the invoice records, shows a service phone number
 * passed in by the caller, and controls leaving the page. Each onResume asks the presenter to
 * check the invoice status, and the presenter reports back through refreshInvoiceStatus, which
 * stores the result in haveNotInvoiced. The toolbar back arrow and the hardware back key both read
 * that flag. When it is set, they show a reminder dialog; otherwise they finish.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.presenter.MyInvoicesPresenter;
import com.renteto.parents.x.invoice.view.MyInvoicesView;
import com.renteto.parents.x.wrapper.utils.PriceFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.widget.TipDialog;

public class MyInvoicesActivity extends BaseMvpActivity<MyInvoicesView, MyInvoicesPresenter> implements MyInvoicesView {
    private TipDialog remindDialog;
    /**
     * The flag stays false until the presenter first reports, so leaving the page before then
     * simply finishes it.
     */
    private boolean haveNotInvoiced = false;

    /**
     * The string stored under PARCELABLE_ARGUMENTS is read in onViewCreated as the service phone
     * shown on the page.
     */
    public static void startFrom(Activity activity,@NonNull String parcelableArguments) {
        Intent intent = new Intent(activity,MyInvoicesActivity.class);
        intent.putExtra("PARCELABLE_ARGUMENTS", parcelableArguments);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invoices;
    }

    @Override
    protected MyInvoicesPresenter createPresenter() {
        return new MyInvoicesPresenter();
    }

    @Override
    protected void onViewCreated() {
        findViewById(R.id.invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceActivity.startFrom(visitActivity());
            }
        });
        findViewById(R.id.invoiceRecords).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceRecordsActivity.startFrom(visitActivity());
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch matches the one in onKeyDown, so both ways back behave the same.
                if (haveNotInvoiced) {
                    showRemindDiaolg();
                } else {
                    finish();
                }
            }
        });
        TextView serviceTel = (TextView) findViewById(R.id.serviceTel);
        String serviceTelPhone = getIntent().getStringExtra("PARCELABLE_ARGUMENTS");
        if (TextUtils.isEmpty(serviceTelPhone)){
            // INVISIBLE, unlike GONE, keeps the view's space, so the layout does not shift when no
            // number is given.
            serviceTel.setVisibility(View.INVISIBLE);
        }else{
            serviceTel.setText(PriceFormatter.format(visitActivity(), R.string.text_service_tel, serviceTelPhone));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is checked on every resume, so coming back from InvoiceActivity updates the
        // flag before the user tries to leave again.
        _presenter.checkInvoiceStatus();
    }

    private void showRemindDiaolg() {
        // The dialog is built once and reused on later back presses.
        if (remindDialog == null){
            remindDialog = new TipDialog.Builder()
                    .setActivity(visitActivity())
                    .setTitle("温馨提示")
                    .setMessage(getString(R.string.invoice_remind))
                    .setPositiveText("去开票")
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setConfirmDialogListener(new TipDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Declining the reminder leaves the page.
                            finish();
                        }

                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            // Confirming opens invoicing but leaves this page on the stack, and
                            // the onResume check refreshes the flag when the user returns.
                            InvoiceActivity.startFrom(visitActivity());
                            dialog.dismiss();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .build();
        }
        remindDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void refreshInvoiceStatus(boolean haveNotInvoiced) {
        // The flag is only stored here; nothing on screen changes until the user tries to leave.
        this.haveNotInvoiced = haveNotInvoiced;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The reminder or finish applies only to the back key. Every other key event is still
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (haveNotInvoiced) {
                showRemindDiaolg();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling does not close
            // the page behind the reminder dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
