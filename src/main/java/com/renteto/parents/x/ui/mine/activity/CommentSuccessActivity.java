/*
 * Confirmation screen shown after a comment is submitted. It sets a contact line that includes the
 * service phone and offers two exits. The toolbar's right text button and the browseMyEvaluations
 * button both post a CloseEvent on RxBus and finish. The browse button first opens
 * ParentCommentsActivity.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.events.CloseEvent;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import rx.functions.Action1;

public class CommentSuccessActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.textTelphone)
    TextView textTelphone;

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, CommentSuccessActivity.class);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_lesson_success;
    }

    @Override
    protected void onViewCreated() {
        toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish, so other subscribers to CloseEvent can react
                // while this screen is still closing.
                RxBus.post(new CloseEvent());
                CommentSuccessActivity.this.finish();
            }
        });
        // The service phone number is placed on its own line after a fixed message.
        textTelphone.setText("您的支持是我们进步的动力,如有任何问题可拨打\n" + AppConfig.getServicePhone());
        // This button is looked up with findViewById rather than bound. Its clicks pass through
        // RxTransformers.throttleClicks before the subscriber opens the comments list, and the
        // subscription is registered through addViewSubscription.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.browseMyEvaluations))
                        .compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ParentCommentsActivity.startFrom(visitActivity());
                        RxBus.post(new CloseEvent());
                        CommentSuccessActivity.this.finish();
                    }
                })
        );
    }
}
