/*
 * Confirms that an invoice was issued, showing the invoiced total and offering a return to the
 * main screen or a jump to the invoice detail. startFrom writes the INVOICE_TOTAL_COINS and
 * INVOICE_ID extras, and onViewCreated reads them back. The page loads no data, so its presenter
 * is an empty anonymous subclass.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.utils.PriceFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public class InvoiceSuccessActivity extends BaseMvpActivity<BaseView,BasePresenter<BaseView>> implements BaseView {
    private TextView totalInvoiceCoinsText;
    private View detail;
    private String invoiceId;
    /**
     * The extra keys written here must match the keys read in onViewCreated, or the page shows no
     * total and hides the detail entry.
     */
    public static void startFrom(Activity activity, String totalInvoiceCoins,String invoiceId) {
        Intent args = new Intent(activity,InvoiceSuccessActivity.class);
        args.putExtra("INVOICE_TOTAL_COINS",totalInvoiceCoins);
        args.putExtra("INVOICE_ID",invoiceId);
        activity.startActivity(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_success;
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // The anonymous presenter overrides nothing, because this page makes no requests.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        invoiceId = getIntent().getStringExtra("INVOICE_ID");
        totalInvoiceCoinsText = (TextView) findViewById(R.id.totalInvoiceCoins);
        String totalInvoiceCoins = getIntent().getStringExtra("INVOICE_TOTAL_COINS");
        // PriceFormatter places the total string into the text_total_invoice_coins template.
        totalInvoiceCoinsText.setText(PriceFormatter.format(visitActivity(), R.string.text_total_invoice_coins, totalInvoiceCoins));

        findViewById(R.id.goHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });

        detail = findViewById(R.id.detail);
        // A null or empty invoice id hides the detail entry, so its click handler cannot run
        // without an id to open.
        if (TextUtils.isEmpty(invoiceId)){
            detail.setVisibility(View.GONE);
        }

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceDetailActivity.startFrom(visitActivity(),invoiceId);
                // Finishing after the detail page opens means that pressing back from the detail
                // skips this confirmation.
                finish();
            }
        });
    }

    private void goHome() {
        String packageName = getPackageName();
        // The main screen is named by a class-name string in this app's package. Renaming or
        // moving that class breaks this line at runtime, not at compile time.
        String activity = "com.renteto.parents.x.ui.MainActivity";

        ComponentName componentName=new ComponentName(packageName,activity);

        Intent intent = new Intent();
        intent.setComponent(componentName);

        startActivity(intent);
        // The page finishes after starting the main screen, so it does not stay on the back stack.
        finish();
    }
}
