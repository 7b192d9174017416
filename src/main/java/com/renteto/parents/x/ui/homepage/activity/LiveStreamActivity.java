/*
 * Shows live-stream pages in a ViewPager driven by a scroll indicator strip, with pages from
 * LiveStreamPagerAdapter and a starting tab passed to startFrom. Callers without a logged-in
 * session go to the login screen chosen by LoginConfig.loginType, with this class as the target.
 * The back image finishes the activity.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.LiveStreamPagerAdapter;
import com.renteto.parents.x.ui.homepage.presenter.LiveStreamPresenter;
import com.renteto.parents.x.ui.homepage.view.ILiveStreamView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class LiveStreamActivity extends BaseMvpActivity<ILiveStreamView,LiveStreamPresenter> implements ILiveStreamView {

    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myChildWorkPager)
    ViewPager myChildWorkPager;
    @Bind(R.id.ivBack)
    ImageView ivBack;

    private static final String TAG = "LiveStreamActivity";
    private int currentPage;
    private IndicatorViewPager indicatorViewPager;
    private LiveStreamPagerAdapter liveStreamPagerAdapter;

    @Override
    protected LiveStreamPresenter createPresenter() {
        return new LiveStreamPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_stream;
    }

    @Override
    protected void onViewCreated() {
        initViews();
    }

    /**
     * The int travels as the "CURRENTPAGE" extra and is read back in initViews. Without a login,
     * the target holds the TAG string as payload and this class as activityClass, and the
     * loginType switch picks LoginActivity or Login002Activity.
     */
    public static void startFrom(Activity context, int currentPage) {
        if (UserSession.isLoggedIn()){
            Intent intent = new Intent(context, LiveStreamActivity.class);
            intent.putExtra("CURRENTPAGE", currentPage);
            context.startActivity(intent);
        }else{
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload=TAG;
            target.activityClass=LiveStreamActivity.class;
            switch (LoginConfig.loginType){
                case login001:
                    LoginActivity.startFrom(context,target);
                    break;
                case login002:
                    Login002Activity.startFrom(context,target);
                    break;
            }
        }
    }

    private void initViews(){
        // Defaults to 0, the first tab, when no extra is present; startFrom(context, 2) opens the
        // third tab.
        currentPage = getIntent().getIntExtra("CURRENTPAGE",0);
        indicator.setScrollBar(new ColorBar(visitActivity(), ContextCompat.getColor(visitActivity(), R.color.themeColor),5));
        // Keeps up to four pages on each side of the current one alive, twice the limit
        // LessonAndCommentActivity uses.
        myChildWorkPager.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(indicator, myChildWorkPager);
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {}
                .setColorId(visitActivity(), R.color.themeColor, R.color.color_333333));

         liveStreamPagerAdapter = new LiveStreamPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(liveStreamPagerAdapter);
        // Placed after setAdapter because ViewPager ignores setCurrentItem until it has an adapter
        // with pages. An index past the last page is clamped to the last page.
        myChildWorkPager.setCurrentItem(currentPage);
         ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image only closes this activity, returning to whatever screen lies
                // below it.
                finish();
            }
        });
    }
}
