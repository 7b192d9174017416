/*
 * Shows a paged list of finished live streams for FinishLiveStreamPresenter, which this fragment
 * drives and which answers through the FinisheLiveStreamView methods. When the view is created
 * lazily, it sets up the RecyclerView and its adapter. It then wires pull-to-refresh, load-more,
 * auto-load on scroll, retry from the empty page and item clicks, and finally asks the presenter
 * to reload. Results either replace or extend the adapter's rows, and the empty or error page
 * takes turns with the swipe layout for visibility.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.LookCoursePlanActivity;
import com.renteto.parents.x.ui.homepage.adapter.FinishLiveStreamAdapter;
import com.renteto.parents.x.ui.homepage.presenter.FinishLiveStreamPresenter;
import com.renteto.parents.x.ui.homepage.view.FinisheLiveStreamView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class FinishLiveStreamFragment extends BaseMvpLazyFragment<FinisheLiveStreamView,FinishLiveStreamPresenter> implements FinisheLiveStreamView {
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView     swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created in initView and needed by setListener to register item clicks, so it stays null
     * until onViewCreatedLazily has run.
     */
    private FinishLiveStreamAdapter finishLiveStreamAdapter;
    public static FinishLiveStreamFragment newInstance(){
        return new FinishLiveStreamFragment();
    }
    @Override protected FinishLiveStreamPresenter createPresenter() {
        return new FinishLiveStreamPresenter();
    }
    @Override protected int getLayoutId() {
        return R.layout.fragment_finishe_live_stream;
    }
    @Override protected void onViewCreatedLazily(Bundle savedInstanceState) {
        // initView must come before setListener, because setListener registers a listener on
        // finishLiveStreamAdapter, which initView creates. The reload comes last so every listener
        // exists before any result arrives.
        initView();
        setListener();
        _presenter.reload();
    }
    private void initView()
    {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        finishLiveStreamAdapter = new FinishLiveStreamAdapter();
        swipeTarget.setAdapter(finishLiveStreamAdapter);
    }
    private void setListener()
    {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe layout is gone while the empty page shows, so its own refresh
                // indicator can't be seen; processingDialog is called first, then the same
                // presenter refresh that the pull gesture uses.
                processingDialog();
                _presenter.refresh();
            }
        });
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override protected void onLoadMore() {
                // Reaching the end of the list only switches the layout into its loading-more
                // state, so the load goes through the OnLoadMoreListener set above instead of
                // calling the presenter here.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        finishLiveStreamAdapter.setItemClickListener(new FinishLiveStreamAdapter.ItemClickListener() {
            @Override public void onItemClick(FinishLiveStreamResponse.Result.Data result) {
                LookCoursePlanActivity.startFrom(getActivity(),result.getGoods_id(),result.getStudent_id());
            }
        });
    }
    @Override public void refreshCompleted() {
        // Both indicators are cleared because this one callback ends either a refresh or a
        // load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }
    @Override public void displayEmptyPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }
    @Override public void displayErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }
    @Override public void displayNoMoreTip() {
    }
    @Override public void fillFinishLiveStream(FinishLiveStreamResponse responeBody, boolean reload) {
        // Hides any earlier empty or error page and shows the list again. If reload is true, this
        // page replaces the adapter's data; if false, it is appended after the rows already shown.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if(reload){
            finishLiveStreamAdapter.setData(responeBody.getResult().getData());
        }else {
            finishLiveStreamAdapter.addData(responeBody.getResult().getData());
        }
    }
}
