/*
 * Shows a profile page that switches between a visitor header with login and register controls and
 * a signed-in header with avatar, name and balance, above a list of functions opened on tap.
 * onViewCreated asks the presenter for the function configuration and wires the click streams.
 * Results come back through the MineView methods: refreshConfig builds the functions list and
 * adapter, showAlliedSchool later extends them, and the item click handler indexes into the same
 * list. onResume and setUserVisibleHint pick the header by UserSession login state. The head
 * view's tag records which avatar URL is already shown, so the image is fetched only when that URL
 * changes.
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

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.mine.adapter.FunctionListAdapter;
import com.renteto.parents.x.ui.mine.presenter.MinePresenter;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.FixedListView;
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

public class MineTemplete007Fragment extends BaseMvpFragment<MineView, MinePresenter> implements MineView {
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
    FixedListView functionListView;
    /**
     * Both stay null until refreshConfig first runs. The click handler indexes functions by row
     * position, so the list's order must match the adapter's rows.
     */
    private FunctionListAdapter adapter;
    private List<FunctionSetResponse.ResultBean.PageFunction> functions;
    private int titleBarHeight = 0;
    private int scrollerHeight = 0;
    private int scrollAbleHeight = 0;
    private int navBarHeight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads navBarHeight from the fragment arguments and defaults to 0 when the key is absent.
        // An arguments Bundle must be set before attach.
        navBarHeight = getArguments().getInt("navBarHeight", 0);
    }

    public void initView() {
        _presenter.loadFunctionConfig();
    }

    public void setIconView(TextView v, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the top icon has empty bounds. The left, right and
        // bottom slots are cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        addViewSubscription(RxView.clicks(login)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        LoginActivity.startFrom(MineTemplete007Fragment.this, null);
                    }
                }));

        //注册刷新事件
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class)
                .subscribe(new Action1<RefreshEvent>() {
                    @Override
                    public void call(RefreshEvent refreshEvent) {
                        _presenter.loadFunctionConfig();
                    }
                }));


        //头像点击
        addViewSubscription(RxView.clicks(head)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PersonInfoActivity.startFrom(visitActivity());
                    }
                }));

        //功能点击
        addViewSubscription(RxAdapterView.itemClickEvents(functionListView)
                .compose(RxTransformers.<AdapterViewItemClickEvent>throttleClicks())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent adapterViewItemClickEvent) {
                        int position = adapterViewItemClickEvent.position();
                        // position indexes functions directly because the adapter was built from
                        // that same list. With the two fixed entries first, position 0 is
                        // waitpay007 and position 1 is myordder007.
                        ModuleRouter.openFunction(getActivity(), functions.get(position));
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-checked on every resume, so the header follows login state changes made while
        // the fragment was paused.
        if (UserSession.isLogin()) {
            fillParentInfo();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            // Resetting the image and clearing the tag to empty means the first fillParentInfo
            // after a login sees no cached avatar and fetches it.
            head.setImageResource(R.mipmap.user_avatar);
            head.setTag("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_007;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void refreshConfig(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        // A fresh list is built on each call, so repeated RefreshEvents replace the rows instead
        // of adding to them. The two fixed entries come first, then pageFunctions in the order
        // received; with three configured functions there are five rows, indexes 0 to 4.
        functions = new ArrayList<>();
        FunctionSetResponse.ResultBean.PageFunction waitPayFunction = new FunctionSetResponse.ResultBean.PageFunction("待付款", "waitpay007", 99, "1");
        FunctionSetResponse.ResultBean.PageFunction myOrdersFunction = new FunctionSetResponse.ResultBean.PageFunction("我的订单", "myordder007", 98, "1");
        functions.add(waitPayFunction);
        functions.add(myOrdersFunction);
        functions.addAll(pageFunctions);
        adapter = new FunctionListAdapter(functions);
        functionListView.setAdapter(adapter);
        // The allied-school lookup starts only after functions and adapter exist, because
        // showAlliedSchool appends to both.
        if (AppHomeConfigUtils.isAlliedSchool()) {
            _presenter.loadAlliedSchools();
        }
    }

    @Override
    public void showAlliedSchool() {
        LoginResponse.Result.Merchant merchant = CityNameFormatter.getMerchant();
        if (merchant != null) {
            FunctionSetResponse.ResultBean.PageFunction func = new FunctionSetResponse.ResultBean.PageFunction(merchant.merchant_name, "allied_school004", 97, "1");
            // A null merchant leaves the list unchanged. Otherwise the merchant entry goes after
            // the fixed and configured rows, so with three configured functions it lands at index
            // 5, and the click handler resolves it through the same list.
            functions.add(func);
            adapter.setItems(functions);
        }
    }

    @Override
    public void setBalances(String text) {
        balance.setText(text);
    }

    @Override
    public void fillParentInfo() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty covers both null and empty, and either case falls back to the phone
        // number.
        if (!TextUtils.isEmpty(UserSession.getUserName())) {
            userName.setText(UserSession.getUserName());
        } else {
            userName.setText(UserSession.getPhone());
        }
        //头像
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide is given the application context, so the request is not tied to this
            // fragment's lifecycle. The callbacks can arrive after unbind has nulled head, which
            // is why each one checks it first.
            Glide.with(ParentApplication.getContext()).asBitmap().load(UserSession.getAvatarUrl()).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                    if (head != null) {
                        head.setImageBitmap(resource);
                        // The URL is recorded only once the bitmap is shown, so a pending or
                        // failed load never marks it as loaded.
                        head.setTag(UserSession.getAvatarUrl());
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (head != null) {
                        // Clearing the tag on failure makes the next fillParentInfo retry the
                        // download.
                        head.setTag("");
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before the view exists, and then only the hint is recorded. Afterwards
        // the root view is hidden while not visible, and parent details are reloaded whenever it
        // becomes visible to a logged-in user.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLogin()) {
                _presenter.loadParentDetail();
            }
        }
    }
}
