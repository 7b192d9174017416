/*
 * Shows the personal page: a header with the user's avatar, name and phone from UserSession, a
 * list of page functions, and buttons that open settings, the profile and order lists.
 * onViewCreated wires the listeners, asks the presenter to load data and fills the header. The
 * contract callback displayPersonalAction installs the function list. A RefreshEvent on RxBus
 * reloads the data, and resuming or becoming visible while logged in refreshes the page. The
 * avatar's view tag remembers which URL it shows, so the image is fetched again only when that URL
 * changes or the last load failed.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.PersonalAdapter;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.compat.base.BaseMvpCompatFragment;
import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.x.compat.contract.IXiaoStarPersonalContract;
import com.renteto.parents.x.compat.presenter.PresenterProvider;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

/**
 * desc   : 我的 界面
 */
public class IXiaoStarPersonalFragment extends BaseMvpCompatFragment<IXiaoStarPersonalContract.Presenter> implements IXiaoStarPersonalContract.IXiaoStarPersonalView {
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.tv_userName)
    TextView tv_userName;
    @Bind(R.id.tv_userPhone)
    TextView tv_userPhone;
    @Bind(R.id.functions)
    FixedListView functionListView;
    private PersonalAdapter adapter;

    @NonNull
    @Override
    public MvpPresenter initPresenter() {
        return PresenterProvider.getPresenter();
    }

    @Override
    public void displayPersonalAction(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // Each call builds a fresh adapter for the given functions and replaces the list's
        // adapter, so a reload shows only the latest list. Item clicks read from whichever adapter
        // is current.
        adapter = new PersonalAdapter(functions);
        functionListView.setAdapter(adapter);
    }

    @Override
    public void refreshCompleted() {

    }

    @Override
    protected void onRetryClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_personal;
    }


    @Override
    public void fillParentInfo() {
        // A null or empty name hides the name view, and both texts become empty.
        ViewUtils.setVisible(tv_userName,!TextUtils.isEmpty(UserSession.getUserName()));
        tv_userPhone.setText(TextUtils.isEmpty(UserSession.getPhone()) ? "" : UserSession.getPhone());
        tv_userName.setText(TextUtils.isEmpty(UserSession.getUserName()) ? "" : UserSession.getUserName());
        // A load starts only when the tag is null (nothing loaded yet), "" (last load failed) or a
        // different URL. For example, tag "a" with session URL "a" skips the request, so resuming
        // does not refetch an unchanged avatar.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getHeadUrl())) {
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The request uses the application context, so it is not tied to this fragment's
            // lifecycle and can finish after the views are unbound; hence the null checks on head
            // in both callbacks. Meanwhile the default avatar set above stays shown.
            com.bumptech.glide.Glide.with(ParentApplication.getContext()).asBitmap().load(UserSession.getHeadUrl()).apply(options)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            setHeadBitmap(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (head != null) {
                                // An empty tag makes the next fillParentInfo call retry the load.
                                head.setTag("");
                            }
                        }

                        private void setHeadBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (head != null) {
                                head.setImageBitmap(resource);
                                // The tag records the session's head URL as read when the bitmap
                                // arrives; fillParentInfo compares against it to skip repeat
                                // loads.
                                head.setTag(UserSession.getHeadUrl());
                            }
                        }
                    });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
        mPresenter.loadData();
        // Header info comes straight from UserSession, so it shows without waiting for loadData's
        // result.
        fillParentInfo();
    }

    public void initListener() {
        // Every RefreshEvent posted on RxBus triggers a full reload through the presenter. The
        // subscription is handed to addViewSubscription rather than kept here.
        addViewSubscription(
                RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
                    @Override
                    public void call(RefreshEvent event) {
                        Log.d("ChangeMerchantEvent", "IXiaoStarPersonalFragment 个人中心");
                        mPresenter.loadData();
                    }
                })
        );
        // Avatar taps are filtered by RxTransformers.throttleClicks before each one opens
        // PersonInfoActivity.
        addViewSubscription(
                com.jakewharton.rxbinding.view.RxView.clicks(head)
                        .compose(RxTransformers.throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void v) {
                                PersonInfoActivity.startFrom(visitActivity());
                            }
                        })
        );
        toolbar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.router.start(getActivity(), AppSettingActivity.class);
            }
        });

        functionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read back from the adapter at the tapped position and cast to
                // PageFunction; ModuleRouter decides which screen it opens.
                FunctionSetResponse.ResultBean.PageFunction pageFunction = (FunctionSetResponse.ResultBean.PageFunction) parent.getAdapter().getItem(position);
                ModuleRouter.openFunction(getActivity(), pageFunction);
            }
        });
    }

    @OnClick({R.id.tv_order, R.id.tv_wait_pay, R.id.tv_wait_paid, R.id.tv_evaluate})
    public void onClick(View v) {
        // Each order button passes its own fixed pair of arguments to MyOrdersActivity.startFrom;
        // for example, tv_wait_pay passes 1 and 1. An id not listed does nothing.
        switch (v.getId()) {
            case R.id.tv_order:
                MyOrdersActivity.startFrom(visitActivity(), 0, 0);
                break;
            case R.id.tv_wait_pay:
                MyOrdersActivity.startFrom(visitActivity(), 1, 1);
                break;
            case R.id.tv_wait_paid:
                MyOrdersActivity.startFrom(visitActivity(), 3, 2);
                break;
            case R.id.tv_evaluate:
                MyOrdersActivity.startFrom(visitActivity(), 2, 7);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a logged-in session refreshes the header on resume; when logged out, the previous
        // text and avatar remain.
        if (UserSession.isLogin()) {
            fillParentInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view can be null when the hint arrives before the view exists, so hiding and
        // refreshing wait for it. An invisible page's root is set GONE, and becoming visible while
        // logged in calls mPresenter.refresh.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLogin()) {
                mPresenter.refresh();
            }
        }
    }
}
