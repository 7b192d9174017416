/*
 * Starts the app's SDKs in two phases. initApp does the startup work and configures AppSetup,
 * RongCloud IM and the API client. initLazySdks sets up the cache, crash reporting, display
 * metrics, image loading and analytics inside one try block. initRongIM chooses the IM app key by
 * environment. It then installs the custom extension module, read receipts, attached user info and
 * a new default uncaught exception handler.
 */
package com.renteto.parents.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.common.AppInitializer;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.ToastUtils;
import com.renteto.parents.x.config.AppSetup;
import com.renteto.parents.x.homework.cache.CacheHelper;
import com.renteto.parents.x.im.ui.module.CustomExtensionModule;
import com.renteto.parents.x.im.utils.ImSettings;
import com.renteto.parents.x.im.utils.RongCloudHelper;
import com.renteto.parents.x.im.utils.SealAppContext;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.wrapper.WrapperConfig;
import com.renteto.parents.x.wrapper.location.LocationManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.ipc.RongExceptionHandler;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class SdkInitializer {

    /**
     * Order matters. The log level is set first so the timing log obeys it. AppSetup fields are
     * assigned before AppSetup.init and initRongIM, which read AppSetup.environment.
     * ApiClientConfig.init comes last because it uses the client id and secret set up by AppSetup.
     */
    public static void initApp(Context context) {
        LogUtils.AppLogLevel.init(WrapperConfig.logLevel);
        // The time from here to the final log line is reported in milliseconds.
        final long start = System.currentTimeMillis();
        ToastUtils.init(context);
        MobSDK.init(context);
        AppInitializer.init(context, false);
        LocationManager.init(context);
        // Debug mode is set before JPushInterface.init, so it applies from the start.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
        // These AppSetup fields are static, so the theme and template choices made here apply
        // across the whole app.
        AppSetup.theme = AppSetup.Theme.Default;
        AppSetup.homeTemplate = AppSetup.HomeTemplate.templet006;
        AppSetup.personalCenterTemplate = AppSetup.PersonalCenterTemplate.personalCenter007;
        AppSetup.loginTemplate = AppSetup.LoginTemplate.login002;
        // With OnLine selected, initRongIM takes the branch that passes no explicit app key.
        AppSetup.environment = ApiConfig.Environment2.OnLine;
        // The context must really be an Application; any other Context throws ClassCastException
        // here.
        AppSetup.init(((Application) context), AppSetup.environment);
        initRongIM(context);
        ApiClientConfig.init(((Application) context), AppSetup.getClientId(),
                AppSetup.getClientSecret(), AppSetup.environment, false);
        LogUtils.AppLogLevel.DEBUG.log("Initialize", "Initialize cost %sms", System.currentTimeMillis() - start);
    }

    /**
     * One try covers every step, so an exception skips the remaining steps. It is only printed and
     * never reaches the caller.
     */
    public static void initLazySdks(Context context) {
        try {
            long start = System.currentTimeMillis();
            CacheHelper.initCache(context, null);
            // The value returned by com.b.a.a.a_2.a is used as the channel for both Bugly and
            // Umeng.
            String channelFromApplication = com.b.a.a.a_2.a(context);
            BuglyStrategy strategy = new BuglyStrategy();
            strategy.setAppChannel(channelFromApplication);
            initDisplayMetrics(context);
            Fresco.initialize(context);
            LogUtils.AppLogLevel.DEBUG.log("Initialize", "Channel: %s", strategy.getAppChannel());
            // This is assigned before Bugly.init so automatic upgrade checks are already off when
            // Bugly starts.
            Beta.autoCheckUpgrade = false;
            Bugly.init(context, AppSetup.getBuglyAppId(), false, strategy);
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, AppSetup.getUmengAppKey(),
                    channelFromApplication, MobclickAgent.EScenarioType.E_UM_NORMAL));
            LogUtils.AppLogLevel.DEBUG.log("Initialize", "Lazy initialize cost %sms", System.currentTimeMillis() - start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分辨率
     *
     * @param context 上下文
     */
    public static void initDisplayMetrics(Context context) {
        // Copies the current metrics into DensityUtil's static fields. widthPixels and
        // heightPixels reflect the orientation at the moment of the call.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        DensityUtil.density = dm.density;
        DensityUtil.densityDpi = dm.densityDpi;
        DensityUtil.screenWidth = dm.widthPixels;
        DensityUtil.screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The dp sizes come from DensityUtil.px2dp applied to the pixel sizes above.
        DensityUtil.screenWidthDp = DensityUtil.px2dp(context, screenWidth);
        DensityUtil.screenHeightDp = DensityUtil.px2dp(context, screenHeight);
    }

    private static void initRongIM(Context context) {
        // Only the OnLine environment uses the RongIM.init overload without a key. Every other
        // environment reads a key from manifest meta-data.
        if (AppSetup.environment.equals(ApiConfig.Environment2.OnLine)) {
            //发布
            RongIM.init(context);
        } else {
            //测试
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // The key comes from the meta-data entry RONG_CLOUD_APP_KEY_DEVELOP. If the
                // package lookup fails, the error is only printed and RongIM.init is not called in
                // this branch.
                String rongIM_appKey = appInfo.metaData.getString("RONG_CLOUD_APP_KEY_DEVELOP");
                RongIM.init(context, rongIM_appKey);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // These setup steps run after the RongIM.init call in either branch.
        ImSettings.setEnabled(true);
        SealAppContext.init(context);
        RongCloudHelper.init(context);
        //替换默认的ExtensionModule
        replaceDefaultExtensionModule();
        //开启发送端消息回执功能
        setReadReceiptConversationTypes();
        //消息中携带用户信息
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // This replaces the process-wide default handler, so whatever handler was the default
        // before this point is no longer used for uncaught exceptions.
        Thread.setDefaultUncaughtExceptionHandler(new RongExceptionHandler(context));
    }

    /**
     * 替换为自定义的ExtensionModule
     */
    public static void replaceDefaultExtensionModule() {
        // Only the first DefaultExtensionModule found is swapped out. If the list is null or has
        // none, CustomExtensionModule is not registered at all.
        final List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule());
            }
        }
    }

    /**
     * 开启发送端消息回执功能
     */
    public static void setReadReceiptConversationTypes() {
        // Read receipts are turned on for private and group conversations only; other conversation
        // types are not included.
        Conversation.ConversationType[] types = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
        RongIM.getInstance().setReadReceiptConversationTypeList(types);
    }
}
