/*
 * Shows one campus's courses as a paged RecyclerView, handing all loading to
 * CampusCoursePagePresenter and taking results back through the CampusCoursePageView callbacks.
 * onViewCreatedLazily sets up the list, load-more and empty-page retry, reads the campus id from
 * the fragment arguments, then asks the presenter for the first page. The presenter answers
 * through fillGoods, displayEmptyPage, displayErrorPage, displayNoMoreTip or onRefreshCompleted.
 * The list container and the empty page are switched so that one is visible while the other is
 * gone. courseAdapter exists only between the first result and the destruction of the view.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.base.adapter.ListAdapterBase;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.SearchCoursesAdapter;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.ui.homepage.presenter.CampusCoursePagePresenter;
import com.renteto.parents.x.ui.homepage.view.CampusCoursePageView;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.widget.LightHorizontalItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class CampusCoursePageFragment extends BaseMvpLazyFragment<CampusCoursePageView, CampusCoursePagePresenter>
        implements CampusCoursePageView {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Stays null when the fragment has no arguments or no CAMPUS_ID entry, and is still passed to
     * every refresh and loadMore call in that case.
     */
    private String campusId;
    private SearchCoursesAdapter courseAdapter;

    @Override
    protected CampusCoursePagePresenter createPresenter() {
        return new CampusCoursePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_course_page;
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        //列表初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.addItemDecoration(new LightHorizontalItemDecoration(visitActivity()));
        //列表刷新初始化
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore(campusId);
            }
        });
        // Scrolling near the end only switches the layout into its loading-more state; the actual
        // fetch comes from the OnLoadMoreListener set above, so presenter.loadMore is called from
        // that one place.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        //缺省页初始化
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from either the empty page or the error page restarts from the first page
                // with the same campusId.
                _presenter.refresh(campusId);
            }
        });

        //加载数据
        if (getArguments() != null) {
            // The id is read before the first refresh below, so the initial request already
            // carries it; moving the read after that call would send the first request with null.
            campusId = getArguments().getString("CAMPUS_ID", null);
        }
        _presenter.refresh(campusId);
    }

    @Override
    public void fillGoods(List<GoodsResponse.Result.Goods> list) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The adapter and its click listeners are made on the first result for each view; later
        // results go through updateData on the same adapter.
        if (courseAdapter == null) {
            courseAdapter = new SearchCoursesAdapter(list, null, true);
            courseAdapter.setCourseVHListener(new SearchCourseVH.CourseVHListener() {
                @Override
                public void onTeacherClick(GoodsResponse.Result.Goods goods) {
                    TeacherDetailActivity.startFrom(visitActivity(), goods.teacher_id, goods.campus_id);
                }
            });
            courseAdapter.setItemClickListener(new ListAdapterBase.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods goods, int position) {
                    CourseDetailsActivity.startFrom(CampusCoursePageFragment.this, goods.goods_id);
                }
            });
            swipeTarget.setAdapter(courseAdapter);
        } else {
            courseAdapter.updateData(list);
        }
    }

    @Override
    public void displayEmptyPage() {
        // displayEmptyPage and displayErrorPage hide the list and show the same layout, differing
        // only in which page it opens.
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
        // Anchored to the list, so it appears over the course list that is still on screen.
        Snackbar.make(swipeTarget, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onRefreshCompleted() {
        // Clears the loading-more state set by the scroll listener; if the presenter never calls
        // this, the load-more indicator stays on.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onDestroyViewLay() {
        super.onDestroyViewLay();
        // The adapter belongs to the list view; a recreated view gets a new one.
        courseAdapter = null;
    }
}
