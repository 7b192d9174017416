/*
 * Full-screen splash advert with a three-second countdown, built in code without a layout file.
 * onCreate shows the local picture from the advert passed in the intent and starts a one-second
 * tick that lowers the count and calls leave at zero. leave chooses the next screen: a login
 * screen when no user is logged in and the login mode is "1" or "3", the city picker when no city
 * is set, otherwise the main screen. The leaving flag is shared by the tick, the countdown tap and
 * the picture tap, so only the first of them navigates and finishes.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.AdvertResponse.ResultBean.DataBean;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.homepage.activity.AdvertWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows the cached splash advert (its local image file) with a seconds countdown; a tap on the
 * countdown or its end opens login or the home page, as the guide page does; a tap on the picture
 * opens the advert's landing page.
 */
public class SplashAdvActivity extends AppCompatActivity {
    /**
     * Intent key under which start passes the parcelable advert.
     */
    private static final String EXTRA_ADVERT = "SPLASHADV";
    private static final int SECONDS = 3;

    private final Handler handler = new Handler();
    private TextView countView;
    /**
     * Shown count; after 1, 2 and 3 seconds it goes 2, 1, then 0, and at 0 leave runs instead of
     * showing the number.
     */
    private int secondsLeft = SECONDS;
    /**
     * Set by whichever exit runs first; later ticks and taps are ignored.
     */
    private boolean leaving;

    public static void start(Activity activity, DataBean advert) {
        Intent intent = new Intent(activity, SplashAdvActivity.class);
        intent.putExtra(EXTRA_ADVERT, advert);
        activity.startActivity(intent);
    }

    /**
     * Re-posts itself each second until the count hits zero; every exit path removes it from the
     * handler.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                leave();
            } else {
                countView.setText(String.valueOf(secondsLeft));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        countView = new TextView(this);
        countView.setTextColor(Color.WHITE);
        // Translucent black badge; padding and margins below are raw pixels, not dp.
        countView.setBackgroundColor(0x80000000);
        countView.setPadding(30, 10, 30, 10);
        countView.setText(String.valueOf(secondsLeft));
        FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        countParams.setMargins(0, 60, 40, 0);
        root.addView(countView, countParams);
        setContentView(root);

        DataBean advert = getIntent().getParcelableExtra(EXTRA_ADVERT);
        // Without an advert or a file path the picture stays empty but the countdown still runs.
        if (advert != null && advert.filePath != null) {
            ImageLoader.load(this, advert.filePath, imageView, new RequestOptions());
        }
        final String landingPage = advert == null ? null : advert.link;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an advert with a non-empty link opens the landing page; otherwise a tap on
                // the picture does nothing.
                if (landingPage != null && landingPage.length() > 0 && !leaving) {
                    // the landing page moves on to login or home when it closes
                    leaving = true;
                    handler.removeCallbacks(tick);
                    AdvertWebViewActivity.startFrom(SplashAdvActivity.this, landingPage);
                    finish();
                }
            }
        });
        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        handler.postDelayed(tick, 1000);
    }

    private void leave() {
        if (leaving) {
            return;
        }
        leaving = true;
        handler.removeCallbacks(tick);
        // Mode "1" picks the SMS-code screens and mode "3" the password screens; loginStyle
        // login002 picks the 002 variant of either.
        if (!UserSession.isLoggedIn() && ("1".equals(LoginConfig.getMode()) || "3".equals(LoginConfig.getMode()))) {
            boolean sms = "1".equals(LoginConfig.getMode());
            switch (LoginConfig.loginStyle) {
                case login002:
                    ActivityNavigator.router.start(this, sms ? Login002Activity.class : PwdLogin002Activity.class);
                    break;
                default:
                    ActivityNavigator.router.start(this, sms ? LoginActivity.class : PwdLoginActivity.class);
                    break;
            }
        } else if (CityNameFormatter.getCity() == null) {
            ActivityNavigator.router.start(this, ChangeCityActivity.class);
        } else {
            ActivityNavigator.router.start(this, MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending tick so it cannot call leave on a destroyed activity.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
