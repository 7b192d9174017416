/*
 * Shows one-to-one search results in a RecyclerView inside a swipe-to-load layout, and swaps in an
 * empty page or an error page when the presenter asks for one. The fragment sends requests to the
 * presenter: pull-to-refresh, load-more, retry from the empty page and new search filters. The
 * presenter answers through the view methods, which fill the adapter, end the loading indicators
 * or show a tip. The views and the adapter are set up in onViewCreated.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.adapter.OneToOneAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.OneToOneSearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.OneToOneSearchListView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

public class OneToOneListFragment
        extends BaseMvpFragment<OneToOneSearchListView, OneToOneSearchListPresenter>
        implements SearchListActivity.SearchResultCallback, OneToOneSearchListView
{
    public static final String TAG = "CampusSearchListFragment";

    @Bind(R.id.swipe_target)
    RecyclerView         swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout    swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout      emptyPage;
    /**
     * Created in onViewCreated, so it stays null until the view exists. refresh and
     * refreshOneToOne check for that case.
     */
    private   OneToOneAdapter oneToOneAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_onetoone;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        oneToOneAdapter = new OneToOneAdapter(visitActivity());
        swipeTarget.setLayoutManager(new LinearLayoutManager(visitActivity()));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setAdapter(oneToOneAdapter);
        // When scrolling reaches the auto-load point, this only puts the layout into its
        // loading-more state. The actual request to the presenter comes from the
        // OnLoadMoreListener set below.
        swipeTarget.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()){
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        //空页面刷新事件
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // A retry from the empty page has no swipe indicator, so a processing dialog shows
                // progress instead.
                processingDialog();
                _presenter.loadFirstPage();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.loadFirstPage();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });
    }

    @Override
    public void refresh(SearchFilter filter) {
        // The old results are cleared before searching, so they don't stay on screen while the new
        // filter's query runs.
        if (oneToOneAdapter != null) {
            oneToOneAdapter.setItems(new ArrayList<GetOtoGoodsListResponse.Result.GetOtoGoods>());
        }
        _presenter.search(filter);
    }

    @Override
    public void refreshCompleted() {
        // Both flags are cleared because one callback ends a refresh or a load-more alike.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        // The empty page takes the place of the list. refreshOneToOne makes the list visible again
        // when data arrives.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }


    @Override
    public void displayErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout,R.string.text_no_more_one_to_one,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The whole root view is hidden while the fragment is not visible to the user. Before the
        // view exists, only the hint itself is recorded.
        if (this.getView() != null) {
            this.getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected OneToOneSearchListPresenter createPresenter() {
        return new OneToOneSearchListPresenter();
    }

    @Override
    public void refreshOneToOne(List<GetOtoGoodsListResponse.Result.GetOtoGoods> datas, boolean isRefresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if(oneToOneAdapter == null) {
            oneToOneAdapter = new OneToOneAdapter(visitActivity());
            swipeTarget.setAdapter(oneToOneAdapter);
        }else {
            // A refresh replaces the rows, and a later page is appended. For example, a first page
            // of 10 rows followed by a load-more page of 10 gives 20 rows.
            if (isRefresh) {
                oneToOneAdapter.setItems(datas);
            } else {
                oneToOneAdapter.addItems(datas);
            }
        }
    }

    @Override
    public void refreshOto() {
        // Reloads from the first page through the presenter, the same way a pull-to-refresh does.
        _presenter.loadFirstPage();
    }
}
