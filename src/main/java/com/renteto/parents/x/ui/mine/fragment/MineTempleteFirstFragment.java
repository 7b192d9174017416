/*
 * Shows the "mine" page: a header that switches between a visitor view and a logged-in view, a row
 * of order shortcuts, and a grid of configurable functions. onViewCreated runs initView, which
 * measures the toolbar after layout and asks the presenter for the function config, and then
 * subscribes throttled click streams for login, avatar and grid items. The presenter returns
 * results through the MineView callbacks: refreshConfig stores the function list and creates the
 * grid adapter, and showAlliedSchool can append one more entry to that same list. onResume and
 * setUserVisibleHint refresh the header, and the avatar view's tag remembers which URL its bitmap
 * came from so the image is reloaded only when that URL changes.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.MineFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.mine.presenter.MinePresenter;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MineTempleteFirstFragment extends BaseMvpFragment<MineView, MinePresenter>implements MineView {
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
    @Bind(R.id.userArea)
    LinearLayout userArea;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.mineBgColor)
    RelativeLayout mineBgColor;
    @Bind(R.id.tv_wait_pay)
    TextView tv_wait_pay;
    @Bind(R.id.tv_wait_paid)
    TextView tv_wait_paid;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;

    /**
     * Created once, on the first refreshConfig call, and reused afterwards; showAlliedSchool
     * relies on it and on functions already being set.
     */
    private MineFunctionAdapter homeFunctionAdapter;
    private List<FunctionSetResponse.ResultBean.PageFunction> functions;

    /**
     * Read from the fragment arguments in onAttach and used only in the scrollAbleHeight
     * calculation.
     */
    private int navBarHeight;
    private int titleBarHeight = 0;
    private int scrollerHeight = 0;
    private int scrollAbleHeight = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() is null when the fragment was created without a Bundle, so whoever
        // creates it must supply one; a missing key falls back to 0.
        navBarHeight = getArguments().getInt("navBarHeight", 0);
    }

    public void initView() {

        mineBgColor.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
        toolbar.setBackgroundColor(ContextCompat.getColor
                (getActivity(), R.color.themeColor));
        // Posting to the decor view delays the measurement until after layout; run directly,
        // toolbar.getHeight() would still read 0.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                titleBarHeight = toolbar.getHeight();
                //获取标题栏在窗口中绝对坐标Y轴
                int[] toolbarLocation = new int[2];
                toolbar.getLocationInWindow(toolbarLocation);
                Rect frame = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // For example, scrollerHeight 2400, screen height 1920, navBarHeight 96 and
                // frame.top 72 give 2400 - 1920 + 96 + 72 = 648.
                scrollAbleHeight = scrollerHeight - ScreenUtils2.getScreenHeight(getActivity()) + navBarHeight + frame.top;
            }
        });
        // The loaded list is received by refreshConfig, the MineView callback that fills the grid.
        _presenter.loadFunctionConfig();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_first;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView and every subscription below use the bound view fields, so they must come after
        // super.onViewCreated.
        initView();
        addViewSubscription(RxView.clicks(login).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openLogin(aVoid);
                    }

                    public void openLogin(Void aVoid) {
                        // The second argument is passed as null; the fragment itself is the
                        // starting point, so results come back to it.
                        LoginActivity.startFrom(MineTempleteFirstFragment.this, null);
                    }
                }));


        addViewSubscription(RxView.clicks(head).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openPersonInfo(aVoid);
                    }

                    public void openPersonInfo(Void aVoid) {
                        PersonInfoActivity.startFrom(visitActivity());
                    }
                }));
        addViewSubscription(RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.throttleClicks()).subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        onCategoryClicked(event);
                    }

                    public void onCategoryClicked(AdapterViewItemClickEvent event) {
                        int position = event.position();
                        // getItem returns Object, so the cast holds only while the adapter's items
                        // are PageFunction entries, which refreshConfig and showAlliedSchool
                        // guarantee here.
                        FunctionSetResponse.ResultBean.PageFunction function = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                        ModuleRouter.openFunction(getActivity(), function);
                    }
                }));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists, or after it is gone, so the visibility
        // change and the reload happen only while getView() is non-null.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                // Parent details are requested only for a logged-in user each time the page
                // becomes visible; visitors get no request.
                if (UserSession.isLogin()) {
                    _presenter.loadParentDetail();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.isLogin()) {
            fillParentInfo();
        } else {
            // Visitor state: shows the visitor header and login area, hides the user area and
            // avatar, and resets the avatar to the default image.
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            head.setImageResource(R.mipmap.user_avatar);
            // An empty tag makes fillParentInfo treat the avatar as never loaded, so the next
            // login fetches it again.
            head.setTag("");
        }
    }

    @Override
    public void showAlliedSchool() {
        // With no merchant nothing is added and the grid stays as refreshConfig left it.
        LoginResponse.Result.Merchant merchant = CityNameFormatter.getMerchant();
        if (merchant != null) {
            FunctionSetResponse.ResultBean.PageFunction function =
                    new FunctionSetResponse.ResultBean.PageFunction(merchant.merchant_name, "allied_school004",
                            97, "1");
            // The entry goes to the end of the list, and each call appends another one, so two
            // calls give two such entries.
            functions.add(function);
            homeFunctionAdapter.setFunctions(functions);
        }
    }

    @Override
    public void setBalances(String balances) {

    }

    @Override
    public void refreshConfig(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = new ArrayList<>();
        this.functions = functions;
        // Only the first call attaches an adapter to the grid; later calls hand the new list to
        // the existing adapter.
        if (homeFunctionAdapter == null) {
            homeFunctionAdapter = new MineFunctionAdapter(this.functions);
            featuredCategories.setAdapter(homeFunctionAdapter);
        }
        homeFunctionAdapter.setFunctions(this.functions);
        // The allied-school request follows setFunctions, so showAlliedSchool appends to the list
        // that was just stored.
        if (AppHomeConfigUtils.isAlliedSchool()) {
            _presenter.loadAlliedSchools();
        }
    }


    @OnClick({R.id.tv_evaluate, R.id.tv_wait_pay, R.id.tv_wait_paid, R.id.rl_all_order, R.id.tv_cancle})
    public void onClick(View view) {
        // Each shortcut opens MyOrdersActivity with its own fixed pair of values; rl_all_order
        // passes 0 and 0.
        switch (view.getId()) {
            case R.id.tv_evaluate:
                MyOrdersActivity.startFrom(visitActivity(), 2, 7);
                break;
            case R.id.tv_wait_pay:
                MyOrdersActivity.startFrom(visitActivity(), 1, 1);
                break;
            case R.id.tv_wait_paid:
                MyOrdersActivity.startFrom(visitActivity(), 3, 2);
                break;
            case R.id.rl_all_order:
                MyOrdersActivity.startFrom(visitActivity(), 0, 0);
                break;
            case R.id.tv_cancle:
                MyOrdersActivity.startFrom(visitActivity(), 4, 5);
                break;
        }
    }

    @Override
    public void fillParentInfo() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);
        // The display name falls back to the account when the user name is null or empty.
        if (!TextUtils.isEmpty(UserSession.getUserName())) {
            userName.setText(UserSession.getUserName());
        } else {
            userName.setText(UserSession.getAccount());
        }
        // The avatar reloads when no URL has been recorded yet or the session URL differs; when
        // the tag already equals the current URL, the shown bitmap is kept.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            // The default avatar is shown while the new bitmap loads and stays if the load fails.
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            final String avatarUrl = UserSession.getAvatarUrl();
            // The load is tied to the application, not to this fragment, so the callbacks can fire
            // after unbind has set head to null, hence the null checks.
            Glide.with(ParentApplication.getInstance())
                    .asBitmap().load(avatarUrl).apply(requestOptions).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Clearing the tag on failure means the next onResume tries the same URL
                    // again.
                    if (head != null)
                        head.setTag("");
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (head != null) {
                        head.setImageBitmap(resource);
                        // The tag records the URL this bitmap was loaded from, so it always
                        // matches the avatar shown.
                        head.setTag(avatarUrl);
                    }
                }
            });
        }
    }
}
