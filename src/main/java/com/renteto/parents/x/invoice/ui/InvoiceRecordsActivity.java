/*
 * Shows the user's invoice records as a list that supports pull-to-refresh and load-more, with
 * status pages for loading errors and empty results. onViewCreated connects the swipe gestures to
 * the presenter and starts the first load. The presenter answers through the InvoiceRecordsView
 * callbacks: fillInvoiceRecords delivers each batch, refreshCompleted stops the spinners, and the
 * empty, error and no-more methods report the other outcomes. The adapter is created on the first
 * batch; later batches either replace the list or extend it, depending on isRefresh. Tapping a
 * record opens its detail page.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.common.base.adapter.ListAdapterBase;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.adapter.InvoiceRecordsAdapter;
import com.renteto.parents.x.invoice.presenter.InvoiceRecordsPresenter;
import com.renteto.parents.x.invoice.view.InvoiceRecordsView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

/**
 * Title: InvoiceRecordsActivity<br>
 * Description: 开票记录Activity<br>
 */
public class InvoiceRecordsActivity extends BaseMvpStatusActivity<InvoiceRecordsView,InvoiceRecordsPresenter> implements InvoiceRecordsView {

    /**
     * The RecyclerView is looked up by the swipe_target id, which is the child view that
     * SwipeToLoadLayout scrolls.
     */
    private RecyclerView invoiceRecordsView;
    /**
     * The adapter stays null until the first fillInvoiceRecords call, and that null check decides
     * between creating the adapter and updating it.
     */
    private InvoiceRecordsAdapter adapter;
    private SwipeToLoadLayout swipeToLoader;

    /**
     * 跳转到开票记录页面
     * @param activity
     */
    public static void startFrom(Activity activity) {
        Intent args = new Intent(activity,InvoiceRecordsActivity.class);
        activity.startActivity(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_records;
    }


    @Override
    protected void initTitleBar() {
        setTitleCenter(getString(R.string.title_invoice_records));
    }

    @Override
    protected void onRetryClick() {
        _presenter.retryLoad();
    }

    @Override
    public void refreshCompleted() {
        // Both indicators are cleared because this callback does not say which gesture finished,
        // so one call ends either a refresh or a load-more.
        swipeToLoader.setRefreshing(false);
        swipeToLoader.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        statusLayoutManager.showEmptyData();
        setEmptyText(getString(R.string.text_empty_invoice_records));
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    public void displayNoMoreTip() {
        // The Snackbar is anchored to the swipe layout, so the tip appears at the bottom of the
        // list while the records stay on screen.
        Snackbar.make(swipeToLoader, R.string.toast_no_more_invoice_records, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected InvoiceRecordsPresenter createPresenter() {
        return new InvoiceRecordsPresenter();
    }

    @Override
    protected void onViewCreated() {
        setEmptyIcon(R.mipmap.ic_empty_invoice_course);
        invoiceRecordsView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoader = (SwipeToLoadLayout)findViewById(R.id.swipeToLoader);
        swipeToLoader.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });
        swipeToLoader.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull uses refreshSilently, while the first load at the end of this method uses
                // refresh.
                _presenter.refreshSilently();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL,false);
        invoiceRecordsView.setLayoutManager(layoutManager);
        // The first load starts only after the listeners and the layout manager are set, so the
        // RecyclerView is ready when fillInvoiceRecords runs.
        _presenter.refresh();
    }


    @Override
    public void fillInvoiceRecords(List<InvoiceRecordsResponse.Result.InvoiceRecord> invoiceRecords, boolean isRefresh) {
        // The content state is shown for every batch, which replaces any empty or error page shown
        // earlier.
        statusLayoutManager.showContent();
        // The first batch always creates the adapter, whatever isRefresh says, so an initial
        // load-more result still becomes the starting list.
        if (adapter == null){
            adapter = new InvoiceRecordsAdapter(invoiceRecords);
            invoiceRecordsView.setAdapter(adapter);
            adapter.setItemClickListener(new ListAdapterBase.ItemClickListener<InvoiceRecordsResponse.Result.InvoiceRecord>() {
                @Override
                public void onItemClick(InvoiceRecordsResponse.Result.InvoiceRecord data, int position) {
                    // The record's invoice_id is the only value passed to the detail page.
                    InvoiceDetailActivity.startFrom(visitActivity(), data.invoice_id);
                }
            });
        }else{
            if (isRefresh){
                adapter.setData(invoiceRecords);
            }else{
                adapter.appendData(invoiceRecords);
            }
        }
    }
}
