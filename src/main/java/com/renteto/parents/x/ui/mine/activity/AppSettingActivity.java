/*
 * Settings screen that shows the disk cache size, shows account actions only while a user is
 * logged in, and sends each tapped row to another screen, a cache clear or a logout. In
 * onViewCreated the debug and config rows are hidden and a cache-size computation is started, and
 * its result is written into diskCacheCounter by computeDelegate. Each time the screen resumes,
 * the login state is read again. Logout runs through a confirmation dialog and then exitImpl.
 * exitImpl clears stored user data and posts bus events. It then opens a login screen chosen by
 * login type and style, or returns to MainActivity.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.CacheUtils;
import com.renteto.parents.utils.JPushAliasUtils;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.config.AppDataCleaner;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarMerchantActivity;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.bus.events.TemplateSwitchEvent;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.NetWorkDebugActivity;
import com.renteto.parents.x.ui.WebViewConfigActivity;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.activity.PwdLogin002Activity;
import com.renteto.parents.x.ui.enter.activity.PwdLoginActivity;
import com.renteto.parents.x.ui.enter.activity.SettingPwdActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.mine.presenter.AppSettingPresenter;
import com.renteto.parents.x.ui.mine.view.AppSettingView;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * The fields annotated with Bind are filled by AppSettingActivity$$ViewBinder, which also routes
 * their taps into onClick.
 */
public class AppSettingActivity extends BaseMvpActivity<AppSettingView,AppSettingPresenter> implements AppSettingView {

