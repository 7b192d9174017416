/*
 * Opens a plain WebView on the URL passed in the WEB_PAGE_URL extra, shows that URL as a toast,
 * and loads it with the WebView's default settings. The view is torn down in onDestroy.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class TestWebClientActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    private WebView client;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_client_test;
    }

    public static void startFrom(Activity context,String url){
       Intent intent = new Intent(context,TestWebClientActivity.class)
               .putExtra("WEB_PAGE_URL",url);
       // Starts the activity directly with startActivity, without going through ActivityNavigator.
       context.startActivity(intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        client = (WebView) findViewById(R.id.client);
        url = getIntent().getStringExtra("WEB_PAGE_URL");
        toastMsg(url);
        client.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (client != null) {
            // Child views are removed before destroy. Any exception from destroy is printed and
            // swallowed, so super.onDestroy still runs.
            client.removeAllViews();
            try {
                client.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
