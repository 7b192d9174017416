/*
 * Displays build and service configuration values as plain text. onViewCreated gathers each value
 * once from three sources: the package name and version info, the Baidu map key in the manifest
 * metadata, and three keys from the properties file that AppHomeConfigUtils loads. The presenter
 * is an empty anonymous subclass, so nothing is fetched or refreshed after the screen opens.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.landipeiyou.R;
import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.Properties;

public class PageConfigActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    @Bind(R.id.tvPackageName)
    TextView tvPackageName;
    @Bind(R.id.tvMId)
    TextView tvMId;
    @Bind(R.id.tvPId)
    TextView tvPId;
    @Bind(R.id.tvJpush)
    TextView tvJpush;
    @Bind(R.id.tvBaiDu)
    TextView tvBaiDu;
    @Bind(R.id.tvBuglyKey)
    TextView tvBuglyKey;
    @Bind(R.id.tvUmeng)
    TextView tvUmeng;
    @Bind(R.id.versionName)
    TextView versionName;
    @Bind(R.id.versionCode)
    TextView versionCode;
    /**
     * Stays null if the package lookup fails, and is then shown as "null".
     */
    private String baiduKey;

    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, PageConfigActivity.class);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        String applicationId = getApplication().getPackageName();
        String merchantId = ApiClientConfig.getMerchantId();
        String projectId = ApiClientConfig.getProjectId();
        String appVersionName = ScreenUtils2.getVersionName();
        String appVersionCode = String.valueOf(ScreenUtils2.getVersionCode());
        try {
            // GET_META_DATA is needed for metaData to be filled. NameNotFoundException is only
            // logged, so the other values still appear.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            baiduKey = appInfo.metaData.getString("com.baidu.lbsapi.API_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //其他Key
        Properties p = AppHomeConfigUtils.loadAppHomeConfig(ParentApplication.getInstance());
        // getProperty returns null for a key missing from the file, and string concatenation then
        // shows it as "null".
        String jpushKey = p.getProperty("App_JPUSHKEY");
        String umengKey = p.getProperty("App_UMENGKEY");
        String buglyKey = p.getProperty("App_BUGLYKEY");

        // Each label is prefixed with a key name, so a blank or null value is still identifiable
        // on screen.
        tvPackageName.setText("applicationId = " + applicationId);

        versionName.setText("版本名:" + appVersionName);
        versionCode.setText("版本号:" + appVersionCode);

        tvMId.setText("merchantId = " + merchantId);
        tvPId.setText("projectId = " + projectId);
        tvJpush.setText("极光Key = " + jpushKey);
        tvUmeng.setText("友盟Key = " + umengKey);
        tvBuglyKey.setText("BuglyKey = " + buglyKey);
        tvBaiDu.setText("百度地图 = " + baiduKey);
    }

    @Override
    protected int getLayoutId() {
        // The layout id comes from com.renteto.parents.x.R, while the imported R used for the
        // bound view ids is com.renteto.landipeiyou.R.
        return com.renteto.parents.x.R.layout.activity_page_config;
    }
}
