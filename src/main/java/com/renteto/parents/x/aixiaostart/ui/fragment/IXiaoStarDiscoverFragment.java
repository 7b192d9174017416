/*
 * Shows the discover tab: a grid of feature shortcuts, a list of the child's homework, and the
 * merchant name and logo. onViewCreated prepares the list, wires the listeners and then calls
 * refresh, which asks the presenter for categories and child work. The presenter answers through
 * displayCategory, displayChildWork and refreshCompleted. Pull-to-refresh and every RefreshEvent
 * from the bus run the same refresh, while homework events, the retry button and grid clicks each
 * have their own action. The adapters are kept in fields so repeated answers reuse them.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.IXiaoChildWorkAdapter;
import com.renteto.parents.x.aixiaostart.ui.adapter.IXiaoDiscoverActionAdapter;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.compat.presenter.DiscoverPresenterFactory;
import com.renteto.parents.x.compat.base.BaseMvpCompatFragment;
import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.x.compat.contract.IXiaoStarDiscoverContract;
import com.renteto.parents.x.homework.events.HomeWorkEvent;
import com.renteto.parents.x.homework.ui.activity.HomeWorkEditActivity;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.ViewUtils;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.recycler.RecyclerAdapter;

import java.util.List;

import rx.functions.Action1;

/**
 * 发现界面
 */
public class IXiaoStarDiscoverFragment extends BaseMvpCompatFragment<IXiaoStarDiscoverContract.Presenter>
        implements IXiaoStarDiscoverContract.IXiaoStarDiscoverView {

    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ivLogo)
    ImageView ivLogo;
    @Bind(R.id.tvMerchant)
    TextView tvMerchant;
    @Bind(R.id.childWorkEmpty)
    LinearLayout childWorkEmpty;
    @Bind(R.id.tvRetry)
    TextView tvRetry;
    /**
     * Both adapters are created lazily by the display methods and reused afterwards, so a refresh
     * only swaps their data.
     */
    private IXiaoDiscoverActionAdapter categoriesAdapter;
    private IXiaoChildWorkAdapter workAdapter;
    /**
     * Inflated in onViewCreated and added once as the list header, when workAdapter is first
     * built.
     */
    private View header;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_discover;
    }

    @Override
    protected void onRetryClick() {

    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // The views are bound by super.onViewCreated, so the fields used here and in initListener
        // are set from this point on.
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // The recycler view is passed only so the header gets fitting layout params; false leaves
        // attaching to the adapter's header slot.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.aixiaostar_courses_head, recyclerView, false);
        initListener();
        refresh();
    }

    public void initListener() {
        addViewSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                Log.d("ChangeMerchantEvent","IXiaoStarDiscoverFragment 互动");
                refresh();
            }
        }));
        addViewSubscription(RxBus.observe(HomeWorkEvent.class)
                .subscribe(new Action1<HomeWorkEvent>() {
                    @Override
                    public void call(HomeWorkEvent homeWorkEvent) {
                        // Only status "1" reloads the homework list; other statuses are ignored,
                        // and the categories stay as they are.
                        if ("1".equals(homeWorkEvent.status)) {
                            mPresenter.loadChildWork();
                        }
                    }
                }));
        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleClicks())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent itemClickEvent) {
                        int position = itemClickEvent.position();
                        // The position indexes the grid's current adapter, which displayCategory
                        // fills with PageFunction items, so the cast holds while that adapter is
                        // the one set.
                        FunctionSetResponse.ResultBean.PageFunction item = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                        ModuleRouter.openFunction(getActivity(), item);
                    }

                }));
        // Retry reloads only the homework list, not the categories or the merchant name and logo.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvRetry)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mPresenter.loadChildWork();
                    }

                }));
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Both presenter loads start here, and the merchant name and logo are read again, so a
     * merchant change that arrives through RefreshEvent also shows in the header. A logo that
     * fails to load falls back to the default category image.
     */
    public void refresh() {
        mPresenter.loadCategories();
        mPresenter.loadChildWork();
        tvMerchant.setText(CityNameFormatter.getMerchantName());
        ImageLoader.load(ParentApplication.getInstance(),
                CityNameFormatter.getMerchantLogo(), ivLogo,new RequestOptions()
                        .error(R.mipmap.category_default));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before the view exists or after it is destroyed, so then only the hint
        // is stored; otherwise the whole page is shown or hidden with the hint.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void refreshCompleted() {
        // Called by the presenter when loading ends, and stops the pull-to-refresh spinner that a
        // swipe started.
        swipeToLoadLayout.setRefreshing(false);
    }

    @NonNull
    @Override
    public MvpPresenter initPresenter() {
        return DiscoverPresenterFactory.createPresenter();
    }

    @Override
    public void displayCategory(List<FunctionSetResponse.ResultBean.PageFunction> categories) {
        // The adapter is built on the first delivery only and attached to the current grid if
        // needed. Later deliveries just replace its data.
        if (categoriesAdapter == null) {
            categoriesAdapter = new IXiaoDiscoverActionAdapter(categories);
        }
        if (featuredCategories.getAdapter() != categoriesAdapter) {
            featuredCategories.setAdapter(categoriesAdapter);
        }
        categoriesAdapter.setData(categories);
    }

    @Override
    public void displayChildWork(List<ChildWorkResponse.ResultBean.HomeWork> data, boolean empty) {
        // Because the adapter is built only once, the header is not added again on later
        // deliveries.
        if (workAdapter == null) {
            workAdapter = new IXiaoChildWorkAdapter();
            workAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    ChildWorkResponse.ResultBean.HomeWork homeWork = (ChildWorkResponse.ResultBean.HomeWork) item;
                    HomeWorkEditActivity.startFrom(getActivity(), "1", homeWork);
                }
            });
            workAdapter.addHeaderView(header);
        }
        // The adapter is set on every call, so a recycler view from a newly created view hierarchy
        // also gets it.
        recyclerView.setAdapter(workAdapter);
        workAdapter.setData(data);
        // The flag, not the list size, picks the view: with empty true the list is hidden and
        // childWorkEmpty is shown, and with false the reverse.
        ViewUtils.setVisible(recyclerView,!empty);
        ViewUtils.setVisible(childWorkEmpty,empty);
    }


}
