/*
 * Shows the same visitor or signed-in profile header as the 007 template, above a list of
 * configured functions, plus two tappable views that start ShopCarActivity and MyOrdersActivity.
 * onViewCreated requests the function configuration and wires the click streams. refreshConfig
 * splits the configured entries: each module_num 12 entry's image is loaded into iv_shopcar and
 * the rest are listed, and it creates the adapter that showAlliedSchool later extends. onResume
 * and setUserVisibleHint choose the header by login state, and the head view's tag tracks which
 * avatar URL is already shown.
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
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.mine.adapter.MineTempleteFifthAdapter;
import com.renteto.parents.x.ui.mine.presenter.MinePresenter;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.utils.image.ImageLoader;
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

public class MineTempleteFifthFragment extends BaseMvpFragment<MineView, MinePresenter> implements MineView {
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
    @Bind(R.id.iv_shopcar)
    ImageView iv_shopcar;

    /**
     * Both are null until refreshConfig runs. functions is what the item click handler indexes, so
     * it must stay in the same order as the adapter's rows.
     */
    private MineTempleteFifthAdapter adapter;
    private List<FunctionSetResponse.ResultBean.PageFunction> functions;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the only place the configuration is requested; nothing in this class repeats the
        // request on a RefreshEvent.
        _presenter.loadFunctionConfig();
        addViewSubscription(RxView.clicks(login)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        LoginActivity.startFrom(MineTempleteFifthFragment.this, null);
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
                        // Positions map straight onto functions because the adapter shows that
                        // list. Entries with module_num 12 were left out of it, so no tap can
                        // reach them.
                        ModuleRouter.openFunction(getActivity(), functions.get(position));
                    }
                }));
    }

    @Override
    public void refreshConfig(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        functions = new ArrayList<>();
        // Entries with module_num 12 are kept out of the list and only supply the image for
        // iv_shopcar; all others keep their received order. For pageFunctions A(5), B(12), C(3),
        // functions becomes [A, C], B's img_path goes to iv_shopcar, and tapping row 1 opens C.
        for(FunctionSetResponse.ResultBean.PageFunction function:pageFunctions){
            if(function.module_num==12){
                // If several entries have module_num 12, each one's image is requested into the
                // same iv_shopcar.
                ImageLoader.load(ParentApplication.getContext(),function.img_path,iv_shopcar,new RequestOptions());
            }else{
                functions.add(function);
            }
        }
        // The adapter is replaced on each call and built from the newly filtered list, so earlier
        // rows, including an allied-school entry, do not carry over.
        adapter = new MineTempleteFifthAdapter(functions);
        functionListView.setAdapter(adapter);
        // The lookup starts only after functions and adapter exist, because showAlliedSchool
        // appends to both.
        if (AppHomeConfigUtils.isAlliedSchool()) {
            _presenter.loadAlliedSchools();
        }
    }

    @Override
    public void showAlliedSchool() {
        LoginResponse.Result.Merchant merchant = CityNameFormatter.getMerchant();
        if (merchant != null) {
            FunctionSetResponse.ResultBean.PageFunction func = new FunctionSetResponse.ResultBean.PageFunction(merchant.merchant_name, "allied_school004", 97, "1");
            // A null merchant leaves the list unchanged. Otherwise the entry is appended after the
            // filtered rows, so with two listed functions it sits at index 2.
            functions.add(func);
            adapter.setItems(functions);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.isLogin()) {
            fillParentInfo();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            // An empty tag after logout forces the avatar to be fetched again at the next login.
            head.setImageResource(R.mipmap.user_avatar);
            head.setTag("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_fifth;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @OnClick({R.id.shopCar, R.id.myOrder})
    public void onClick(View view) {
        // Both ids arrive here through the debounced listeners attached in the view binder. Any
        // other id falls through with no action.
        switch (view.getId()) {
            case R.id.shopCar:
                ShopCarActivity.startFrom(visitActivity());
                break;
            case R.id.myOrder:
                MyOrdersActivity.startFrom(visitActivity(),0,0);
                break;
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
        // A null or empty user name falls back to the phone number.
        if (!TextUtils.isEmpty(UserSession.getUserName())) {
            userName.setText(UserSession.getUserName());
        } else {
            userName.setText(UserSession.getPhone());
        }
        //头像
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The application context keeps the load alive past this fragment's views. Because
            // unbind nulls head, both callbacks check it before touching the view.
            Glide.with(ParentApplication.getContext()).asBitmap().load(UserSession.getAvatarUrl()).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                    if (head != null) {
                        head.setImageBitmap(resource);
                        // The URL is recorded only after the bitmap is set, and a failure resets
                        // the tag to empty so the next call retries.
                        head.setTag(UserSession.getAvatarUrl());
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (head != null) {
                        head.setTag("");
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists only the hint is stored. Once it exists, the root view is hidden
        // while not visible, and each time it becomes visible to a logged-in user the presenter
        // reloads parent details.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLogin()) {
                _presenter.loadParentDetail();
            }
        }
    }
}
