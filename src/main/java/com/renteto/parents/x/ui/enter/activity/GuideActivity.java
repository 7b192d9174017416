package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renteto.parents.api.response.AdvertResponse.ResultBean.DataBean;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.enter.adapter.GuidePagerAdapter;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎引导页
 */
public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager pager;
    private GuidePagerAdapter adapter;
    private ArrayList<ImageView> guideImageViews;
    private ImageView[] dotViews;
    private DataBean splashAdvEntity;
    private List<String> guideImageNames;

    public static void start(Activity activity, DataBean advert) {
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.putExtra("SPLASHADV", advert);
        ActivityNavigator.router.start(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        Intent intent = getIntent();
        splashAdvEntity = intent.getParcelableExtra("SPLASHADV");
        pager = (ViewPager) findViewById(R.id.guide_ViewPager);
        initPages();
        initDots();
        adapter = new GuidePagerAdapter(guideImageViews);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
    }

    private void initPages() {
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        guideImageViews = new ArrayList<>();
        guideImageNames = new ArrayList<>();
        int guideCount = AppHomeConfigUtils.getGuideCount();
        for (int i = 0; i < guideCount; i++) {
            guideImageNames.add("guide_img_" + (i + 1));
        }
        for (int i = 0; i < guideImageNames.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            ImageLoader.load(ParentApplication.getContext(), ViewUtils.getResourceId(ParentApplication.getContext(), guideImageNames.get(i)),imageView, new RequestOptions());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            guideImageViews.add(imageView);
            if (i == guideImageNames.size() - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(splashAdvEntity != null) {
                            SplashAdvActivity.start(GuideActivity.this,splashAdvEntity);
                        } else {
                            if(AppConfig.isFirstLaunch()) {
                                if(!UserSession.isLoggedIn()) {
                                    // 进入登录页
                                    if ("1".equals(LoginConfig.getMode())) {
                                        switch (LoginConfig.loginStyle){
                                            case login001:
                                                ActivityNavigator.router.start(GuideActivity.this, LoginActivity.class);
                                                break;
                                            case login002:
                                                ActivityNavigator.router.start(GuideActivity.this, Login002Activity.class);
                                                break;
                                        }
                                    } else if ("3".equals(LoginConfig.getMode())) {
                                        switch (LoginConfig.loginStyle){
                                            case login001:
                                                ActivityNavigator.router.start(GuideActivity.this, PwdLoginActivity.class);
                                                break;
                                            case login002:
                                                ActivityNavigator.router.start(GuideActivity.this, PwdLogin002Activity.class);
                                                break;
                                        }
                                    }
                                } else {
                                    if (CityNameFormatter.getCity() == null) {
                                        ActivityNavigator.router.start(GuideActivity.this, ChangeCityActivity.class);
                                    } else {
                                        ActivityNavigator
                                                .router.start(GuideActivity.this, MainActivity.class);
                                    }
                                }
                            }else{
                                if (CityNameFormatter.getCity() == null) {
                                    ActivityNavigator.router.start(GuideActivity.this, ChangeCityActivity.class);
                                } else {
                                    ActivityNavigator
                                            .router.start(GuideActivity.this, MainActivity.class);
                                }
                            }
                        }
                        CityNameFormatter.clearCity();
                        GuideActivity.this.finish();
                    }
                });
            }
        }
    }

    private void initDots() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.dot_Layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
        params.setMargins(10, 0, 10, 0);
        dotViews = new ImageView[guideImageNames.size()];
        for (int i = 0; i < guideImageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.dotselector);
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            dotViews[i] = imageView;
            layout.addView(imageView);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int j = 0; j < dotViews.length; j++) {
            if (position == j) {
                dotViews[j].setSelected(true);
            } else {
                dotViews[j].setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
