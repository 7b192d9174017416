/*
 * Shows the teachers of one campus as a vertical list that pages in more entries as the user
 * scrolls. Setup is lazy: onViewCreatedLazily reads the campus id, wires the retry and load-more
 * hooks, and asks the presenter for the first page. The presenter answers through the
 * CampusTeacherPageView methods, which feed the adapter or switch between the list and the empty
 * or error page. campusId, read once at setup, is the only value passed into every presenter
 * request.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.CampusTeacherAdapter;
import com.renteto.parents.x.ui.homepage.presenter.CampusTeacherPagePresenter;
import com.renteto.parents.x.ui.homepage.view.CampusTeacherPageView;
import com.renteto.parents.x.widget.LightHorizontalItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class CampusTeacherPageFragment extends BaseMvpLazyFragment<CampusTeacherPageView, CampusTeacherPagePresenter> implements CampusTeacherPageView {

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Stays null when there are no arguments or no CAMPUS_ID key, and is passed to the presenter
     * as it is.
     */
    private String campusId;
    /**
     * Created by the first fillTeachers call rather than at setup, so the list has no adapter
     * until data arrives.
     */
    private CampusTeacherAdapter campusTeachersAdapter;

    @Override
    protected CampusTeacherPagePresenter createPresenter() {
        return new CampusTeacherPagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_teacher_page;
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        if (getArguments() != null) {
            campusId = getArguments().getString("CAMPUS_ID", null);
        }
        // The placeholder's retry reloads through the same presenter call as the initial request
        // at the end of setup.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refreshTeachers(campusId);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore(campusId);
            }
        });
        // Reaching the end of the list only puts the swipe layout into its loading-more state; the
        // request itself comes from the OnLoadMoreListener registered above.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);

        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeTarget.addItemDecoration(new LightHorizontalItemDecoration(visitActivity()));
        _presenter.refreshTeachers(campusId);
    }

    @Override
    public void fillTeachers(List<TeachersResponse.Result.Teacher> teachers) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (campusTeachersAdapter == null) {
            campusTeachersAdapter = new CampusTeacherAdapter(teachers);
            campusTeachersAdapter.setOnTeacherClickListener(new CampusTeacherAdapter.CampusTeacherClickListener() {
                @Override
                public void onTeacherClick(TeachersResponse.Result.Teacher teacher) {
                    // A teacher with a null or empty realname does not open the detail page.
                    if (!TextUtils.isEmpty(teacher.realname)) {
                        TeacherDetailActivity.startFrom(CampusTeacherPageFragment.this, teacher.id, campusId);
                    }
                }
            });
            swipeTarget.setAdapter(campusTeachersAdapter);
        } else {
            // Later results go to the existing adapter instead of a new one, so the click listener
            // is attached only once.
            campusTeachersAdapter.updateTeachers(teachers);
        }
    }

    @Override
    public void onRefreshCompleted() {
        // Only the loading-more state is cleared, because this fragment registers no
        // pull-to-refresh listener on the layout.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        // The list and the placeholder are shown one at a time; fillTeachers switches them back
        // when data arrives.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void displayErrorPage() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_teachers, Snackbar.LENGTH_SHORT).show();
    }
}
