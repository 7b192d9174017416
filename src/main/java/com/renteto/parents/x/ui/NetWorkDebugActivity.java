/*
 * Lists the four ApiConfig base addresses, one per line, in a TextView built in code with no
 * layout file.
 */
package com.renteto.parents.x.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.renteto.parents.api.ApiConfig;

/**
 * Debug page: shows the server addresses the app talks to.
 */
public class NetWorkDebugActivity extends AppCompatActivity {

    public static void startFrom(Activity activity) {
        activity.startActivity(new Intent(activity, NetWorkDebugActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Read once here, so a change to ApiConfig shows only when the page is opened again.
        text.setText("API: " + ApiConfig.baseUrl + "\nWeb: " + ApiConfig.webBaseUrl
                + "\nH5: " + ApiConfig.h5BaseUrl + "\nTemplate: " + ApiConfig.templateBaseUrl);
        setContentView(text);
    }
}
