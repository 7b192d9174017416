/*
 * Shows the user's profile page in one of two states: a visitor header with login and register
 * when no session exists, or name, avatar and balance when logged in. Both states also show the
 * merchant's name and logo and a grid of configurable functions. Views come from the ButterKnife
 * binder, and the MineView overrides receive the function list, the allied school entry, the
 * balance text and requests to redraw parent info. The grid entries live in the functions field,
 * rebuilt by refreshConfig and extended by showAlliedSchool, and grid item clicks index into it by
 * position. Login state is checked again on every onResume and whenever the page becomes visible.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.mine.presenter.MinePresenter;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.mine.adapter.MineFunction002Adapter;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.FixedGridView;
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

public class MineTemplete002Fragment extends BaseMvpFragment<MineView, MinePresenter> implements MineView {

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
    @Bind(R.id.functions)
    FixedGridView functionListView;


    @Bind(R.id.ivMerchant)
    CircleImageView ivMerchant;
    @Bind(R.id.tvMerchant)
    TextView tvMerchant;

    /**
     * Holds the grid entries in adapter order; a clicked position indexes this list, so it must
     * stay the same list the adapter shows.
     */
    private List<FunctionSetResponse.ResultBean.PageFunction> functions;
    private MineFunction002Adapter adapter;


    public MineTemplete002Fragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid has no adapter, and so no items, until refreshConfig installs one, so item
        // clicks cannot reach functions before it is set.
        _presenter.loadFunctionConfig();
        tvMerchant.setText(CityNameFormatter.getMerchantName());
        ImageLoader.loadImage(ParentApplication.getInstance(), CityNameFormatter.getMerchantLogo(),
                ivMerchant, new RequestOptions().error(R.mipmap.category_default));
        // Login and avatar taps use throttled Rx subscriptions instead of ButterKnife listeners;
        // LoginActivity is started from this fragment with a null second argument.
        addViewSubscription(
                RxView.clicks(login)
                        .compose(RxTransformers.<Void>throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                LoginActivity.startFrom(MineTemplete002Fragment.this, null);

                            }
                        }));
        addViewSubscription(
                RxView.clicks(head)
                        .compose(RxTransformers.<Void>throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                PersonInfoActivity.startFrom(visitActivity());
                            }
                        }));
        addViewSubscription(
                RxAdapterView.itemClickEvents(functionListView)
                        .compose(RxTransformers.<AdapterViewItemClickEvent>throttleClicks())
                        .subscribe(new Action1<AdapterViewItemClickEvent>() {
                            @Override
                            public void call(AdapterViewItemClickEvent adapterViewItemClickEvent) {
                                int position = adapterViewItemClickEvent.position();
                                // position comes from the grid whose adapter wraps functions, so
                                // it indexes an entry of that same list.
                                ModuleRouter.openFunction(getActivity(), functions.get(position));
                            }
                        }));
    }

    @Override
    public void refreshConfig(List<FunctionSetResponse.ResultBean.PageFunction> list) {
        // A fresh list is built on every call and entries whose module_num is 12 are dropped; for
        // example, module numbers 3, 12, 7 leave 3 and 7, in that order.
        functions = new ArrayList<>();
        for (FunctionSetResponse.ResultBean.PageFunction fun : list) {
            if (fun.module_num != 12) {
                functions.add(fun);
            }
        }
        // A new adapter replaces any earlier one, so showAlliedSchool must refresh through this
        // adapter field with the functions field.
        adapter = new MineFunction002Adapter(functions);
        functionListView.setAdapter(adapter);
        if (AppHomeConfigUtils.isAlliedSchool()) {
            //有联盟校的情况下需要拉取联盟校的数据
            _presenter.loadAlliedSchools();
        }
    }

    @Override
    public void showAlliedSchool() {
        // Needs refreshConfig to have run first, because it appends to functions and refreshes
        // adapter; when CityNameFormatter returns no merchant, nothing is added.
        LoginResponse.Result.Merchant cooperatSchool = CityNameFormatter.getMerchant();
        if (cooperatSchool != null) {
            FunctionSetResponse.ResultBean.PageFunction pageFunction = new FunctionSetResponse.ResultBean.PageFunction(cooperatSchool.merchant_name, "allied_school004", 97
                    , "1");
            // The allied school entry goes after the filtered config entries, and each call
            // appends one more entry.
            functions.add(pageFunction);
            adapter.refresh(functions);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn()) {
            // The logged-in view is redrawn on every resume; the avatar itself is reloaded only if
            // its URL changed.
            fillParentInfo();
        } else {
            // Restores the visitor header and resets the avatar to the placeholder with an empty
            // tag, so the next fillParentInfo reloads the avatar.
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            head.setImageResource(R.mipmap.user_avatar);
            head.setTag("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_002;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }


    @OnClick({R.id.tv_order, R.id.tv_wait_pay, R.id.tv_wait_paid, R.id.setting})
    public void onClick(View view) {
        // Tells apart the four ids wired by the view binder; each order entry passes its own pair
        // of values to MyOrdersActivity, and setting opens AppSettingActivity.
        switch (view.getId()) {
            case R.id.tv_order:
                MyOrdersActivity.startFrom(visitActivity(), 0, 0);
                break;
            case R.id.tv_wait_pay:
                MyOrdersActivity.startFrom(visitActivity(), 1, 1);
                break;
            case R.id.tv_wait_paid:
                MyOrdersActivity.startFrom(visitActivity(), 3, 2);
                break;
            case R.id.setting:
                ActivityNavigator.INSTANCE.start(visitActivity(), AppSettingActivity.class);
                break;
        }
    }

    @Override
    public void setBalances(String balanceText) {
        balance.setText(balanceText);
    }

    /**
     * 个人信息回显
     */
    @Override
    public void fillParentInfo() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);
        // Falls back to the account name when the user name is null or empty.
        if (!TextUtils.isEmpty(UserSession.getUserName())) {
            userName.setText(UserSession.getUserName());
        } else {
            userName.setText(UserSession.getAccountName());
        }
        // The tag records the URL whose bitmap head currently shows, and a load is skipped only
        // when it equals the current avatar URL. For example, tag "" after a logout or a failed
        // load forces a reload, while a repeat resume with an unchanged URL keeps the bitmap.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            // The placeholder shows while the bitmap loads and stays if loading fails.
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(ParentApplication.getInstance()).asBitmap().load(UserSession.getAvatarUrl()).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The request is tied to the application context, so it can finish after
                    // unbind has set head to null; the check avoids touching a cleared field.
                    if (head != null) {
                        head.setImageBitmap(resource);
                        // The tag is set only after a successful load, so a URL that failed is
                        // tried again on the next fillParentInfo.
                        head.setTag(UserSession.getAvatarUrl());
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (head != null) {
                        head.setTag("");//覆盖成为空的
                    }
                }
            });
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive while getView is null, before the view exists, and then
        // nothing here runs; a hidden page also collapses its root view to GONE.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                // Parent details are requested only when the page is shown and a session exists.
                _presenter.loadParentDetail();
            }
            if (isVisibleToUser && _presenter != null) {
                // Merchant name and logo are reloaded each time the page is shown, since
                // onViewCreated sets them only once.
                tvMerchant.setText(CityNameFormatter.getMerchantName());
                ImageLoader.loadImage(ParentApplication.getInstance(), CityNameFormatter.getMerchantLogo(),
                        ivMerchant, new RequestOptions().error(R.mipmap.category_default));
            }
        }
    }
}
