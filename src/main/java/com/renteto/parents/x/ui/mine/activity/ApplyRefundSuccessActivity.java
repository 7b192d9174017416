/*
 * Confirmation screen shown after a refund application. It reads the service number from the
 * intent. The toolbar's right text button just closes the screen, while the browse button opens
 * ApplyRefundDetailActivity for that same number and then finishes this screen, so going back does
 * not return here. It loads nothing, so its presenter has no behavior.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import rx.functions.Action1;

public class ApplyRefundSuccessActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> implements BaseView {

    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    private String service_number;

    public static void startFrom(Activity activity, String service_number) {
        Intent intent = new Intent(activity, ApplyRefundSuccessActivity.class);
        intent.putExtra("service_number", service_number);
        ActivityNavigator.INSTANCE.startAndFinish(activity, intent);
    }

    @Override
    protected void onViewCreated() {
        service_number = getIntent().getStringExtra("service_number");

        toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clicks pass through the throttleClicks transformer before opening the details, and the
        // subscription is handed to addViewSubscription rather than kept in a field.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.browseRefundDetails))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ApplyRefundDetailActivity.startFrom(visitActivity(), service_number);
                        finish();
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund_success;
    }

    /**
     * An anonymous subclass with no overrides meets the base class's need for some presenter.
     */
    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

}
