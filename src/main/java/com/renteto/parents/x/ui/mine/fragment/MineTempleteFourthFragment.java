/*
 * Shows the user's account page in two states: a visitor state with login and register controls
 * and a default head when no session exists, and a logged-in state with avatar, name, balance,
 * order shortcuts and a configurable function list. The function config is requested when the view
 * is created and again on each RefreshEvent. refreshConfig installs the list and, for
 * allied-school configs, asks for allied schools, so that showAlliedSchool can append an entry.
 * onResume and setUserVisibleHint choose the state from UserSession. fillParentInfo loads the
 * avatar through Glide and uses the head view's tag to skip reloading an unchanged URL.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Context;
import android.content.res.Resources;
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
import com.renteto.parents.api.response.FunctionSetResponse.ResultBean.PageFunction;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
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
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

public class MineTempleteFourthFragment extends BaseMvpFragment<MineView, MinePresenter> implements MineView {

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
    @Bind(R.id.functions)
    FixedListView functionListView;
    @Bind(R.id.tv_wait_pay)
    TextView tv_wait_pay;
    @Bind(R.id.tv_wait_paid)
    TextView tv_wait_paid;
    @Bind(R.id.balance)
    TextView balance;

    private List<FunctionSetResponse.ResultBean.PageFunction> functions;
    private FunctionListAdapter adapter;
    /**
     * Read from the arguments in onAttach, with 0 when the key is absent.
     */
    private int navBarHeight;
    private int titleBarHeight = 0;
    private int scrollerHeight = 0;
    private int scrollAbleHeight = 0;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() returns null when no Bundle was set, so this fragment must be given
        // arguments before it is attached, or this line throws.
        navBarHeight = getArguments().getInt("navBarHeight", 0);
    }

    public void initView() {
        // Only starts the config request; the list reaches the screen when refreshConfig runs.
        _presenter.loadFunctionConfig();
    }

    public void setIconView(TextView textView, int RId) {
        Resources res = getResources();
        Drawable drawable = res.getDrawable(RId);
        // setCompoundDrawables draws with the bounds as given, so they are set first; without them
        // the icon would have zero size. The slots are left, top, right, bottom, so the icon goes
        // above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before any handler is attached, so the config request is already under way
        // when clicks and refresh events start being handled.
        initView();
        // Click subscriptions go through addViewSubscription, tying them to the base fragment's
        // view subscriptions; only the RefreshEvent one below is handed to the presenter instead.
        addViewSubscription(RxView.clicks(login).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //登录
                navigateToLogin(aVoid);
            }

            private void navigateToLogin(Void aVoid) {
                LoginActivity.startFrom(MineTempleteFourthFragment.this, null);
            }
        }));
        // Held by the presenter rather than the view subscriptions, so its lifetime follows the
        // presenter; each event reloads the function config the same way initView does.
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // RxBus.observe is asked for RefreshEvent.class, and the handler reads none of the
                // event's fields, so any such event triggers a reload.
                handleRefreshEvent((RefreshEvent) o);
            }

            private void handleRefreshEvent(RefreshEvent refreshEvent) {
                _presenter.loadFunctionConfig();
            }
        }));
        addViewSubscription(RxView.clicks(head).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openPersonInfo(aVoid);
            }

            private void openPersonInfo(Void aVoid) {
                PersonInfoActivity.startFrom(visitActivity());
            }
        }));
        //处理功能点击事件
        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(functionListView).compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                onFunctionClick(event);
            }

            private void onFunctionClick(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                int position = event.position();
                // position indexes the same list object the adapter was built from.
                // showAlliedSchool appends to that list before refreshing the adapter, so row and
                // entry stay aligned. Example: with three config entries plus the allied school,
                // tapping row 3 opens the allied-school function.
                FunctionSetResponse.ResultBean.PageFunction model = functions.get(position);
                ModuleRouter.openFunction(getActivity(), model);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so coming back from the login screen switches to the
        // logged-in state without recreating the view.
        if (UserSession.isLogin()) {
            fillParentInfo();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            // Resetting the image and setting the tag to "" makes fillParentInfo reload the avatar
            // after the next login, even if the URL is the same as before.
            head.setImageResource(R.mipmap.user_avatar);
            head.setTag("");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_fourth;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @OnClick({R.id.tv_wait_pay, R.id.tv_wait_paid})
    public void onClick(View view) {
        // Ids other than the two order labels fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.tv_wait_pay://待付款
                MyOrdersActivity.startFrom(visitActivity(), 1, 1);
                break;
            case R.id.tv_wait_paid://待上课
                MyOrdersActivity.startFrom(visitActivity(), 0, 0);
                break;
        }
    }

    @Override
    public void refreshConfig(List<FunctionSetResponse.ResultBean.PageFunction> functionList) {
        // The incoming list itself is kept, not a copy, and showAlliedSchool later adds to it, so
        // it has to be a mutable list.
        functions = functionList;
        // A new adapter is built on every config load, so rows from an earlier list, including an
        // appended allied school, do not carry over.
        adapter = new FunctionListAdapter(functions);
        functionListView.setAdapter(adapter);
        if (AppHomeConfigUtils.isAlliedSchool()) {
            // Only in this case is the allied-school entry fetched; otherwise the list stays as
            // the config sent it.
            _presenter.loadAlliedSchools();
        }
    }

    @Override
    public void showAlliedSchool() {
        LoginResponse.Result.Merchant merchant = CityNameFormatter.getMerchant();
        // When no merchant is stored, nothing is added. functions must already hold a list from
        // refreshConfig, because add is called on it directly.
        if (merchant!=null) {
            PageFunction function = new PageFunction(merchant.merchant_name, "allied_school004", 97, "1");
            // Each call appends one more entry; the list is replaced only when the config is
            // reloaded.
            functions.add(function);
            adapter.refresh(functions);
        }

    }

    @Override
    public void setBalances(String balances) {
        balance.setText(balances);
    }


    @Override
    public void fillParentInfo() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank nickname falls back to
        // the account name.
        if (!TextUtils.isEmpty(UserSession.getNickname())) {
            userName.setText(UserSession.getNickname());
        } else {
            userName.setText(UserSession.getAccountName());
        }
        // the tag holds the avatar URL already shown, so the image is only reloaded when it changed
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            // The default avatar shows while the request runs, so an earlier picture is not left
            // on screen.
            head.setImageResource(R.mipmap.user_avatar);
            //显示图片
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            // Loading with the application context keeps the request independent of this fragment,
            // so the callbacks can fire after unbind has nulled the views; hence the head checks
            // below.
            com.bumptech.glide.Glide.with(ParentApplication.getInstance())
                    .asBitmap()
                    .load(UserSession.getAvatarUrl())
                    .apply(requestOptions)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            if (head != null) {
                                head.setImageBitmap(resource);
                                // Stores the session's URL when the load completes, so the next
                                // fillParentInfo call with the same URL skips the load.
                                head.setTag(UserSession.getAvatarUrl());

                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (head != null) {
                                // Clearing the tag on failure makes the next call try the load
                                // again.
                                head.setTag("");
                            }
                        }
                    });
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before the view is created or after it is destroyed, and then the hint
        // only reaches the superclass.
        if (getView() != null) {
            // Hides the root view while the fragment is not the visible page. When it is shown to
            // a logged-in user, the parent details are requested again.
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLogin()) {
                _presenter.loadParentDetail();
            }
        }
    }


}
