/*
 * Shows a login-by-verification-code screen with a toolbar and passes the user's input to a
 * LoginPresenter. onViewCreated prefills the saved phone number and tints the icons, toolbar
 * title, password link and countdown with themeColor. It then builds a pressed/normal rounded
 * background for the login button and wires every click. The code and login buttons hand the phone
 * and code text to the presenter, which drives the countdown through startSeconds and stopSeconds.
 * Target is a parcelable destination carried under "LOGIN_TARGET" from startFrom to getTarget and
 * on to the password screen.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.enter.login.LoginPresenter;
import com.renteto.parents.x.ui.enter.view.LoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.SecondsView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView {
    /**
     * host() returns this value.
     */
    public static final String TAG = "LoginActivity";

    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.verifyCode)
    XEditText verifyCode;
    @Bind(R.id.portraitDivider)
    View portraitDivider;
    @Bind(R.id.verifyCodeSender)
    SecondsView verifyCodeSender;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.passwordLogin)
    TextView passwordLogin;
    @Bind(R.id.ic_login_phone_svg)
    VectorCompatTextView ic_login_phone_svg;
    @Bind(R.id.ic_login_pwd_svg)
    VectorCompatTextView ic_login_pwd_svg;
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
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    /**
     * Stores the target under "LOGIN_TARGET" for getTarget. The intent's context comes from
     * fragment.getActivity(), which requires an attached fragment.
     */
    public static void startFrom(Fragment fragment, Target target) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        ActivityNavigator.ActivityRouter.start(fragment, intent);
    }

    public static void startFrom(Activity activity, Target target) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    /**
     * setCompoundDrawables draws a drawable using its own bounds, so the bounds are first set to
     * the drawable's minimum size. Without setBounds the icon would not appear. The drawable is
     * placed on the left, and the other three sides are cleared.
     */
    public void setIconView(TextView textView, int res) {
        Drawable drawable = getResources().getDrawable(res);
//设置drawable的大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
//用上了图标啊
        textView.setCompoundDrawables(drawable, null, null, null);

    }

    @Override
    protected void onViewCreated() {
        // Prefills the phone field with the number from CityNameFormatter.getSavedPhone.
        phone.setText(CityNameFormatter.getSavedPhone());
        ic_login_phone_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        ic_login_pwd_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        toolbar.setTitleColor(ContextCompat.getColor(this, R.color.themeColor));
        passwordLogin.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        verifyCodeSender.setCountDownDoneTextColor(ContextCompat.getColor(this, R.color.themeColor));
        // When AppConfig.isNavigationHidden returns true the toolbar gets no navigation icon;
        // otherwise it shows R.mipmap.back.
        if (AppConfig.isNavigationHidden()) {
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(R.mipmap.back);
        }

        // themeBg is the normal state. Both it and the pressed state are themeColor rectangles
        // whose corner radius is 8.0F passed through DensityUtil.dp2px.
        GradientDrawable themeBg = new GradientDrawable();
        StateListDrawable bg = new StateListDrawable();
        themeBg.setColor(ContextCompat.getColor(this, R.color.themeColor));
        themeBg.setShape(GradientDrawable.RECTANGLE);
        themeBg.setCornerRadius(DensityUtil.dp2px(visitActivity(), 8.0F));

        //按下时背景
        GradientDrawable clickBg = new GradientDrawable();
        clickBg.setColor(ContextCompat.getColor(this, R.color.themeColor));
        clickBg.setShape(GradientDrawable.RECTANGLE);
        clickBg.setCornerRadius(DensityUtil.dp2px(visitActivity(), 8.0F));
        // A StateListDrawable uses the first state that matches, and the empty array added next
        // matches every state. So the pressed entry must be added before it, or it would never be
        // chosen.
        bg.addState(new int[]{android.R.attr.state_pressed}, clickBg);
        bg.addState(new int[]{}, themeBg);
        login.setBackgroundDrawable(bg);
        // The agreement links use throttleClicks and addViewSubscription. The code and login
        // buttons below are registered with the presenter instead.
        addViewSubscription(RxView.clicks(findViewById(R.id.tv_service_agreement))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //服务协议
                        String url = AppConfigHelper.buildUrl("view/PrivacyPolicy/serviceProtocol.html", null) + "";
                        // The URL is logged and then opened with the literal page title "服务协议".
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

        addViewSubscription(RxView.clicks(findViewById(R.id.passwordLogin))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the password login screen with the same target, so the destination
                        // after login is kept.
                        PwdLoginActivity.startFrom(LoginActivity.this, getTarget());
                    }
                }));


        // throttleFirst passes the first click and ignores others for one second. For example,
        // taps at 0 ms and 700 ms yield one code request.
        _presenter.addSubscription(
                RxView.clicks(verifyCodeSender)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Sends the phone text as returned by getNonSeparatorText.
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

                                // Login is only attempted when the agreement checkbox is checked;
                                // otherwise the agreement_checked toast is shown.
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
    public Target getTarget() {
        // Returns null when the intent carries no "LOGIN_TARGET"; startFrom always sets this key.
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the base class's onDestroy runs.
        stopSeconds();
        super.onDestroy();
    }

    /**
     * Parcelable destination for after login: an activity class plus an optional Serializable
     * payload. Both fields travel as Serializable, which is why T is bounded by Serializable.
     */
    public static class Target<T extends Serializable> implements Parcelable {
        public Class<? extends AppCompatActivity> activityClass;

        public T payload;

        /**
         * The no-argument constructor lets callers build a target and set activityClass and
         * payload directly.
         */
        public Target() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract with Target(Parcel): class first, payload second.
            dest.writeSerializable(this.activityClass);
            dest.writeSerializable(this.payload);
        }

        /**
         * Parcel and Intent use CREATOR to rebuild a Target, so the field must keep this exact
         * name and stay static.
         */
        public static final Creator<Target> CREATOR = new Creator<Target>() {
            @Override
            public Target createFromParcel(Parcel in) {
                return new Target(in);
            }

            @Override
            public Target[] newArray(int size) {
                return new Target[size];
            }
        };

        /**
         * Reads the two values in the order writeToParcel wrote them. The casts are unchecked, so
         * a mismatched payload type only fails where the payload is later used.
         */
        protected Target(Parcel in) {
            this.activityClass = (Class<? extends AppCompatActivity>) in.readSerializable();
            this.payload = (T) in.readSerializable();
        }
    }
}
