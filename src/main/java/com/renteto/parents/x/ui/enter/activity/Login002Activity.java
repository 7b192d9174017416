/*
 * Shows a full-screen login-by-verification-code screen and passes the user's input to a
 * LoginPresenter. onViewCreated prefills the saved phone number and wires every click: the
 * agreement links, the switch to password login, back, sending a code, and logging in. The code
 * and login buttons hand the phone and code text to the presenter. The presenter drives the
 * countdown back through startSeconds and stopSeconds. The login target travels in the intent
 * under "LOGIN_TARGET", which is written by startFrom, read by getTarget and forwarded to the
 * password screen.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.login.LoginPresenter;
import com.renteto.parents.x.ui.enter.view.LoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.SecondsView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class Login002Activity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView {
    /**
     * This is the same string as LoginActivity.TAG, so host() reports "LoginActivity" for this
     * screen as well.
     */
    public static final String TAG = "LoginActivity";

    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.verifyCode)
    XEditText verifyCode;
    @Bind(R.id.verifyCodeSender)
    SecondsView verifyCodeSender;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.ic_login_phone)
    VectorCompatTextView ic_login_phone;
    @Bind(R.id.ic_login_pwd)
    VectorCompatTextView ic_login_pwd;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;
    @Bind(R.id.checkbox)
    CheckBox checkbox;

    @Override
    public String host() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_002;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    /**
     * Stores the target under "LOGIN_TARGET", the key getTarget reads back. The intent is built
     * from fragment.getActivity(), so the fragment must be attached when this is called.
     */
    public static void startFrom(Fragment fragment, LoginActivity.Target target) {
        Intent intent = new Intent(fragment.getActivity(), Login002Activity.class);
        intent.putExtra("LOGIN_TARGET", target);
        ActivityNavigator.ActivityRouter.start(fragment, intent);
    }

    public static void startFrom(Activity activity, LoginActivity.Target target) {
        Intent intent = new Intent(activity, Login002Activity.class);
        intent.putExtra("LOGIN_TARGET", target);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Adds the full-screen window flag after the base class's own pre-content work has run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected boolean lightStatusBarMode() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        // Prefills the phone field with the number from CityNameFormatter.getSavedPhone, so a
        // returning user only needs a new code.
        phone.setText(CityNameFormatter.getSavedPhone());
        verifyCodeSender.setCountDownDoneTextColor(ContextCompat.getColor(this, R.color.themeColor));

        // The agreement links go through throttleClicks and are registered with
        // addViewSubscription. The code and login buttons are instead owned by the presenter's
        // subscriptions.
        addViewSubscription(RxView.clicks(findViewById(R.id.tv_service_agreement))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //服务协议
                        String url = AppConfigHelper.buildUrl("view/PrivacyPolicy/serviceProtocol.html", null) + "";
                        Log.d("serviceProtocol", url);
                        WebClientKotActivity.Companion.openFromActivity(visitActivity(), "服务协议", url, false);

                    }
                }));
        addViewSubscription(RxView.clicks(findViewById(R.id.tv_privacy_protocol))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //隐私条款
                        String url = AppConfigHelper.buildUrl("view/PrivacyPolicy/privateProtocol.html", null) + "";
                        Log.d("privateProtocol", url);
                        WebClientKotActivity.Companion.openFromActivity(visitActivity(), "隐私条款", url, false);
                    }
                }));

        // Opens the password login screen with this screen's target, so the destination after
        // login carries over to that screen.
        addViewSubscription(RxView.clicks(findViewById(R.id.tvPswLoginCode))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PwdLogin002Activity.startFrom(Login002Activity.this, getTarget());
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


        // throttleFirst lets the first click through and drops further clicks for one second. For
        // example, taps at 0 ms and 400 ms send one code request, and a later tap at 1200 ms sends
        // a second one.
        _presenter.addSubscription(
                RxView.clicks(verifyCodeSender)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                _presenter.sendVerificationCode(phone.getNonSeparatorText());
                            }
                        })
        );
        _presenter.addSubscription(
                RxView.clicks(login)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {

                                // The agreement checkbox gates login. When it is unchecked, no
                                // request is made and only the agreement_checked toast is shown.
                                if (checkbox.isChecked()) {
                                    _presenter.loginByCodeWithSchool(phone.getNonSeparatorText(), verifyCode.getNonSeparatorText());
                                } else {
                                    toastMsg(R.string.agreement_checked);
                                }
                            }
                        })
        );
    }

    /**
     * This is the LoginView hook that starts the countdown on verifyCodeSender.
     */
    @Override
    public void startSeconds() {
        verifyCodeSender.start();
    }

    @Override
    public void stopSeconds() {
        verifyCodeSender.stop();

    }

    @Override
    public void deleteEntity(User entity) {

    }

    @Override
    public void fillContentInDebugMode(String verificationCode) {

    }

    @Override
    public LoginActivity.Target getTarget() {
        // Returns the extra written by startFrom, or null if the activity was started with an
        // intent that has no "LOGIN_TARGET".
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    @Override
    protected void onDestroy() {
        // Halts the countdown before delegating to the base class's onDestroy.
        stopSeconds();
        super.onDestroy();
    }

    /**
     * Holds a destination activity class and a Serializable payload and parcels both of them. Its
     * CREATOR builds LoginActivity.Target, so an object read back from a parcel has that type.
     */
    public static class Target<T extends Serializable> implements Parcelable {
        public Class<? extends AppCompatActivity> activityClass;

        public T payload;


        @Override
        public int describeContents() {
            // Returns 0 because neither field carries a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The class is written first and the payload second; any reader must take them back in
            // this same order.
            dest.writeSerializable(this.activityClass);
            dest.writeSerializable(this.payload);
        }

        public static final Creator<LoginActivity.Target> CREATOR = new Creator<LoginActivity.Target>() {
            @Override
            public LoginActivity.Target createFromParcel(Parcel in) {
                return new LoginActivity.Target(in);
            }

            @Override
            public LoginActivity.Target[] newArray(int size) {
                return new LoginActivity.Target[size];
            }
        };
    }
}
