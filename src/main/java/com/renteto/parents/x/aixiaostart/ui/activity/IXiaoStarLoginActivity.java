/*
 * Runs login by phone number and verification code. onViewCreated sets the phone field's pattern
 * and, when users are stored locally, offers their phone numbers as suggestions. It then builds a
 * rounded background for the login button and subscribes to the clicks that open the two agreement
 * pages, switch to password login, request a code and submit the login. Sending the code and
 * logging in go through the LoginPresenter and pass digits from getNonSeparatorText. The presenter
 * calls back startSeconds and stopSeconds for the countdown, deleteEntity to drop a stored
 * suggestion, and getTarget to read the destination that startFrom stored under "LOGIN_TARGET".
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.AutoCompleteTextAdapter;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.login.LoginPresenter;
import com.renteto.parents.x.ui.enter.view.LoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.SecondsView;
import com.renteto.parents.x.widget.XAutoCompleteEditText;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.pattern.PhonePatterns;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class IXiaoStarLoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView {
    @Bind(R.id.verifyCode)
    XEditText verifyCode;
    @Bind(R.id.portraitDivider)
    View portraitDivider;
    @Bind(R.id.verifyCodeSender)
    SecondsView verifyCodeSender;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.passwordLogin)
    TextView passwordLogin;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.phone)
    protected XAutoCompleteEditText phone;

    /**
     * host() returns this value. It reads "LoginActivity", not the name of this class.
     */
    public static final String TAG = "LoginActivity";

    /**
     * Both overloads store target under "LOGIN_TARGET", the key getTarget reads back. This one
     * builds the intent from the Fragment's host activity.
     */
    public static void startFrom(Fragment activity, LoginActivity.Target target) {
        Intent intent = new Intent(activity.getActivity(), IXiaoStarLoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        ActivityNavigator.router.start(activity, intent);
    }

    public static void startFrom(Activity activity, LoginActivity.Target target) {
        Intent intent = new Intent(activity, IXiaoStarLoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        ActivityNavigator.router.start(activity, intent);
    }


    @Override
    public String host() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aixiaostar_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to its
     * minimum size first. The icon goes on the left side only.
     */
    public void setIconView(TextView view, int res) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void onViewCreated() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_189eff);
        // Later reads use getNonSeparatorText rather than getText to pass the number to the
        // presenter.
        phone.setPattern(PhonePatterns.DEFAULT_PATTERN);
        List<User> list = DbTools.getUsersHelper().queryAll();
        // With a null or empty list no adapter is set, so the null check in deleteEntity finds no
        // adapter and does nothing.
        if (null != list && 0 != list.size()) {
            // offer the phone numbers of stored users as suggestions
            final AutoCompleteTextAdapter adapter = new AutoCompleteTextAdapter(list);

            phone.setAdapter(adapter);

            phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Replaces the field's text with the chosen user's phone and then puts the
                    // cursor after its last character.
                    phone.setText("");
                    phone.setText(((User) adapter.getItem(position)).getPhone());
                    phone.setSelection(phone.getText().length());
                }
            });

        }

        // Both shapes use themeColor and an 8dp corner radius, converted to pixels for the screen
        // density.
        GradientDrawable gd_normal = new GradientDrawable();//创建drawable
        StateListDrawable sd = new StateListDrawable();
        gd_normal.setColor(ContextCompat.getColor(this, R.color.themeColor));
        gd_normal.setShape(GradientDrawable.RECTANGLE);
        gd_normal.setCornerRadius(DensityUtil.dp2px(visitActivity(), 8.0F));

        GradientDrawable gd_pressed = new GradientDrawable();//创建drawable
        gd_pressed.setColor(ContextCompat.getColor(this, R.color.themeColor));
        gd_pressed.setShape(GradientDrawable.RECTANGLE);
        gd_pressed.setCornerRadius(DensityUtil.dp2px(visitActivity(), 8.0F));


        // pressed 按下去状态
        sd.addState(new int[]{android.R.attr.state_pressed}, gd_pressed);
