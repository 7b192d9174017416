/*
 * Lists the user's orders that can be withdrawn from and lets them start a refund request or call
 * customer service. Loading goes through RefundListPresenter: resume, retry and pull-to-refresh
 * fetch the first page, and load-more fetches the next, each with the current user id and 5. The
 * presenter answers through the QuitApplyView callbacks, which create, replace or extend the
 * adapter, show the empty, error or no-more states, and stop the swipe indicators. Adapter rows
 * call back into actions, which opens ApplyRefundActivity or a dialog whose confirm button checks
 * the CALL_PHONE permission before dialling the service number.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.mine.adapter.QuitApplyAdapter;
import com.renteto.parents.x.ui.mine.presenter.RefundListPresenter;
import com.renteto.parents.x.ui.mine.view.QuitApplyView;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

public class QuitApplyActivity extends BaseMvpStatusActivity<QuitApplyView, RefundListPresenter> implements QuitApplyView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    private QuitApplyAdapter quitApplyAdapter;
    private TipDialog dialog;
    public static void startFrom(Activity activity){
        Intent intent=new Intent(activity,QuitApplyActivity.class);
        ActivityNavigator.INSTANCE.start(activity,intent);
    }

    @Override
    protected void onViewCreated() {
        setEmptyIcon(R.mipmap.icon_empty_order);
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page; refreshRefundList then uses its
                // pullToRefresh flag to decide between replacing and appending rows.
                _presenter.loadFirstPage(UserSession.getUserId(), 5);
            }
        });
        stl_load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadNextPage(UserSession.getUserId(), 5);
            }
        });
    }

    public void getOrderRefundList(){
        _presenter.loadFirstPage(UserSession.getUserId(),5);
    }

    @Override
    public void refreshRefundList(List<OrderRefundListResponse.ResultBean.DataBean> list, boolean pullToRefresh) {
        // Makes the list visible and switches the status layout back to content, undoing an
        // earlier empty or error page before the rows change.
        stl_load_more.setVisibility(View.VISIBLE);
        statusLayoutManager.showContent();
        if(quitApplyAdapter==null){
            View view=View.inflate(visitActivity(), R.layout.refund_apply_head,null);
            quitApplyAdapter=new QuitApplyAdapter(list,actions);
            swipeTarget.setAdapter(quitApplyAdapter);
            // The header is added only inside the null check, so repeated loads and resumes never
            // stack extra header rows.
            swipeTarget.addHeaderView(view);
        }else if(pullToRefresh){
            quitApplyAdapter.setData(list);
        }else{
            quitApplyAdapter.addData(list);
        }
    }

    @Override
    public void refreshCompleted() {
        // Both indicators are cleared because the callback does not say whether a refresh or a
        // load-more just ended.
        stl_load_more.setLoadingMore(false);
        stl_load_more.setRefreshing(false);
    }

    @Override
    public void displayEmptyPage() {
        statusLayoutManager.showEmptyData();
        setEmptyText(getString(R.string.toast_empty_refund_apply));
    }

    @Override
    public void displayNoMoreTips() {
        Snackbar.make(stl_load_more,R.string.toast_no_more_data, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    protected void onResume() {
        // Reloads the first page on every resume, so coming back from ApplyRefundActivity shows
        // current data; it is also the screen's first load, since onViewCreated starts none.
        super.onResume();
        getOrderRefundList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quit_apply;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("退班申请");
    }

    @Override
    protected void onRetryClick() {
        getOrderRefundList();
    }

    @Override
    protected RefundListPresenter createPresenter() {
        return new RefundListPresenter();
    }
    /**
     * Passed to the adapter when it is created. Rows use applyRefund to open the refund form with
     * the order, its sub-orders and type, or callService to show the contact dialog.
     */
    private QuitApplyAdapter.QuitApplyActions actions=new QuitApplyAdapter.QuitApplyActions() {
        @Override
        public void applyRefund(String orderId,List<String> subOrderIds,String orderType) {
            ApplyRefundActivity.startFrom(visitActivity(),orderId,subOrderIds,orderType);
        }

        @Override
        public void callService() {
            callPhoneDialog();
        }
    };
    public void callPhoneDialog() {
        // The dialog is built on first use and kept, so later calls only show the same instance
        // again.
        if(dialog==null){
            dialog=new TipDialog.Builder().with(visitActivity())
                    .setMessage("抱歉，该课程无法退班，如有疑问可联系校方客服人员。")
                    .setTitle("提示")
                    .setNegativeText("取消")
                    .setPositiveText("联系客服")
                    .setCancelable(false)
                    .setListener(new TipDialog.ConfirmDialogListener() {
                        @Override public void onCancel(DialogInterface di) { di.dismiss(); }

                        @Override public void onConfirm(DialogInterface di) {
                            // Permission handling starts before the dialog closes; dismissing has
                            // no side effect here because onDismiss is empty.
                            requestPermission();
                            di.dismiss();
                        }

                        @Override public void onDismiss(DialogInterface di) { }
                    }).build();
        }
        dialog.show();
    }
    private void requestPermission() {
        // Runtime checks apply only from API 23; below that CALL_PHONE is granted at install and
        // the call is placed directly. A missing permission triggers a request with code 100,
        // which onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(visitActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(visitActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Dials only if the first result is a grant; an empty result array, which Android
                // delivers when the request is interrupted, or a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    private void callPhone(){
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL places the call without the dialer's confirmation, which is why CALL_PHONE
        // is needed; the number is read from AppConfig at the moment of the call.
        intent.setData(Uri.parse("tel:"+AppConfig.getServicePhone()));
        startActivity(intent);
    }
}
