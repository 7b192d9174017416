/*
 * Lists campus search results page by page in a pull-to-refresh list, and switches to an empty or
 * error page when there is nothing to show. The host activity starts a search by calling refresh
 * with a SearchFilter. After that, the presenter pages through results with refresh and loadMore.
 * The presenter reports back through refreshCampus, refreshCompleted, displayEmptyPage,
 * displayErrorPage and displayNoMoreTip. The list adapter is created on the first results and
 * reused afterwards. Tapping a row opens that campus's detail screen.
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
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.adapter.SearchCampusesAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CampusSearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.CampusSearchListView;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.List;

import rx.functions.Action1;

public class CampusSearchListFragment extends BaseMvpFragment<CampusSearchListView, CampusSearchListPresenter>
        implements SearchListActivity.SearchResultCallback, CampusSearchListView {
    public static final String TAG = "CampusSearchListFragment";

    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;


    /**
     * Null until the first refreshCampus call. refresh and refreshCampus both check for this.
     */
    private SearchCampusesAdapter searchCampusesAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_campus;
    }

    @Override
    protected CampusSearchListPresenter createPresenter() {
        return new CampusSearchListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The value from event.position() is used as an index into the adapter. The adapter exists once
        // the first results have filled the list.
        addViewSubscription(RxAdapterView.itemClickEvents(swipeTarget).compose(RxTransformers.<AdapterViewItemClickEvent>throttleClicks()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                SearchCampusResponse.Result.Campus campus = searchCampusesAdapter.getItem(event.position());
                // Opens the detail screen using only the id of the tapped campus.
                CampusDetailActivity.startFrom(CampusSearchListFragment.this, campus.id);
            }
        }));
        // Rather than calling the presenter directly, reaching the end of the list puts the layout
        // into its loading-more state. The layout's load-more listener below then asks the
        // presenter for the next page.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnAbsListLoadMoreListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Retry from the empty or error page shows a processing dialog, then reloads.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                processingDialog();
                _presenter.refresh();
            }
        });
        // Pull-to-refresh reloads without a dialog, since the layout shows its own indicator.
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


    /**
     * Clears the current rows before starting the new search, so results from the old filter are
     * not shown while it runs. Before the first results arrive there is no adapter and nothing to
     * clear.
     */
    @Override
    public void refresh(SearchFilter searchFilter) {
        if (searchCampusesAdapter != null) {
            searchCampusesAdapter.setData(null);
        }
        _presenter.search(searchFilter);
    }


    /**
     * Stops both the refresh and the load-more indicators, because the presenter does not say
     * which one was running.
     */
    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * There are three cases. The first results create the adapter, and clearExisting is ignored.
     * Later results with clearExisting replace the rows and scroll back to the top. Otherwise the
     * new page is appended. In all three cases the list is shown and the empty page is hidden.
     */
    @Override
    public void refreshCampus(List<SearchCampusResponse.Result.Campus> campuses, boolean clearExisting) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (searchCampusesAdapter == null) {
            searchCampusesAdapter = new SearchCampusesAdapter(campuses);
            swipeTarget.setAdapter(searchCampusesAdapter);
        } else if (clearExisting) {
            searchCampusesAdapter.setData(campuses);
            swipeTarget.setSelection(0);
        } else {
            searchCampusesAdapter.addData(campuses);
        }
    }

    /**
     * Shares its layout switch with displayErrorPage; only the page opened inside emptyPage
     * differs.
     */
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
        // Anchored on the list layout, so the message appears over the results instead of
        // replacing them.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_campuses, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Hides the whole view while the fragment is not visible to the user, and shows it again when
     * it is. This only takes effect once the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
