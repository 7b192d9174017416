/*
 * Password login screen with a toolbar, used the same way as the full-screen variant but styled in
 * code. onViewCreated prefills the saved phone, tints the two icons with the theme colour and
 * hides the tips row. It builds the login button's rounded state background and wires throttled
 * clicks for forgot-password, the tips row, and the service and privacy pages. Login passes the
 * phone and password texts to PwdLoginPresenter only when the agreement checkbox is ticked. The
 * LOGIN_TARGET extra written by startFrom is read by getTarget and forwarded to the reset screen.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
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
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class PwdLoginActivity extends BaseMvpActivity<PwdLoginView, PwdLoginPresenter> implements PwdLoginView {

    /**
     * This string is also the value returned by host().
     */
    public static final String TAG = "PwdLoginActivity";

    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.password)
    XEditText password;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.serviceTips)
    LinearLayout serviceTips;

    @Bind(R.id.ic_login_phone_svg)
    VectorCompatTextView ic_login_phone_svg;
    @Bind(R.id.ic_pwd_svg)
    VectorCompatTextView ic_pwd_svg;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;
    @Bind(R.id.checkbox)
    CheckBox checkbox;


    /**
     * Both overloads store the target under "LOGIN_TARGET", the same key getTarget reads. The
     * fragment overload builds the intent from the fragment's host activity.
     */
    public static void startFrom(Fragment from, LoginActivity.Target extra) {
        Intent starter = (new Intent(from.getActivity(), PwdLoginActivity.class));
        starter.putExtra("LOGIN_TARGET", extra);
        ActivityNavigator.router.start(from, starter);
    }

    public static void startFrom(Activity from, LoginActivity.Target extra) {
        Intent starter = (new Intent(from, PwdLoginActivity.class));
        starter.putExtra("LOGIN_TARGET", extra);
        ActivityNavigator.router.start(from, starter);
    }

    @Override
    public String host() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    @Override
    protected PwdLoginPresenter createPresenter() {
        return new PwdLoginPresenter();
    }

    @Override
    protected void onViewCreated() {
        phone.setText(CityNameFormatter.getSavedPhone());
        // ContextCompat.getColor resolves the theme colour resource on all API levels; both icon
        // views receive the same colour.
        ic_pwd_svg.setTextColor(ContextCompat.getColor(PwdLoginActivity.this,R.color.themeColor));
        ic_login_phone_svg.setTextColor(ContextCompat.getColor(PwdLoginActivity.this,R.color.themeColor));

        // The tips row is gone, so it and its click handler below are inactive unless the row is
        // shown again.
        serviceTips.setVisibility(View.GONE);

        toolbar.setNavigationIcon(R.mipmap.back);
        // bg is the default background and bgPressed the pressed one, both theme-coloured
        // rectangles with an 8 dp corner radius converted by DensityUtil.dp2px.
        GradientDrawable bg = new GradientDrawable();
        StateListDrawable stateListDrawable = new StateListDrawable();
        bg.setColor(ContextCompat.getColor(PwdLoginActivity.this, R.color.themeColor));
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(DensityUtil.dp2px(visitActivity(), 8f));
        GradientDrawable bgPressed = new GradientDrawable();
        bgPressed.setColor(ContextCompat.getColor(PwdLoginActivity.this, R.color.themeColor));
        bgPressed.setShape(GradientDrawable.RECTANGLE);
        bgPressed.setCornerRadius(DensityUtil.dp2px(visitActivity(), 8f));
        // StateListDrawable picks the first entry whose state set matches, and the empty set
        // matches every state. The pressed entry must therefore be added before the default, or it
        // would never be chosen.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, bgPressed);
        stateListDrawable.addState(new int[]{}, bg);
        // This replaces whatever background the layout gave the button.
        login.setBackgroundDrawable(stateListDrawable);


        addViewSubscription(RxView.clicks(findViewById(R.id.forgetPassword))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override

                    public void call(Void aVoid) {
                        // Opens the reset screen with the same target; this screen is not
                        // finished, so back returns to it.
                        SettingPwdActivity.startFrom(PwdLoginActivity.this, getTarget());
                    }
                }));
        addViewSubscription(RxView.clicks(serviceTips)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The address is the base URL plus "Articles/serviceagreement?id=" and the
                        // merchant id; merchant id 7 gives a path ending "id=7".
                        WebClientKotActivity.Companion.openFromActivity(visitActivity(), "报名须知", ApiConfig.baseUrl + "Articles/serviceagreement?id=" + ApiClientConfig.getMerchantId(), false);
                    }
                }));


        //服务协议
        addViewSubscription(RxView.clicks(findViewById(R.id.tv_service_agreement))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Concatenating onto an empty string makes url a non-null String before it
                        // is passed as the page address.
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
                        // Writes the resolved address to the debug log under the tag
                        // privateProtocol before the page opens.
                        Log.d("privateProtocol", url);
                        WebClientKotActivity.Companion.openFromActivity(visitActivity(), "隐私条款", url, false);
                    }
                }));
        //正常登录
        _presenter.addSubscription(RxView.clicks(login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    // throttleFirst lets the first tap of each one-second window through; taps at
                    // 0 ms and 500 ms send one request. The stream is held by the presenter rather
                    // than by addViewSubscription.
                    @Override

                    public void call(Void aVoid) {
                        // An unticked agreement blocks the request and only shows the
                        // agreement_checked message.
                        if (checkbox.isChecked()) {
                            _presenter.loginByPasswordWithSchool(phone.getNonSeparatorText(), password.getNonSeparatorText());
                        } else {
                            toastMsg(R.string.agreement_checked);
                        }
                    }
                }));

    }

    /**
     * Sets the bounds to the drawable's minimum size, because setCompoundDrawables uses the bounds
     * already on the drawable. The drawable is placed on the left, and the other three sides are
     * cleared.
     */
    public void setIconView(TextView view, int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void deleteEntity(User user) {

    }

    /**
     * Returns the target stored by startFrom, or null when the screen was launched without that
     * extra.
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
