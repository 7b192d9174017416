/*
 * Shows a parent's homework screens as pages under a scrolling tab indicator, with a drop-down for
 * choosing which child to view. startFrom opens the screen directly when a user is logged in;
 * otherwise it sends the user to the login screen that LoginConfig selects, naming this activity
 * as the target. onViewCreated wires up the indicator, pager and adapter, then asks the presenter
 * for the children, which come back through fillChildren. Picking a different child in the popup
 * posts a ChildSwitchEvent on RxBus, and studentId records the current choice so that picking the
 * same child again posts nothing.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.homework.event.ChildSwitchEvent;
import com.renteto.parents.x.homework.presenter.MyChildWorkPresenter;
import com.renteto.parents.x.homework.popup.ChildSelectPopup;
import com.renteto.parents.x.homework.ui.adapter.ChildWorkPagerAdapter;
import com.renteto.parents.x.homework.view.MyChildWorkView;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作业
 */
public class MyChildWorkActivity extends BaseMvpActivity<MyChildWorkView, MyChildWorkPresenter>
        implements MyChildWorkView {
    private final static String TAG = "MyChildWorkActivity";
    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myChildWorkPager)
    ViewPager myChildWorkPager;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvRightButton)
    TextView tvRightButton;
    private IndicatorViewPager indicatorViewPager;
    private ChildWorkPagerAdapter childWorkPagerAdapter;
    private int currentPage;
    private String studentId;
    private List<StudentsResponse.Student> children = new ArrayList<>();
    private ChildSelectPopup childSelectPopupWindow;

    /**
     * currentPage travels as the CURRENTPAGE extra, and initViews reads it back with a default of
     * 0.
     */
    public static void startFrom(Activity activity, int currentPage) {
        if (UserSession.isLogin()) {
            Intent intent = new Intent(activity, MyChildWorkActivity.class);
            intent.putExtra("CURRENTPAGE", currentPage);
            activity.startActivity(intent);
        } else {
            // The payload and activityClass tell the login screen what opened it and which
            // activity is the target. A loginType that matches neither case starts nothing.
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = TAG;
            target.activityClass = MyChildWorkActivity.class;
            switch (LoginConfig.loginType) {
                case login001:
                    LoginActivity.startFrom(activity, target);
                    break;
                case login002:
                    Login002Activity.startFrom(activity, target);
                    break;
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_childwork;
    }

    @Override
    protected MyChildWorkPresenter createPresenter() {
        return new MyChildWorkPresenter();
    }

    @Override
    protected void onViewCreated() {
        initViews();
        // Until the presenter calls fillChildren, children stays the empty list from its
        // initialiser, so tapping the right button before then shows no popup.
        _presenter.loadChildren();
    }

    private void initViews() {
        currentPage = getIntent().getIntExtra("CURRENTPAGE", 0);
        indicator.setScrollBar(new ColorBar(visitActivity(), ContextCompat.getColor(visitActivity(), R.color.themeColor), 5));
        // 设置viewpager是保留界面的个数，避免viewpager销毁view
        myChildWorkPager.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(indicator, myChildWorkPager);
        //设置滚动监听
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {}.setColorId(visitActivity(), R.color.themeColor, R.color.color_333333));
        childWorkPagerAdapter = new ChildWorkPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(childWorkPagerAdapter);
        // The adapter is set first so that this index refers to its pages. ViewPager clamps an
        // index beyond the last page to the last page.
        myChildWorkPager.setCurrentItem(currentPage);

        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayChildWindow();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * This view callback is deliberately empty here, so nothing on this screen changes when it is
     * called.
     */
    @Override
    public void refreshCommentsAmount(int amount, int total) {
    }

    @Override
    public void fillChildren(List<StudentsResponse.Student> children) {
        // This replaces the list reference instead of copying it. displayChildWindow reads
        // whatever list was stored last.
        this.children = children;
    }


    private void displayChildWindow() {
        // The popup and its listener are created once on the first tap and reused on later taps.
        if (childSelectPopupWindow == null) {
            childSelectPopupWindow = new ChildSelectPopup(this, tvRightButton, new ChildSelectPopup.ChildSelectListener() {
                @Override
                public void onChildSelected(StudentsResponse.Student student) {
                    // 切换孩子
                    if (!TextUtils.equals(student.id, studentId)) {
                        RxBus.post(new ChildSwitchEvent(student.id));//通知切换
                    }
                    // A student with an empty name is shown with the label "全部".
                    String childName = TextUtils.isEmpty(student.name) ? "全部" : student.name;
                    tvRightButton.setText(childName);
                    // studentId is updated only after the comparison above, so the check always
                    // compares against the previous choice.
                    studentId = student.id;
                }
            });
        }
        if (!children.isEmpty()) {
            childSelectPopupWindow.show(children, studentId);
            // The popup opens directly under the right-hand button, with no offset.
            childSelectPopupWindow.showAsDropDown(tvRightButton, 0, 0);
        }
    }
}
