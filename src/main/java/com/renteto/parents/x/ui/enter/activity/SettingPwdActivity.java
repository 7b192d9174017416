/*
 * Runs a one-screen password reset: the commit button sends the phone, the verification code and
 * the new password to SettingPwdPresenter in a single call. Launch helpers put either a login
 * target or a title-and-phone argument object into the Intent. onViewCreated then sets the toolbar
 * title, locks a known phone, tints the field icons and builds the commit background in code.
 * Clicks go through throttled Rx streams, and the SettingPwdView callbacks drive the countdown
 * and, in nextStep, submit the reset again.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.login.SettingPwdPresenter;
import com.renteto.parents.x.ui.enter.view.SettingPwdView;
import com.renteto.parents.x.widget.SecondsView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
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

public class SettingPwdActivity extends BaseMvpActivity<SettingPwdView, SettingPwdPresenter> implements SettingPwdView {
    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.verifyCode)
    XEditText verifyCode;
    @Bind(R.id.password)
    XEditText password;
    @Bind(R.id.portraitDivider)
    View portraitDivider;
    @Bind(R.id.verifyCodeSender)
    SecondsView verifyCodeSender;
    @Bind(R.id.commit)
    Button commit;
    @Bind(R.id.ic_login_phone_svg)
    VectorCompatTextView ic_login_phone_svg;
    @Bind(R.id.ic_login_pwd_svg)
    VectorCompatTextView ic_login_pwd_svg;
    @Bind(R.id.ic_pwd_svg)
    VectorCompatTextView ic_pwd_svg;
    private SettingPwdArguments arguments;

    public static void startFrom(Activity from, LoginActivity.Target target){
        Intent intent = new Intent(from, SettingPwdActivity.class);
        intent.putExtra("LOGIN_TARGET",target);
        ActivityNavigator.INSTANCE.start(from, intent);
    }
    public static void startFrom(Activity from, String title){
        Intent intent = new Intent(from, SettingPwdActivity.class);
        // The phone is read from UserSession when the screen is launched, not when it is shown.
        intent.putExtra("PARCELABLE_ARGUMENTS", new SettingPwdArguments(title, UserSession.getPhone()));
        ActivityNavigator.INSTANCE.start(from,intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    protected SettingPwdPresenter createPresenter() {
        return new SettingPwdPresenter();
    }

    @Override
    protected void onViewCreated() {
        // The three field icons are tinted with the theme color.
        ic_login_phone_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        ic_login_pwd_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        ic_pwd_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        //通过Intent Bundle获取传递过来的额外信息
        arguments = (SettingPwdArguments) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        //初始化UI
        if (arguments != null){
            // The title is set only if it is non-empty, and the inherited toolbar must be a
            // ToolbarWrapper for the cast to succeed; otherwise the layout's default title stays.
            if (!TextUtils.isEmpty(arguments.title)){
                ((ToolbarWrapper)toolbar).setCenterTitle(arguments.title);
            }
            // A known phone is shown and locked, so the code request and the reset both go to that
            // number.
            if (!TextUtils.isEmpty(arguments.phone)){
                phone.setText(arguments.phone);
                phone.setEnabled(false);
            }
        }
        // Both states use the theme color and the same corner radius from DensityUtil.dp2px for
        // 8.0F, so pressed and unpressed look alike.
        GradientDrawable nosel = new GradientDrawable();
        StateListDrawable bg = new StateListDrawable();
        nosel.setColor(ContextCompat.getColor(this, R.color.themeColor));
        nosel.setShape(GradientDrawable.RECTANGLE);
        nosel.setCornerRadius(DensityUtil.dp2px(visitActivity(), 8.0F));
        GradientDrawable sel = new GradientDrawable();
        sel.setColor(ContextCompat.getColor(this, R.color.themeColor));
        sel.setShape(GradientDrawable.RECTANGLE);
        sel.setCornerRadius(DensityUtil.dp2px(visitActivity(), 8.0F));
        // A StateListDrawable uses the first entry whose states match, and the empty set matches
        // every state. The pressed entry must therefore be added first; in the reverse order, a
        // press would still show nosel.
        bg.addState(new int[]{android.R.attr.state_pressed}, sel);
        bg.addState(new int[]{}, nosel);
        commit.setBackgroundDrawable(bg);
        // throttleFirst lets one click through per second, so a double tap sends one code request.
        _presenter.addSubscription(
                RxView.clicks(verifyCodeSender).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        _presenter.sendVerificationCode(phone.getNonSeparatorText());
                    }
                }));
        _presenter.addSubscription(
                RxView.clicks(commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // All three values go to the presenter with separators removed. Unlike
                        // nextStep, this call is made even when the password is empty.
                        _presenter.resetPassword(phone.getNonSeparatorText(),verifyCode.getNonSeparatorText(),password.getNonSeparatorText());
                    }
                }));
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
     * Serializable so it can travel as an Intent extra; onViewCreated reads both title and phone
     * from it.
     */
    public static class SettingPwdArguments implements Serializable {

        public String title;
        public String phone;

        public SettingPwdArguments(String title, String phone) {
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
        // The countdown is stopped before the base class teardown runs.
        stopSeconds();
        super.onDestroy();
    }
    public void setIconView(TextView tv,int iconid){
        // setCompoundDrawables draws only within a drawable's bounds, so the bounds are set to the
        // minimum size first. The icon goes on the left and the other positions are cleared.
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
        // Resubmits the reset only when the password field is non-empty, reading the phone and
        // code fresh from their fields; with an empty password nothing is sent.
        String pwd = password.getNonSeparatorText();
        if (!TextUtils.isEmpty(pwd)){
            _presenter.resetPassword(phone.getNonSeparatorText(),verifyCode.getNonSeparatorText(),pwd);
        }
    }
}
