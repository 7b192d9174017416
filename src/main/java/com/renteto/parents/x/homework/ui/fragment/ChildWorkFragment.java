/*
 * Shows one kind of a child's homework list, chosen by a work type string from the fragment
 * arguments, and lets the user refresh, load further pages and open an item. When the view first
 * appears lazily, onViewCreatedLazily builds the list, wires the listeners and asks the presenter
 * to reload. The presenter answers through the ChildWorkView methods to fill items, show an empty
 * or error page, stop the spinners or report that there is no more data. It reads the type and the
 * student id back through provideWorkType and provideStudentId.
 */
package com.renteto.parents.x.homework.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.childwork.ChildWorkPresenter;
import com.renteto.parents.x.homework.ui.activity.HomeWorkCommitedDetailsActivity;
import com.renteto.parents.x.homework.ui.activity.HomeWorkEditActivity;
import com.renteto.parents.x.homework.ui.adapter.ChildWorkAdapter;
import com.renteto.parents.x.homework.ui.view.ChildWorkView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class ChildWorkFragment extends BaseMvpLazyFragment<ChildWorkView, ChildWorkPresenter> implements ChildWorkView {
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private ChildWorkAdapter childWorkAdapter;
    /**
     * One of "1" to "4"; it picks both the empty-page message and the screen an item opens.
     */
    private String workType;
    /**
     * Set only by changeChildRefresh, so provideStudentId returns null before that call.
     */
    private String studentId;

    public void initView() {
        // The arguments must hold a WORKTYPE string, because a switch on a null String throws a
        // NullPointerException.
        workType = getArguments().getString("WORKTYPE");
        LinearLayoutManager layoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        childWorkAdapter = new ChildWorkAdapter(getActivity(), workType);
        swipeTarget.setAdapter(childWorkAdapter);
        // Any value outside "1" to "4" leaves the message unchanged.
        switch (workType) {
            case "1":
                emptyPage.setMessageText("老师暂未给孩子布置作业");
                break;
            case "2":
                emptyPage.setMessageText("您的孩子暂无已提交的作业");
                break;
            case "3":
                emptyPage.setMessageText("老师暂未给孩子作业做出点评");
                break;
            case "4":
                emptyPage.setMessageText("您孩子已完成所有作业，棒极了！");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_work;
    }

    public void setListener() {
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
                processingDialog();
                _presenter.refresh();
            }
        });
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                // Reaching the end while scrolling only puts the swipe layout into its
                // loading-more state, so paging goes through the same state as a pull-up.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        childWorkAdapter.setOnItemClickListener((position, object) -> {
            ChildWorkResponse.ResultBean.HomeWork homeWork = (ChildWorkResponse.ResultBean.HomeWork) object;
            // Only type "1" opens the edit screen; types "2" to "4" open the committed-details
            // screen, and both receive the type and the item.
            switch (workType) {
                case "1":
                    HomeWorkEditActivity.startFrom(getActivity(), workType, homeWork);
                    break;
                case "2":
                    HomeWorkCommitedDetailsActivity.startFrom(getActivity(), workType, homeWork);
                    break;
                case "3":
                    HomeWorkCommitedDetailsActivity.startFrom(getActivity(), workType, homeWork);
                    break;
                case "4":
                    HomeWorkCommitedDetailsActivity.startFrom(getActivity(), workType, homeWork);
                    break;
            }
        });
    }

    @Override
    protected ChildWorkPresenter createPresenter() {
        return new ChildWorkPresenter();
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        initView();
        setListener();
        // initView must run first because setListener uses the adapter it creates; reload comes
        // last so the presenter's callbacks find the adapter in place.
        _presenter.reload();
    }


    @Override
    public void fillChildWok(List<ChildWorkResponse.ResultBean.HomeWork> items, boolean isClearData) {
        // Whatever items arrive, the empty page is hidden and the list is shown again.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // true replaces the adapter's items; false hands them to addItems to join the current
        // list.
        if (isClearData) {
            childWorkAdapter.setItems(items);
        } else {
            childWorkAdapter.addItems(items);
        }
    }

    @Override
    public void refreshCompleted() {
        // Both spinners stop, because this one callback ends both a pull refresh and a load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        // The empty and error pages share one layout; only the open call differs.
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
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_work, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void refreshHomeWork() {
        _presenter.reload();
    }

    @Override
    public String provideWorkType() {
        return workType;
    }

    @Override
    public void changeChildRefresh(String id) {
        // The id is stored before reloading, so provideStudentId already returns it during that
        // reload.
        this.studentId = id;
        _presenter.reload();
    }

    @Override
    public String provideStudentId() {
        return studentId;
    }
}
