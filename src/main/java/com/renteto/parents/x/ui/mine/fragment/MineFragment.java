/*
 * Drives the parent's account tab by switching between a visitor layout and a logged-in layout,
 * filling in the name and avatar, and routing row taps to order, course, child, homework and
 * settings screens. onViewCreated picks the refund-or-cancelled label from AppConfig and keeps
 * that choice in canApplyRefund for onClick. It also measures the toolbar and scroll content after
 * layout. onResume redraws the user or visitor state on each return, and setUserVisibleHint asks
 * the presenter for parent details when the tab is shown to a logged-in user. Screens needing a
 * session go through LoginActivity with a Target naming the screen to open next.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.invoice.ui.MyInvoicesActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.presenter.MinePresenter;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.ChildrenCoursesActivity;
import com.renteto.parents.x.ui.mine.activity.CustomerServiceActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsActivity;
import com.renteto.parents.x.ui.mine.activity.MyEvaluationsActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.PullToZoomScrollView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

/**
 * Serves as the MineView that MinePresenter reports back to through fillParentInfo and
 * setBalances; the presenter made by createPresenter is reached as _presenter.
 */
public class MineFragment extends BaseMvpFragment<MineView, MinePresenter> implements MineView {

    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.visitorHead)
    ImageView visitorHead;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.visitorArea)
    LinearLayout visitorArea;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.userArea)
    LinearLayout userArea;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.scroller)
    PullToZoomScrollView scroller;
    @Bind(R.id.rl_manage_invoice)
    RelativeLayout rl_manage_invoice;
    @Bind(R.id.cancel)
    TextView cancel;
    /**
     * Set once in onViewCreated and read by onClick, so the cancel row's label and the screen its
     * tap opens always come from the same value.
     */
    private boolean canApplyRefund = false;
    /**
     * These three heights stay 0 until the post-layout runnable in onViewCreated runs; while they
     * are 0, the check in the scroll listener is false.
     */
    private int titleBarHeight = 0;
    private int scrollerHeight = 0;
    private int scrollAbleHeight = 0;    //移动的高度
    /**
     * Read from the fragment arguments in onAttach and added into scrollAbleHeight.
     */
    private int navBarHeight = 0;   //虚拟按键的高度


    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must be non-null here, so whoever creates the fragment has to set an
        // arguments bundle before attaching it. A bundle without the key gives 0, so no navigation
        // bar height is added.
        navBarHeight = getArguments().getInt("navBarHeight", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Passes null for the left, right and bottom slots, so any icons there are removed and only
     * the top icon remains, at its minimum width and height.
     */
    public void setIconView(TextView view, int resID) {
        Drawable drawable = getResources().getDrawable(resID); //resID是图片的资源id
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, drawable, null, null); //设置顶部图标
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rl_manage_invoice.setVisibility(View.GONE);// 发票不显示

        canApplyRefund = AppConfig.canApplyRefund();
        //切换已取消｜退班图标
        if (canApplyRefund) {
            // Text and icon are chosen in the same branch, so the row shows either the refund
            // state or the cancelled state, never a mix.
            cancel.setText("退班");
            setIconView(cancel, R.mipmap.mine_quit);
        } else {
            cancel.setText("已取消");
            setIconView(cancel, R.mipmap.mine_cancel);
        }

        rl_manage_invoice.setVisibility(View.GONE);// 发票不显示


        //获取标题栏高度和可滚动的高度
        getActivity().getWindow().getDecorView().post(new Runnable() {
            // Posting to the decor view defers these reads until after layout; read directly in
            // onViewCreated, getHeight would still return 0. The runnable calls getActivity()
            // again, so it relies on the fragment still being attached when it runs.
            @Override
            public void run() {
                //titleBar高度
                titleBarHeight = toolbar.getHeight();

                int[] toolbarLocation = new int[2];
                toolbar.getLocationInWindow(toolbarLocation);

                // The scroll view's first child is its content, so this is the full content
                // height, not the visible viewport.
                View content = scroller.getChildAt(0);
                //获取Scroll的全部高度
                scrollerHeight = content.getHeight();

                Rect rect = new Rect();
                // rect.top is where the visible display frame starts. For example, with content of
                // 2000 px, a status bar of 60, navBarHeight of 120 and rect.top of 60,
                // scrollAbleHeight becomes 2000 - 60 + 120 + 60 = 2120.
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                //移动的高度
                //底部的虚拟按键也占高度
                scrollAbleHeight = scrollerHeight - ScreenUtils2.getStatusBarHeight(getActivity()) + navBarHeight + rect.top;
            }
        });
        //登录
        addViewSubscription(RxView.clicks(login)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A null Target is passed, unlike the onClick rows that name a follow-up
                        // screen. This subscription and the next two pass through throttleClicks
                        // and are handed to addViewSubscription.
                        LoginActivity.startFrom(MineFragment.this, null);
                    }
                }));
        //系统设置
        addViewSubscription(RxView.clicks(toolbar.getRightImageButton())
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The settings button is the toolbar wrapper's right image button, so it
                        // depends on toolbar having been bound before onViewCreated.
                        ActivityNavigator.INSTANCE.start(MineFragment.this, AppSettingActivity.class);
                    }
                }));
        //个人信息
        addViewSubscription(RxView.clicks(head)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens PersonInfoActivity with no login check. head is made visible only
                        // by fillParentInfo, so visitors see no avatar to tap.
                        PersonInfoActivity.startFrom(visitActivity());
                    }
                }));
        //滚动距离监听
        scroller.setOnScrollChangedDelegate(new PullToZoomScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (scrollAbleHeight > titleBarHeight) {
                    int oldAlpha = 255;
                    //计算渐隐的效果2
                    int distance = oldAlpha * t / scrollAbleHeight;
                    oldAlpha = 2 * distance;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so a login or logout made on another screen shows
        // up here without an explicit refresh.
        if (UserSession.isLogin()) {
            fillParentInfo();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            // Resetting the image and clearing the tag to an empty string makes the tag test in
            // fillParentInfo pass, so the avatar is fetched again after the next login even if the
            // URL is unchanged.
            head.setImageResource(R.mipmap.user_avatar);
            head.setTag("");
        }
    }

    @Override
    public void showAlliedSchool() {

    }

    @Override
    public void fillParentInfo() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);

        // Falls back to the account name when the nickname is null or empty.
        if (!TextUtils.isEmpty(UserSession.getNickName())) {
            userName.setText(UserSession.getNickName());
        } else {
            userName.setText(UserSession.getAccount());
        }

        // The tag holds the URL of the avatar last shown. A download starts only when the tag is
        // null, empty or different from the session URL. For example, tag "a.png" with URL "a.png"
        // skips the load, while URL "b.png" resets to the placeholder and fetches.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // Loading through the application context keeps the request independent of this
            // fragment, so the callbacks can arrive after unbind has nulled head; both callbacks
            // check for that.
            Glide.with(ParentApplication.getInstance())
                    .asBitmap()
                    .load(UserSession.getAvatarUrl())
                    .apply(requestOptions)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (head != null) {
                                // Clearing the tag on failure lets the next fillParentInfo call
                                // retry the same URL.
                                head.setTag("");
                            }
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            if (head != null) {
                                head.setImageBitmap(resource);
                                // The tag is set to the session URL read when the bitmap arrives,
                                // which is not necessarily the URL that was requested.
                                head.setTag(UserSession.getAvatarUrl());
                            }
                        }
                    });
        }
    }

    @Override
    public void setBalances(String str) {
        balance.setText(str);
    }



    @OnClick({R.id.tv_wait_pay, R.id.rl_all_order, R.id.tv_cancle,
            R.id.tv_normal_class, R.id.tv_complete_class, R.id.tv_wait_judge,
            R.id.rl_shopping_car, R.id.rl_child_class, R.id.rl_audition_class,
            R.id.rl_manage_child, R.id.rl_manage_judge, R.id.rl_manage_invoice,
            R.id.rl_child_work})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wait_pay://待付款
                MyOrdersActivity.startFrom(visitActivity(), 1, 1);
                break;
            case R.id.rl_all_order://全部订单
                MyOrdersActivity.startFrom(visitActivity(), 0, 0);
                break;
            case R.id.tv_cancle://已取消 | 退款申请
                if (canApplyRefund) {
                    if (UserSession.isLogin()) {//直接跳
                        startActivity(new Intent(visitActivity(), CustomerServiceActivity.class));
                    } else {//先登录
                        // When logged out, the Target names CustomerServiceActivity as the screen
                        // to open after login and carries this fragment's class name as payload.
                        LoginActivity.Target<String> target = new LoginActivity.Target<>();
                        target.payload = getClass().getName();
                        target.activityClass = CustomerServiceActivity.class;
                        LoginActivity.startFrom(visitActivity(), target);
                    }
                } else {
                    MyOrdersActivity.startFrom(visitActivity(), 4, 5);
                }
                break;
            case R.id.tv_normal_class://正常课程
                // ChildrenCoursesActivity gets a string filter: "1" for normal courses, "3" for
                // finished ones and null for the child-course row.
                ChildrenCoursesActivity.startFrom(this, "1");
                break;
            case R.id.tv_complete_class://已结课程
                ChildrenCoursesActivity.startFrom(this, "3");
                break;
            case R.id.tv_wait_judge://待评价
                MyOrdersActivity.startFrom(visitActivity(), 3, 2);
                break;
            case R.id.rl_shopping_car://购物车
                ShopCarActivity.startFrom(visitActivity());
                break;
            case R.id.rl_child_class://孩子课程
                ChildrenCoursesActivity.startFrom(this, null);
                break;
            case R.id.rl_child_work://孩子作业
                // This row uses getActivity() instead of visitActivity() and passes 0 as the
                // second argument.
                MyChildWorkActivity.startFrom(getActivity(), 0);
                break;
            case R.id.rl_manage_child://管理学生
                if (UserSession.isLogin()) {//直接跳
                    startActivity(new Intent(visitActivity(), MyChildrenActivity.class));
                } else {//先登录
                    LoginActivity.Target<String> target = new LoginActivity.Target<>();
                    target.payload = getClass().getName();
                    target.activityClass = MyChildrenActivity.class;
                    LoginActivity.startFrom(visitActivity(), target);
                }
                break;
            case R.id.rl_audition_class://我的试听
                MyAuditionsActivity.startFrom(visitActivity());
                break;
            case R.id.rl_manage_judge://我的评价
                MyEvaluationsActivity.startFrom(visitActivity());
                break;
            case R.id.rl_manage_invoice: //发票申请
                // The invoice row is hidden in onViewCreated, so this case runs only if that row
                // is shown again. accessCode goes to MyInvoicesActivity directly, or as the Target
                // payload when logged out, in place of the class name the other login cases use.
                final String accessCode = "400-000-0000";
                if (UserSession.isLogin()) {//直接跳
                    MyInvoicesActivity.startFrom(visitActivity(), accessCode);
                } else {//先登录
                    LoginActivity.Target<String> target = new LoginActivity.Target<>();
                    target.activityClass = MyInvoicesActivity.class;
                    target.payload = accessCode;
                    LoginActivity.startFrom(visitActivity(), target);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshConfig(List<FunctionSetResponse.ResultBean.PageFunction> setList) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, so the visibility switch and reload wait
        // until getView() is non-null. The root view is set to GONE whenever the tab is not the
        // one shown.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLogin()) {
                // Parent details are requested only for a logged-in user, each time the tab
                // becomes visible; logged-out users keep the visitor layout set in onResume.
                _presenter.loadParentDetail();
            }
        }
    }
}
