/*
 * Lists teacher search results in a ListView inside a SwipeToLoadLayout, with an empty page in its
 * place for empty and error states. Filters from the host go to the presenter, which answers
 * through refreshTeachers, refreshTeacherCounter, refreshCompleted and the display methods. Pull
 * to refresh and the retry button both call the presenter's refresh. Reaching the list end sets
 * the layout to loading more, and its load-more listener then calls loadMore. The first
 * refreshTeachers call creates the adapter, and later calls either replace its data or append to
 * it, depending on isRefresh.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.SearchTeachersAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherSearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.TeacherSearchListView;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.List;

import rx.functions.Action1;

/**
 * Shows teacher search results. The host activity drives it through the refresh methods of
 * TeacherSearchCallback.
 */
public class TeacherSearchListFragment extends BaseMvpFragment<TeacherSearchListView, TeacherSearchListPresenter> implements SearchListActivity.TeacherSearchCallback, TeacherSearchListView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    private SearchTeachersAdapter searchTeachersAdapter;
    /**
     * The last total the presenter reported, kept only so the host can read it through
     * teacherCounter; it is 0 before the first report.
     */
    private int total = 0;
    /**
     * Chooses the adapter's campus-search mode; it stays false when there are no arguments or no
     * CAMPUS_SEARCH_RESULT key.
     */
    private boolean isCampusSearchResult;
    public static final String TAG = "TeacherSearchListFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_teacher;
    }

    @Override
    protected TeacherSearchListPresenter createPresenter() {
        return new TeacherSearchListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            isCampusSearchResult = getArguments().getBoolean("CAMPUS_SEARCH_RESULT", false);
        }
        // Clicks pass through throttleClicks, and only then does the details screen open for the
        // clicked item's id.
        addViewSubscription(RxAdapterView.itemClickEvents(swipeTarget).
                compose(RxTransformers.<AdapterViewItemClickEvent>throttleClicks()).
                subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent itemClickEvent) {
                        // The event's position() is used as the adapter position of the clicked
                        // teacher.
                        TeacherDetailActivity.startFrom(TeacherSearchListFragment.this, searchTeachersAdapter.getItem(itemClickEvent.position()).id, searchTeachersAdapter.getItem(itemClickEvent.position()).id);
                    }
                }));
        // As on the course page, the scroll listener only sets the loading state, and the
        // load-more listener below makes the request.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnAbsListLoadMoreListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The retry button shows a processing dialog before refreshing, while pull to
                // refresh relies on the layout's own indicator.
                processingDialog();
                _presenter.refresh();
            }
        });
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
    }

    @Override
    public void refresh(SearchFilter filter) {
        // Rows from the previous filter are cleared before applyFilter runs; before the first
        // result there is no adapter to clear.
        if (searchTeachersAdapter != null) {
            searchTeachersAdapter.replaceData(null);
        }
        _presenter.applyFilter(filter);
    }

    @Override
    public void refresh(SearchFilter filter, TeacherFilterPopupWindow.FilterChangeCallback teacherFilter) {
        // Here the list is cleared only when applyFilterChange reports that the filter changed.
        boolean filterChanged = _presenter.applyFilterChange(filter, teacherFilter);
        // When applyFilterChange returns false, the rows on screen are kept as they are.
        if (filterChanged) {
            if (searchTeachersAdapter != null) {
                searchTeachersAdapter.replaceData(null);
            }
        }
    }

    @Override
    public void refreshTeacherCounter(int total) {
        // The value is only stored; nothing in this fragment displays it.
        this.total = total;
    }

    @Override
    public int teacherCounter() {
        return total;
    }

    @Override
    public void refreshCompleted() {
        // Clearing both flags ends whichever indicator, refresh or load more, belonged to the
        // finished request.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void refreshTeachers(List<TeachersResponse.Result.Teacher> data, boolean isRefresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first result creates the adapter whatever isRefresh says, and the campus flag is
        // fixed into it from then on.
        if (searchTeachersAdapter == null) {
            searchTeachersAdapter = new SearchTeachersAdapter(data, isCampusSearchResult);
            swipeTarget.setAdapter(searchTeachersAdapter);
        } else {
            if (isRefresh) {
                searchTeachersAdapter.replaceData(data);
                // A refresh also jumps back to the first row, since the replaced data starts a new
                // list.
                swipeTarget.setSelection(0);
            } else {
                // Otherwise the new page is appended after the rows already shown.
                searchTeachersAdapter.addData(data);
            }
        }
    }

    @Override
    public void displayEmptyPage() {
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
        // The tip is anchored on the swipe layout, so it shows while the list stays on screen.
        final Snackbar snackbar = Snackbar
                .make(swipeToLoadLayout, R.string.toast_no_more_teachers, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored; after that, the root view is
        // hidden whenever the page is not visible to the user.
        if (getView() == null) return;
        getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
    }
}
