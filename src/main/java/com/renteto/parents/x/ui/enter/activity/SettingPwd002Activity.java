/*
 * Runs a two-step password reset. First the user sends and checks a verification code for a phone
 * number, then enters and confirms a new password. The launch helpers put either a login target or
 * a phone-carrying argument object into the Intent. Clicks become throttled Rx streams that call
 * SettingPwdPresenter, and the SettingPwdView callbacks start or stop the countdown and, through
 * nextStep, switch the panel that the commit button acts on.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.login.SettingPwdPresenter;
import com.renteto.parents.x.ui.enter.view.SettingPwdView;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.SecondsView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 登录  中的 找回密码 以及忘记密码
 * <p>
 */

public class SettingPwd002Activity extends BaseMvpActivity<SettingPwdView, SettingPwdPresenter> implements SettingPwdView {
    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.verifyCode)
    XEditText verifyCode;
    @Bind(R.id.password)
    XEditText password;
    @Bind(R.id.confirmPassword)
    XEditText confirmPassword;
    @Bind(R.id.verifyCodeSender)
    SecondsView verifyCodeSender;
    @Bind(R.id.commit)
    Button commit;
    @Bind(R.id.setPwdView)
    LinearLayout setPwdView;
    @Bind(R.id.phoneCodeView)
    LinearLayout phoneCodeView;
    private SettingPwd002Arguments arguments;

    /**
     * Stores the target under LOGIN_TARGET, the key getTarget reads. No argument object is
     * attached, so the phone field stays editable.
     */
    public static void startFrom(Activity from, LoginActivity.Target target) {
        Intent intent = new Intent(from, SettingPwd002Activity.class);
        intent.putExtra("LOGIN_TARGET", target);
        ActivityNavigator.INSTANCE.start(from, intent);
    }

    /**
     * The phone comes from UserSession at launch time. The object goes in as a Serializable, which
     * is why onViewCreated reads it with getSerializableExtra.
     */
    public static void startFrom(Activity from, String title) {
        Intent intent = new Intent(from, SettingPwd002Activity.class);
        intent.putExtra("PARCELABLE_ARGUMENTS", new SettingPwd002Arguments(title, UserSession.getPhone()));
        ActivityNavigator.INSTANCE.start(from, intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // The flag is added before the content view is set, so the window starts fullscreen.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected boolean lightStatusBarMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pwd_002;
    }

    @Override
    protected SettingPwdPresenter createPresenter() {
        return new SettingPwdPresenter();
    }

    @Override
    protected void onViewCreated() {
        //通过Intent Bundle获取传递过来的额外信息
        arguments = (SettingPwd002Arguments) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        //初始化UI
        if (arguments != null) {
            // A known phone is shown and locked, so both the code request and the reset use that
            // number.
            if (!TextUtils.isEmpty(arguments.phone)) {
                phone.setText(arguments.phone);
                phone.setEnabled(false);
            }
        }
        // throttleFirst passes the first click and drops any others in the next second, so a quick
        // double tap sends one request.
        _presenter.addSubscription(
                RxView.clicks(verifyCodeSender).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        _presenter.sendVerificationCode(phone.getNonSeparatorText());
                    }
                }));
        // The back control is looked up by id rather than bound as a field, and its subscription
        // is kept by the activity instead of the presenter.
        addViewSubscription(
                RxView.clicks(findViewById(R.id.back)).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                }));
        _presenter.addSubscription(
                RxView.clicks(commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The visible panel decides the step. While the code panel shows, commit
                        // checks the code; once nextStep hides it, commit resets the password.
                        if (phoneCodeView.getVisibility() == View.VISIBLE) {
                            _presenter.checkVerificationCode(phone.getNonSeparatorText(), verifyCode.getNonSeparatorText());
                        } else {
                            String pwd = password.getNonSeparatorText();
                            String pwdConfirm = confirmPassword.getNonSeparatorText();
                            // An empty password is refused even if the confirmation is also empty.
                            // For example, "abc123" against "abc124" only shows the toast, while
                            // two equal non-empty values go to resetPassword with the phone and
                            // the earlier code.
                            if (TextUtils.isEmpty(pwd) || !pwd.equals(pwdConfirm)) {
                                toastMsg("请确认密码一致");
                            } else {
                                _presenter.resetPassword(phone.getNonSeparatorText(), verifyCode.getNonSeparatorText(), pwd);
                            }
                        }
                    }
                }));
        // Posting runs the focus request later on the UI thread, once the current setup has
        // finished.
        verifyCode.post(new Runnable() {
            @Override
            public void run() {
                verifyCode.requestFocus();
            }
        });
    }

    @Override
    public void fillContentInDebugMode(String verificationCode) {

    }

    @Override
    public LoginActivity.Target getTarget() {
        // Returns null when no LOGIN_TARGET extra was set, as with the title overload of
        // startFrom.
        return (LoginActivity.Target) getIntent().getParcelableExtra("LOGIN_TARGET");

    }

    /**
     * Serializable so it can travel as an Intent extra; onViewCreated reads only phone from it.
     */
    public static class SettingPwd002Arguments implements Serializable {
        public String title;
        public String phone;

        public SettingPwd002Arguments(String title, String phone) {
            this.title = title;
            this.phone = phone;
        }
    }
    @Override
    public void startSeconds() {
        verifyCodeSender.start();
    }

    @Override
    public void stopSeconds() {
        verifyCodeSender.stop();
    }

    @Override
    protected void onDestroy() {
        stopSeconds();
        super.onDestroy();
    }
    public void setIconView(TextView tv,int iconid){
        // setCompoundDrawables draws only within a drawable's bounds, so the bounds are first set
        // to the minimum size. The icon goes on the left and the other three positions are
        // cleared.
        Drawable drawable = getResources().getDrawable(iconid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public void nextStep() {
        // Hides the code panel, shows the password panel and relabels the button. Because the
        // commit handler checks this visibility, the next click resets the password instead of
        // checking the code.
        phoneCodeView.setVisibility(View.GONE);
        setPwdView.setVisibility(View.VISIBLE);
        commit.setText("提交");
    }

}
