/*
 * Lists the courses found by a search, putting results page by page into a pull-to-refresh list
 * with an empty or error placeholder. onViewCreated wires everything eagerly: the campus-result
 * flag from the arguments, the refresh, retry and load-more hooks, and a click stream on
 * toApplyIntroduce. SearchListActivity drives it through the two refresh methods, which pass the
 * filters to the presenter. The presenter answers through refreshGoods, the counter and the
 * placeholder methods. The adapter is created by the first refreshGoods call and reused
 * afterwards, and the audition and sign-up actions open other screens.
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
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.base.adapter.ListAdapterBase;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.rx.action.CallTeacherAction;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.SearchCoursesAdapter;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CourseSearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.CourseSearchListView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchCourseExtrasPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.SubOrderActivity;
import com.renteto.parents.x.widget.LightHorizontalItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchListFragment extends
        BaseMvpFragment<CourseSearchListView, CourseSearchListPresenter>
        implements SearchListActivity.CourseSearchCallback, CourseSearchListView, SearchCourseExtrasPopupWindow.ExtrasCallback {
    public static final String TAG = "CourseSearchListFragment";
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.toApplyIntroduce)
    View toApplyIntroduce;
    private SearchCoursesAdapter searchCoursesAdapter;
    private SearchCourseExtrasPopupWindow searchCourseExtrasPopupWindow;
    /**
     * Last total reported by the presenter; it stays 0 until the first report.
     */
    private int total = 0;
    /**
     * Only its value at the first refreshGoods call reaches the adapter, which is built with it.
     */
    private boolean isCampusSearchResult = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_course;
    }

    @Override
    protected CourseSearchListPresenter createPresenter() {
        return new CourseSearchListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts hidden, and no code in this class makes it visible again.
        toApplyIntroduce.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeTarget.addItemDecoration(new LightHorizontalItemDecoration(visitActivity()));
        if (getArguments() != null) {
            // Falls back to false when there are no arguments or the key is absent.
            isCampusSearchResult = getArguments().getBoolean("CAMPUS_SEARCH_RESULT", false);
        }
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Only the retry from the placeholder opens the processing dialog; retry and
                // pull-to-refresh both call reload.
                processingDialog();
                _presenter.reload();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.reload();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });
        // Scrolling to the end puts the layout into its loading-more state, which leads to the
        // OnLoadMoreListener above and so to loadMore.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        // Each tap on the view is handled by CallTeacherAction, and the subscription is handed to
        // addViewSubscription instead of being kept in a field.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(toApplyIntroduce)
                .subscribe(new CallTeacherAction(visitActivity())));
    }

    @Override
    public void refreshCompleted() {
        // Clears both indicators, because either a pull-to-refresh or a load-more may have started
        // the request that just finished.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void refresh(SearchFilter searchFilter) {
        // No adapter exists before the first results arrive, so there is nothing to clear then.
        if (searchCoursesAdapter != null) {
            // The old results are dropped by refreshing the adapter with null before the new
            // filter goes to the presenter.
            searchCoursesAdapter.refreshData((List<GoodsResponse.Result.Goods>) null);
        }
        _presenter.applyFilter(searchFilter);
    }

    @Override
    public void refresh(SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        // The shown results are dropped only when the presenter reports that the filters changed;
        // when this call returns false, the list is left as it is.
        if (_presenter.applyFilterIfChanged(searchFilter, courseFilter)) {
            if (searchCoursesAdapter != null) {
                searchCoursesAdapter.refreshData((List<GoodsResponse.Result.Goods>) null);
            }
        }
    }

    @Override
    public void displayEmptyPage() {
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void refreshGoodsCounter(int total) {
        // Cached so that courseCounter can return it unchanged to the caller.
        this.total = total;
    }

    @Override
    public int courseCounter() {
        return total;
    }

    @Override
    public void refreshGoods(List<GoodsResponse.Result.Goods> goods, boolean isRefresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first result builds the adapter with this page as its data, whatever isRefresh says;
        // later results replace the data when isRefresh is true and are appended when it is false.
        if (this.searchCoursesAdapter == null) {
            searchCoursesAdapter = new SearchCoursesAdapter(goods, new SearchCoursesAdapter.CourseItemListener() {
            }, isCampusSearchResult);
            searchCoursesAdapter.setCourseVHListener(new SearchCourseVH.CourseVHListener() {
                @Override
                public void onTeacherClick(GoodsResponse.Result.Goods goods) {
                    // Opens the teacher page using the teacher and campus ids carried by the
                    // course entry.
                    TeacherDetailActivity.startFrom(CourseSearchListFragment.this.getActivity(), goods.teacher_id, goods.campus_id);
                }
            });
            searchCoursesAdapter.setOnItemClickListener(new ListAdapterBase.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods obj, int position) {
                    // A null entry at the tapped position is ignored.
                    if (obj != null) {
                        CourseDetailsActivity.startFrom(CourseSearchListFragment.this, obj.goods_id);
                    }
                }
            });
            swipeTarget.setAdapter(searchCoursesAdapter);
        } else if (isRefresh) {
            this.searchCoursesAdapter.refreshData(goods);
        } else {
            this.searchCoursesAdapter.appendData(goods);
        }
    }

    @Override
    public void onAudition(GoodsResponse.Result.Goods goods) {
        // Passes the course id and name to the audition screen.
        AddAuditionActivity.startFrom(this, goods.goods_id, goods.name);
    }

    @Override
    public void onSign(GoodsResponse.Result.Goods goods) {
        // Sign-up needs a logged-in user; without one, the login screen opens and no order screen
        // is started.
        if (UserSession.isLogin()) {
            // The order screen takes a list of ids, and here the list holds just this one course.
            List<String> list = new ArrayList<>();
            list.add(goods.goods_id);
            SubOrderActivity.startFrom(visitActivity(), UserSession.getUserId(), list, "2");
        } else {
            LoginActivity.startFrom(this, null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the whole fragment view while it is not shown to the user and shows it again when
        // it is; getView is null if the hint arrives before the view exists, so the check is
        // needed.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
