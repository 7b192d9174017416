/*
 * Shows the H5 and template base addresses and the platform's default web view user agent in a
 * TextView made in code.
 */
package com.renteto.parents.x.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.renteto.parents.api.ApiConfig;

/**
 * Debug page: shows what the web pages are loaded from and the web view's user agent.
 */
public class WebViewConfigActivity extends AppCompatActivity {

    public static void startFrom(Activity activity) {
        activity.startActivity(new Intent(activity, WebViewConfigActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // getDefaultUserAgent is static, so no WebView needs to be built to read it; the addresses
        // are read once when the page opens.
        text.setText("H5: " + ApiConfig.h5BaseUrl + "\nTemplate: " + ApiConfig.templateBaseUrl
                + "\nUser agent: " + WebSettings.getDefaultUserAgent(this));
        setContentView(text);
    }
}
