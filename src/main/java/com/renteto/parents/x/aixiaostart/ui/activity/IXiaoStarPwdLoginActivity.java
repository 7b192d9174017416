/*
 * Runs the password login screen. The user types or picks a saved phone number, enters a password
 * and must tick the agreement checkbox before the login button passes both texts to
 * PwdLoginPresenter.loginByPassword. onViewCreated does all the setup: status bar and toolbar,
 * phone suggestions from users saved in the local database, the login button background, and
 * throttled click handlers for forgot password, the agreement and privacy pages, and the password
 * visibility toggle. The LOGIN_TARGET extra given to startFrom is read back by getTarget and
 * passed on to the forgot-password screen. The presenter calls deleteEntity to drop a user from
 * the suggestions.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.dao.User;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.common.utils.ActivityNavigator.ActivityRouter;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.AutoCompleteTextAdapter;
import com.renteto.parents.x.ui.enter.login.PwdLoginPresenter;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.activity.SettingPwdActivity;
import com.renteto.parents.x.ui.enter.view.PwdLoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XAutoCompleteEditText;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.pattern.PhonePatterns;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class IXiaoStarPwdLoginActivity extends BaseMvpActivity<PwdLoginView, PwdLoginPresenter> implements PwdLoginView {

    /**
     * host() returns this tag.
     */
    public static final String TAG = "PwdLoginActivity";

    @Bind(R.id.phone)
    XAutoCompleteEditText phone;
    @Bind(R.id.password)
    XEditText password;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.serviceTips)
    LinearLayout serviceTips;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;

    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.iv_pwdVisibile)
    ImageView iv_pwdVisibile;

    /**
     * Tracks whether the password is shown in clear. It starts false, so the first tap on the eye
     * icon reveals the password.
     */
    private boolean passwordVisible = false;


    /**
     * Both entry points differ only in whether a fragment or an activity starts the screen. Each
     * stores the target under LOGIN_TARGET, the key getTarget reads.
     */
    public static void startFrom(Fragment fromFragment, LoginActivity.Target target) {
        Intent intent = new Intent(fromFragment.getActivity(), IXiaoStarPwdLoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        ActivityRouter.INSTANCE.start(fromFragment, intent);
    }

    public static void startFrom(Activity fromActivity, LoginActivity.Target target) {
        Intent intent = new Intent(fromActivity, IXiaoStarPwdLoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        ActivityRouter.INSTANCE.start(fromActivity, intent);
    }

    @Override
    public String host() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aixiao_pwd_login;
    }

    @Override
    protected PwdLoginPresenter createPresenter() {
        return new PwdLoginPresenter();
    }

    @Override
    protected void onViewCreated() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_189eff);
        // The service-tips row is hidden here, so its click handler below fires only if the row is
        // made visible again.
        serviceTips.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.mipmap.back);
        phone.setPattern(PhonePatterns.PHONE_PATTERN);
        // Loads every saved User. The suggestion adapter and its item listener are set only when
        // at least one user exists. With none, the phone field has no adapter, and deleteEntity
        // checks for that.
        List<User> users = DbCoreManager.getDaoSession().getUserDao().loadAll();
        if (users != null && users.size() != 0) {
            final AutoCompleteTextAdapter adapter = new AutoCompleteTextAdapter(users);
            phone.setAdapter(adapter);
            phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The field is cleared, then set to the chosen user's phone, and the cursor is
                    // moved to the end of the number.
                    phone.setText("");
                    phone.setText(((User) adapter.getItem(position)).getPhone());
                    phone.setSelection(phone.getText().length());
                }
            });
        }
        // normalBg is the default state and pressedBg the pressed state. Both use the same
        // colour and 8dp radius, so pressing looks the same as normal.
        GradientDrawable normalBg = new GradientDrawable();
        StateListDrawable bg = new StateListDrawable();
        normalBg.setColor(ContextCompat.getColor(this, R.color.themeColor));
        normalBg.setShape(GradientDrawable.RECTANGLE);
        normalBg.setCornerRadius(DensityUtil.dp2px(visitActivity(), 8f));
        GradientDrawable pressedBg = new GradientDrawable();
        pressedBg.setColor(ContextCompat.getColor(this, R.color.themeColor));
        pressedBg.setShape(GradientDrawable.RECTANGLE);
        pressedBg.setCornerRadius(DensityUtil.dp2px(visitActivity(), 8f));
        // The pressed entry must come before the empty state set, because StateListDrawable uses
        // the first entry that matches and an empty array matches every state. In the reverse
        // order the pressed drawable would never be picked.
        bg.addState(new int[]{android.R.attr.state_pressed}, pressedBg);
        bg.addState(new int[]{}, normalBg);
        login.setBackgroundDrawable(bg);

        addViewSubscription(
                RxView.clicks(findViewById(R.id.forgetPassword))
                        .compose(RxTransformers.<Void>throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // The forgot-password screen gets the same login target this
                                // screen was started with.
                                SettingPwdActivity.startFrom(IXiaoStarPwdLoginActivity.this, getTarget());
                            }
                        })
        );

        addViewSubscription(
                RxView.clicks(serviceTips)
                        .compose(RxTransformers.<Void>throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // The page URL is the API base URL plus the merchant id from
                                // ApiClientConfig as the id query parameter.
                                WebClientKotActivity.Companion.openFromActivity(visitActivity(), "报名须知", ApiConfig.baseUrl + "Articles/serviceagreement?id=" + ApiClientConfig.getMerchantId(), false);
                            }
                        })
        );

        addViewSubscription(
                RxView.clicks(findViewById(R.id.tv_service_agreement))
                        .compose(RxTransformers.<Void>throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // The agreement URL is built by AppConfigHelper from a relative
                                // page path with no parameters, and it is logged before the page
                                // opens.
                                String serviceProtocol = "" + AppConfigHelper.buildUrl("view/PrivacyPolicy/IXiaoXServiceProtocol.html", null);
                                Log.d("serviceProtocol", serviceProtocol);
                                WebClientKotActivity.Companion.openFromActivity(visitActivity(), "服务协议", serviceProtocol, false);
                            }
                        })
        );

        addViewSubscription(
                RxView.clicks(findViewById(R.id.tv_privacy_protocol))
                        .compose(RxTransformers.<Void>throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Same pattern as the agreement link, using the privacy page path.
                                String privateProtocol = "" + AppConfigHelper.buildUrl("view/PrivacyPolicy/IXiaoXPrivateProtocol.html", null);
                                Log.d("privateProtocol", privateProtocol);
                                WebClientKotActivity.Companion.openFromActivity(visitActivity(), "隐私条款", privateProtocol, false);

                            }
                        })
        );

        addViewSubscription(
                RxView.clicks(findViewById(R.id.iv_pwdVisibile))
                        .compose(RxTransformers.<Void>throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {

                                // From hidden, the icon switches to the visible image and
                                // HideReturnsTransformationMethod shows the plain text. From
                                // visible, the input is masked again with
                                // PasswordTransformationMethod. The flag flips afterwards, so it
                                // always matches the state just applied.
                                if (!passwordVisible) {
                                    iv_pwdVisibile.setImageResource(R.mipmap.pwd_visibile);
                                    //显示我们的密码
                                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                } else {
                                    iv_pwdVisibile.setImageResource(R.mipmap.pwd_unvisibile);
                                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                }
                                passwordVisible = !passwordVisible;
                                // Redraws the field so the new transformation shows.
                                password.postInvalidate();
                                // Puts the cursor at the end of the password after the change.
                                // This applies only when the text is Spannable, as Selection
                                // needs.
                                CharSequence charSequence = password.getText();
                                if (charSequence instanceof Spannable) {
                                    Spannable spanText = (Spannable) charSequence;
                                    Selection.setSelection(spanText, charSequence.length());
                                }
                            }
                        })
        );

        // Login clicks use a one-second throttleFirst rather than throttleClicks, and the
        // subscription is added to the presenter rather than through addViewSubscription.
        _presenter.addSubscription(RxView.clicks(login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Nothing is sent unless the agreement checkbox is ticked. Otherwise a
                        // toast asks for it. Both the phone and the password are read with
                        // getNonSeparatorText.
                        if (checkbox.isChecked()) {
                            _presenter.loginByPassword(phone.getNonSeparatorText(), password.getNonSeparatorText());
                        } else {
                            toastMsg(R.string.agreement_checked);
                        }
                    }
                }));
    }

    public void setIconView(TextView textView, int drawableId) {
        // Sets the drawable as the left compound drawable at its own minimum size. setBounds is
        // needed because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with
        // whatever bounds the drawable already has.
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void deleteEntity(User entity) {
        // The suggestion adapter exists only if saved users were found in onViewCreated, so this
        // check covers an empty database.
        if (phone.getAdapter() != null) {
            ((AutoCompleteTextAdapter) phone.getAdapter()).removeUser(entity);
        }
    }

    @Override
    public LoginActivity.Target getTarget() {
        // Returns null when the screen was started without a LOGIN_TARGET extra.
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
