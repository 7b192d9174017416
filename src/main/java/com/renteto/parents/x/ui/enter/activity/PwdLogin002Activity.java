/*
 * Full-screen password login screen that prefills the phone field with the saved phone and hides
 * the tips row. Its throttled click streams open the forgot-password and code-login screens, close
 * the screen, or load the service and privacy pages in WebClientKotActivity. Login sends the phone
 * and password texts to PwdLoginPresenter, but only while the agreement checkbox is ticked. The
 * @Bind fields are filled by PwdLogin002Activity$$ViewBinder and must be set before onViewCreated
 * dereferences them. The LOGIN_TARGET extra set by startFrom is read back by getTarget and handed
 * on to each next login screen.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.dao.User;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.login.PwdLoginPresenter;
import com.renteto.parents.x.ui.enter.view.PwdLoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * The activity is both the MVP view and its host; the presenter created in createPresenter is
 * reached through _presenter.
 */
public class PwdLogin002Activity extends BaseMvpActivity<PwdLoginView, PwdLoginPresenter> implements PwdLoginView {

    /**
     * The value matches the TAG of PwdLoginActivity, so host() reports the same string for both
     * screens.
     */
    public static final String TAG = "PwdLoginActivity";

    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.password)
    XEditText password;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.serviceTips)
    LinearLayout serviceTips;

    @Bind(R.id.ic_login_phone)
    VectorCompatTextView ic_login_phone;
    @Bind(R.id.ic_pwd)
    VectorCompatTextView ic_pwd;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;
    @Bind(R.id.checkbox)
    CheckBox checkbox;


    /**
     * Both overloads put the target under "LOGIN_TARGET", the key getTarget reads, and route the
     * launch through ActivityNavigator.router. This one takes a fragment and builds the intent
     * from its host activity.
     */
    public static void startFrom(Fragment from, LoginActivity.Target extra) {
        Intent starter = (new Intent(from.getActivity(), PwdLogin002Activity.class));
        starter.putExtra("LOGIN_TARGET", extra);
        ActivityNavigator.router.start(from, starter);
    }

    public static void startFrom(Activity from, LoginActivity.Target extra) {
        Intent starter = (new Intent(from, PwdLogin002Activity.class));
        starter.putExtra("LOGIN_TARGET", extra);
        ActivityNavigator.router.start(from, starter);
    }

    @Override
    public String host() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_login_002;
    }

    @Override
    protected PwdLoginPresenter createPresenter() {
        return new PwdLoginPresenter();
    }

    @Override
    protected boolean lightStatusBarMode() {
        return false;
    }

    /**
     * The super call runs first so base setup is kept, then the window is made full screen while
     * the content view is not yet set.
     */
    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        //全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Every click stream except login passes through RxTransformers.throttleClicks and is
     * registered with addViewSubscription.
     */
    @Override
    protected void onViewCreated() {
        phone.setText(CityNameFormatter.getSavedPhone());

        // The tips row takes no space and cannot be clicked, so its click handler below only runs
        // if the row is shown again.
        serviceTips.setVisibility(View.GONE);
        addViewSubscription(RxView.clicks(findViewById(R.id.forgetPassword))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override

                    public void call(Void aVoid) {
                        // The target is forwarded so the password-reset screen keeps the same
                        // login destination. This screen stays open, so back returns here.
                        SettingPwd002Activity.startFrom(PwdLogin002Activity.this, getTarget());
                    }
                }));
        addViewSubscription(RxView.clicks(findViewById(R.id.tvLoginCode))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override

                    public void call(Void aVoid) {
                        // Switching to code login finishes this screen, so back from the code
                        // screen does not land on the password form again.
                        Login002Activity.startFrom(PwdLogin002Activity.this, getTarget());
                        finish();
                    }
                }));

        addViewSubscription(RxView.clicks(findViewById(R.id.back))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override

                    public void call(Void aVoid) {
                        finish();
                    }
                }));

        addViewSubscription(RxView.clicks(serviceTips)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The page address joins the base URL, the article path and the merchant
                        // id; with merchant id 7 the path ends in
                        // "Articles/serviceagreement?id=7".
                        WebClientKotActivity.Companion.openFromActivity(visitActivity(), "报名须知", ApiConfig.baseUrl + "Articles/serviceagreement?id=" + ApiClientConfig.getMerchantId(), false);
                    }
                }));

        //服务协议
        addViewSubscription(RxView.clicks(findViewById(R.id.tv_service_agreement))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Starting from an empty string makes url a non-null String after
                        // concatenation, which is then passed on as the page address.
                        String url = "";
                        url += AppConfigHelper.buildUrl("view/PrivacyPolicy/serviceProtocol.html", null);

                        WebClientKotActivity.Companion.openFromActivity(visitActivity(), "服务协议", url, false);
                    }
                }));
        //隐私条款
        addViewSubscription(RxView.clicks(findViewById(R.id.tv_privacy_protocol))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override

                    public void call(Void aVoid) {
                        String url = "";
                        url += AppConfigHelper.buildUrl("view/PrivacyPolicy/privateProtocol.html", null);

                        WebClientKotActivity.Companion.openFromActivity(visitActivity(), "隐私条款", url, false);
                    }
                }));
        //正常登录
        _presenter.addSubscription(RxView.clicks(login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    // Login uses throttleFirst on one-second windows and is held by the presenter,
                    // not by addViewSubscription. Taps at 0 ms and 400 ms send one request; a tap
                    // at 1200 ms sends another.
                    @Override

                    public void call(Void aVoid) {
                        // Without the ticked agreement no request is made and only the
                        // agreement_checked message is shown.
                        if (checkbox.isChecked()) {
                            _presenter.loginByPasswordWithSchool(phone.getNonSeparatorText(), password.getNonSeparatorText());
                        } else {
                            toastMsg(R.string.agreement_checked);
                        }
                    }
                }));

    }

    @Override
    public void deleteEntity(User user) {

    }

    /**
     * Returns the parcelable extra stored by startFrom. If the screen was started without it,
     * getParcelableExtra yields null and that null is forwarded to the next screens.
     */
    @Override
    public LoginActivity.Target getTarget() {
        return (LoginActivity.Target) getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
