/*
 * Shows the user's withdrawal application records, filterable by status, and lets each be viewed
 * in detail or cancelled. quitStatus holds the current filter: it starts at 0, is replaced when
 * the user picks a status in the ApplyRefundStatusWindow opened from the right title button, and
 * goes with every first-page and next-page load through RefundRecordPresenter. Presenter callbacks
 * create, replace or extend the adapter and switch between the content, empty and error states.
 * Cancelling passes through a confirm dialog to cancelRefund, and provideEditApplyStatus shows the
 * returned message and reloads the first page under the same filter.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.QuitApplyRecordAdapter;
import com.renteto.parents.x.ui.mine.presenter.RefundRecordPresenter;
import com.renteto.parents.x.ui.mine.view.QuitApplyRecordView;
import com.renteto.parents.x.ui.mine.widget.ApplyRefundStatusWindow;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

public class QuitApplyRecordActivity extends BaseMvpStatusActivity<QuitApplyRecordView, RefundRecordPresenter> implements QuitApplyRecordView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    private int quitStatus = 0; //退班类型
    private QuitApplyRecordAdapter quitApplyAdapter;
    private ApplyRefundStatusWindow applyRefundStatusWindow; //退班筛选Window
    private TipDialog deleteApplyTipDialog;
    /**
     * Item number waiting to be cancelled. It is set each time the dialog opens and read by the
     * dialog's confirm handler, which lets the single cached dialog serve any row.
     */
    private String deleteServiceNum;

    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, QuitApplyRecordActivity.class);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    @Override
    protected void setTitleRightText(String text) {
        super.setTitleRightText(text);
    }

    @Override
    protected void onViewCreated() {
        setEmptyIcon(R.mipmap.icon_empty_order);
        setTitleRightText("筛选");
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both swipe directions pass quitStatus, so paging and refreshing stay within the
                // chosen filter.
                _presenter.loadFirstPage(UserSession.getUserId(), quitStatus);
            }
        });
        stl_load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadNextPage(UserSession.getUserId(), quitStatus);
            }
        });
        getRightTitleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is created once and reused. Its listener stores the chosen status
                // before reloading, so later refreshes and load-mores keep the filter.
                if (applyRefundStatusWindow == null) {
                    applyRefundStatusWindow = new ApplyRefundStatusWindow(visitActivity(), new ApplyRefundStatusWindow.StatusSelectListener() {
                        @Override
                        public void onStatusSelected(int status) {
                            quitStatus = status;
                            getRefundRecord(quitStatus);
                        }
                    });
                }
                // Shown over the toolbar's window with Gravity.BOTTOM and no offset, so it appears
                // at the bottom of the screen.
                applyRefundStatusWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
            }
        });
        // The initial load happens once here, with the default status, rather than on every
        // resume.
        getRefundRecord(quitStatus);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quit_apply_record;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("申请记录");
    }

    @Override
    protected void onRetryClick() {
        getRefundRecord(quitStatus);
    }

    @Override
    protected RefundRecordPresenter createPresenter() {
        return new RefundRecordPresenter();
    }

    /**
     * Always restarts from the first page; the filter callback, retry and provideEditApplyStatus
     * share this entry point.
     */
    public void getRefundRecord(int status) {
        _presenter.loadFirstPage(UserSession.getUserId(), status);
    }

    @Override
    public void refreshCompleted() {
        stl_load_more.setLoadingMore(false);
        stl_load_more.setRefreshing(false);
    }

    @Override
    public void displayEmptyPage() {
        statusLayoutManager.showEmptyData();
        setEmptyText(getString(R.string.toast_empty_refund_record));
    }

    @Override
    public void displayNoMoreTips() {
        Snackbar.make(stl_load_more, R.string.toast_no_more_data, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    public void refreshRefundRecordList(List<OrderRefundRecordListResponse.ResultBean.DataBean> list, boolean pullToRefresh) {
        // Restores the list and the content state in case an earlier call showed the empty or
        // error page.
        stl_load_more.setVisibility(View.VISIBLE);
        statusLayoutManager.showContent();
        if (quitApplyAdapter == null) {
            quitApplyAdapter = new QuitApplyRecordAdapter(list, actions);
            swipeTarget.setAdapter(quitApplyAdapter);
        } else if (pullToRefresh) {
            quitApplyAdapter.setData(list);
        } else {
            quitApplyAdapter.addData(list);
        }
    }

    /**
     * Passed to the adapter when it is created. onDetail opens the record's detail screen, and
     * onDelete routes through the confirm dialog instead of cancelling at once.
     */
    private QuitApplyRecordAdapter.QuitApplyRecordActions actions = new QuitApplyRecordAdapter.QuitApplyRecordActions() {
        @Override
        public void onDetail(String itemNumber) {
            ApplyRefundDetailActivity.startFrom(visitActivity(), itemNumber);
        }

        @Override
        public void onDelete(String itemNumber) {
            displayDeleteApplyTipDialog(itemNumber);
        }
    };

    @Override
    public void provideEditApplyStatus(String message) {
        toastMsg(message);
        getRefundRecord(quitStatus);
    }

    private void displayDeleteApplyTipDialog(String itemNumber) {
        // Stored before the dialog is shown, so confirming cancels the row chosen last, not the
        // row that first built the dialog.
        deleteServiceNum = itemNumber;
        if (deleteApplyTipDialog == null) {
            deleteApplyTipDialog = new TipDialog.Builder()
                    .with(visitActivity())
                    .setMessage(getString(R.string.tip_cancel_apply_refund))
                    .setNegativeText(getString(R.string.text_button_cancel))
                    .setPositiveText(getString(R.string.text_button_sure))
                    .setListener(new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            // Dismisses first, then asks the presenter to cancel the stored item
                            // number.
                            dialog.dismiss();
                            _presenter.cancelRefund(deleteServiceNum);
                        }
                    }).build();
        }
        deleteApplyTipDialog.show();

    }
}
