/*
 * Hosts a tabbed pager: a scroll indicator strip above a ViewPager whose pages come from
 * ChildCoursesPagerAdapter, opening on the tab index passed in through startFrom. Callers without
 * a logged-in session are sent to LoginActivity instead, with this class as its target. The
 * toolbar's right image button opens ParentCommentsActivity.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.ChildCoursesPagerAdapter;
import com.renteto.parents.x.ui.homepage.presenter.LessonAndCommentPresenter;
import com.renteto.parents.x.ui.homepage.view.LessonAndCommentView;
import com.renteto.parents.x.ui.mine.activity.ParentCommentsActivity;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class LessonAndCommentActivity extends BaseMvpActivity<LessonAndCommentView, LessonAndCommentPresenter> implements LessonAndCommentView {

    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myChildWorkPager)
    ViewPager myChildWorkPager;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;

    private static final String TAG = "LessonAndCommentActivity";
    private ChildCoursesPagerAdapter adapter;
    private IndicatorViewPager indicatorViewPager;
    private int currentPage;

    /**
     * Starts this activity only when a session is logged in, and the "CURRENTPAGE" extra carries
     * the starting tab that initViews reads back under the same key. Otherwise the login target's
     * payload is the TAG string, its activityClass is this class, and it is handed to
     * LoginActivity.
     */
    public static void startFrom(Activity context, int currentPage) {
        if (UserSession.isLoggedIn()){
            Intent intent = new Intent(context, LessonAndCommentActivity.class);
            intent.putExtra("CURRENTPAGE", currentPage);
            context.startActivity(intent);
        }else{
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload=TAG;
            target.activityClass=LessonAndCommentActivity.class;
            LoginActivity.startFrom(context,target);
        }
    }

    @Override
    protected void onViewCreated() {
        initViews();
    }

    private void initViews(){
        // A missing extra yields 0, the first tab; startFrom(activity, 1) opens on the second tab.
        currentPage = getIntent().getIntExtra("CURRENTPAGE",0);
        indicator.setScrollBar(new ColorBar(visitActivity(), ContextCompat.getColor(visitActivity(), R.color.themeColor),5));
        // Keeps up to two pages on each side of the visible one alive instead of destroying them
        // on swipe.
        myChildWorkPager.setOffscreenPageLimit(2);

        indicatorViewPager = new IndicatorViewPager(indicator, myChildWorkPager);
        // Selected tab text takes themeColor and the other tabs take color_333333, which matches
        // the slider color set above.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {}
                .setColorId(visitActivity(), R.color.themeColor, R.color.color_333333));

        adapter = new ChildCoursesPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        // Must follow setAdapter, because ViewPager ignores setCurrentItem while it has no adapter
        // or no pages. Calling it earlier would leave the pager on page 0.
        myChildWorkPager.setCurrentItem(currentPage);
        toolbar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentCommentsActivity.startFrom(visitActivity());
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_comment;
    }

    @Override
    protected LessonAndCommentPresenter createPresenter() {
        return new LessonAndCommentPresenter();
    }
}