    @Bind(R.id.bt_exit)
    Button         btExit;
    @Bind(R.id.diskCacheCounter)
    TextView       diskCacheCounter;
    @Bind(R.id.modifyPassword)
    View           modifyPassword;
    @Bind(R.id.divider)
    View           divider;
    @Bind(R.id.debugMode)
    RelativeLayout debugMode;
    @Bind(R.id.webViewConfig)
    RelativeLayout webViewConfig;
    @Bind(R.id.configPage)
    RelativeLayout configPage;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbarWrapper;
    @Bind(R.id.ixiaoSwitchMerchant)
    RelativeLayout ixiaoSwitchMerchant;
    /**
     * Built on the first exit tap and reused for later ones.
     */
    private TipDialog simpleTipDialog;
    /**
     * Does not open this screen directly. It builds a LoginActivity target that names this class
     * as the destination and carries the caller's class name as payload, and hands it to
     * LoginActivity.startFrom.
     */
    public static void startFrom(Activity activity) {
        LoginActivity.Target target = new LoginActivity.Target<>();
        target.payload=activity.getClass().getName();
        target.activityClass= AppSettingActivity.class;
        LoginActivity.startFrom(activity, target);
    }
    /**
     * Number of taps on the toolbar title. It is never reset, so only the tenth tap ever matches.
     */
    int count=0;
    @Override
    protected AppSettingPresenter createPresenter() {
        return new AppSettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void onViewCreated() {
        // The debug, WebView config and page config rows are hidden on every creation. The
        // merchant switch row is shown only when AppHomeConfigUtils.isAlliedSchool() is true.
        ViewUtils.setVisible(debugMode,false);
        ViewUtils.setVisible(webViewConfig,false);
        ViewUtils.setVisible(configPage,false);
        ViewUtils.setVisible(ixiaoSwitchMerchant,AppHomeConfigUtils.isAlliedSchool());
        // The computed size reaches computeDelegate, which writes it into diskCacheCounter.
        CacheUtils.computeCacheSize(computeDelegate);
        toolbarWrapper.getCenterTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                // Example: taps one to nine only increment count, tap ten shows a toast with
                // ScreenUtils2.getScreenWidth(), and tap eleven onward shows nothing.
                if (count==10){
                    toastMsg(String.valueOf(ScreenUtils2.getScreenWidth()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the exit button, password row and divider follow a login or
        // logout made on another screen while this one was paused.
        if (UserSession.isLoggedIn()) {
            btExit.setVisibility(View.VISIBLE);
            modifyPassword.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            btExit.setVisibility(View.GONE);
            modifyPassword.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * A field initializer, so it exists before onViewCreated passes it to computeCacheSize.
     * clearCache gets the same delegate, so both calls update the same counter text.
     */
    private CacheUtils.CacheSizeListener computeDelegate = new CacheUtils.CacheSizeListener() {
        @Override
        public void onSizeComputed(String size) {
            diskCacheCounter.setText(size);
        }
    };

    /**
     * The ids listed here match the click wiring in the ViewBinder. An id with no case below is
     * ignored.
     */
    @OnClick({R.id.personInfo, R.id.rl_about_us, R.id.modifyPassword, R.id.question, R.id.rl_clear_cache,
            R.id.bt_exit,R.id.debugMode,R.id.ixiaoSwitchMerchant,R.id.webViewConfig,R.id.configPage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personInfo:
                PersonInfoActivity.startFrom(this);
                break;
            case R.id.rl_about_us:
                AboutUsKotActivity.Companion.open(visitActivity());
                break;
            case R.id.modifyPassword:
                SettingPwdActivity.startFrom(this, getString(R.string.text_reset_password));
                break;
            case R.id.question:
                // The common-questions URL is ApiConfig.baseUrl with a fixed path appended; false
                // is passed as the last argument of openFromActivity.
                WebClientKotActivity.Companion.openFromActivity(this, getString(R.string.text_questions), ApiConfig.baseUrl+"Articles/commonProblem",false);
                break;
            case R.id.rl_clear_cache:
                // clearCache receives the same delegate that fills diskCacheCounter.
                CacheUtils.clearCache(computeDelegate);
                break;
            case R.id.debugMode:
                NetWorkDebugActivity.startFrom(this);
                break;
            case R.id.webViewConfig:
                WebViewConfigActivity.startFrom(this);
                break;
            case R.id.configPage:
                startActivity(new Intent(visitActivity(),PageConfigKotActivity.class));
                break;
            case R.id.ixiaoSwitchMerchant:
                ActivityNavigator.router.start(visitActivity(), IXiaoStarMerchantActivity.class);
                break;
            case R.id.bt_exit:
                displayExitTipDialog();
                break;
        }
    }

    /**
     * Only the confirm listener is set. Confirming dismisses the dialog first and then runs
     * exitImpl.
     */
    private void displayExitTipDialog() {
        if (simpleTipDialog==null){
            simpleTipDialog = new TipDialog.Builder()
                    .setContext(visitActivity())
                    .setContent(getString(R.string.dialog_content_exit_tip))
                    .setNegativeText(getString(R.string.dialog_button_cancel))
                    .setPositiveText(getString(R.string.text_button_sure))
                    .setConfirmListener(new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.dismiss();
                            exitImpl();
                        }
                    })
                    .build();
        }
        simpleTipDialog.show();
    }
    /**
     * The local session is torn down in order: analytics profile sign-off, AppDataCleaner, stored
     * city, push alias, then the message count. The count is reset before MessageCountEvent is
     * posted, so subscribers receive the cleared value.
     */
    private void exitImpl() {
        //清除用户信息
        MobclickAgent.onProfileSignOff();
        AppDataCleaner.clear();
        CityNameFormatter.clearCity();
        JPushAliasUtils.deleteAlias();
        MessageCountEvent.reset();
        RxBus.post(new MessageCountEvent());
        RxBus.post(new TemplateSwitchEvent());
        // With the login page enabled, type "1" or "3" combined with style login001 or login002
        // picks one of four login screens. Any other type starts nothing and this screen stays
        // open. With the login page disabled, TemplateSwitchEvent is posted a second time,
        // MainActivity is started and this screen finishes.
        if (AppConfig.isLoginPageEnabled()){
            // Example: type "1" with login002 opens Login002Activity, and type "3" with login001
            // opens PwdLoginActivity.
            if ("1".equals(LoginConfig.getLoginType())){
                switch (LoginConfig.loginStyle){
                    case login001:
                        ActivityNavigator.router.start(visitActivity(), LoginActivity.class);
                        break;
                    case login002:
                        ActivityNavigator.router.start(visitActivity(), Login002Activity.class);
                        break;
                }
            }else if ("3".equals(LoginConfig.getLoginType())){
                switch (LoginConfig.loginStyle){
                    case login001:
                        ActivityNavigator.router.start(visitActivity(), PwdLoginActivity.class);
                        break;
                    case login002:
                        ActivityNavigator.router.start(visitActivity(), PwdLogin002Activity.class);
                        break;
                }
            }
        }else{
            RxBus.post(new TemplateSwitchEvent());
            ActivityNavigator.router.start(this, MainActivity.class);
            finish();
        }
    }
}