/* 默认状态 */
        sd.addState(new int[]{}, gd_normal);
        // The pressed state is added before the empty state set, because a StateListDrawable uses
        // the first entry that matches and the empty set matches any state.
        login.setBackgroundDrawable(sd);


        // The two agreement links and password login use throttleClicks and addViewSubscription.
        // The code-sender and login below use a one-second throttleFirst and are registered with
        // the presenter instead.
        addViewSubscription(RxView.clicks(findViewById(R.id.tv_service_agreement))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onServiceAgreementClick(aVoid);
                    }

                    private void onServiceAgreementClick(Void aVoid) {
                        // The relative page path goes through AppConfigHelper.buildUrl. The result
                        // is logged and opened in WebClientKotActivity under a fixed title.
                        String url = "" + AppConfigHelper.buildUrl("view/PrivacyPolicy/IXiaoXServiceProtocol.html", null);
                        Log.d("serviceProtocol", url);
                        WebClientKotActivity.Companion.openFromActivity(visitActivity(), "服务协议", url, false);
                    }
                }));

        addViewSubscription(RxView.clicks(findViewById(R.id.tv_privacy_protocol))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onPrivacyProtocolClick(aVoid);
                    }

                    private void onPrivacyProtocolClick(Void aVoid) {
                        String url = "" + AppConfigHelper.buildUrl("view/PrivacyPolicy/IXiaoXPrivateProtocol.html", null);
                        Log.d("privateProtocol", url);
                        WebClientKotActivity.Companion.openFromActivity(visitActivity(), "隐私条款", url, false);
                    }
                }));

        addViewSubscription(RxView.clicks(findViewById(R.id.passwordLogin))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onPasswordLoginClick(aVoid);
                    }

                    private void onPasswordLoginClick(Void aVoid) {
                        // Passes on the target this screen received, which is null if it was
                        // started without one.
                        IXiaoStarPwdLoginActivity.startFrom(visitActivity(), getTarget());
                    }
                }));

        // throttleFirst keeps the first click in each one-second window and drops the rest. For
        // example, taps at 0 ms, 300 ms and 1200 ms send two requests.
        _presenter.addSubscription(RxView.clicks(verifyCodeSender)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSendCodeClick(aVoid);
                    }

                    private void onSendCodeClick(Void aVoid) {
                        _presenter.sendVerificationCode(phone.getNonSeparatorText());
                    }
                }));

        _presenter.addSubscription(RxView.clicks(login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onLoginClick(aVoid);
                    }

                    private void onLoginClick(Void aVoid) {
                        // If the checkbox is not ticked, no request is made and the
                        // agreement_checked string is shown as a toast.
                        if (checkbox.isChecked()) {
                            _presenter.loginByCode(phone.getNonSeparatorText(), verifyCode.getNonSeparatorText());
                        } else {
                            toastMsg(R.string.agreement_checked);
                        }

                    }
                }));
    }

    @Override
    public void fillContentInDebugMode(String s) {
    }

    @Override
    public LoginActivity.Target getTarget() {
        // Returns null when the screen was opened without the LOGIN_TARGET extra.
        return (LoginActivity.Target) getIntent().getParcelableExtra("LOGIN_TARGET");
    }


    @Override
    public void deleteEntity(User user) {
        // The null check covers the case where no stored users existed, so no adapter was ever
        // set.
        if (phone.getAdapter() != null) {
            ((AutoCompleteTextAdapter) (phone.getAdapter())).removeUser(user);
        }
    }

    @Override
    public void startSeconds() {
        // Presenter callbacks that start and stop the countdown on the code-sender view.
        verifyCodeSender.start();
    }

    @Override
    public void stopSeconds() {
        verifyCodeSender.stop();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the base class runs its own teardown.
        stopSeconds();
        super.onDestroy();
    }
}
