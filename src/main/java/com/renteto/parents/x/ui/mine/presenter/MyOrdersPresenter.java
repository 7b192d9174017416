/*
 * Drives the paged list of a parent's orders. Filter changes and pull-to-refresh request page 1,
 * load-more requests pageIndex, and each response's size decides whether further pages are
 * fetched. The fields pageIndex, refreshing and loadedCount are shared by every request:
 * refreshing must be set before a page-1 request and is cleared by updatePageIndex from the
 * subscriber's onFinally. It also deletes and cancels orders, supplies the student list for the
 * filter window, and after a view attaches reacts to bus events by refreshing, finishing the
 * activity or passing on signature info.
 */
package com.renteto.parents.x.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.params.DeleteOrderParams;
import com.renteto.parents.api.params.ParentOrdersParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.CancelOrderResponse;
import com.renteto.parents.api.response.DeleteOrderResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.ActivityCloseEvent;
import com.renteto.parents.x.bus.events.CloseEvent;
import com.renteto.parents.x.bus.event.OrderChangedEvent;
import com.renteto.parents.x.bus.event.SignatureEvent;
import com.renteto.parents.x.ui.mine.view.MyOrdersView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

public class MyOrdersPresenter extends BasePresenter<MyOrdersView> {
    /**
     * Page number the next load-more asks for: 2 after a non-empty refresh, then one higher after
     * each non-empty load-more.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size and used as the threshold for deciding that more pages may exist.
     */
    private final int pageSize = 10;
    /**
     * True from the start of a page-1 request until its onFinally; it is passed to
     * fillParentOrders and decides whether failures show the error page.
     */
    private boolean refreshing = false;
    /**
     * Size of the last page received. A failed request leaves it as it was.
     */
    private int loadedCount = 0;
    /**
     * Starts at -1 so that the first setFilter with any other status forces a request.
     */
    private int statusFilter = -1;
    /**
     * Clone of the last filter student, compared by id; null means no student filter.
     */
    private StudentsResponse.Student selectedStudent = null;

    /**
     * Every failure path still opens the filter window, passing null instead of a student list.
     */
    public void loadStudents() {
        getView().processingDialog();
        addSubscription(ParentsApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).build())
                .subscribe(new ApiSubscriber<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse studentsResponse) {
                        getView().displayFilterWindows(studentsResponse.result);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        getView().displayFilterWindows(null);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        getView().displayFilterWindows(null);
                    }

                    @Override
                    public void onResponseOptionFail() {
                        getView().displayFilterWindows(null);
                    }
                }));
    }

    /**
     * Requests page 1 only when the status or the chosen student differs from the stored filter;
     * goodsType is not compared, so changing it alone sends nothing. Example: status 2 with
     * student id "s1" after the same filter does nothing, while switching to no student forces a
     * request.
     */
    public void setFilter(int status, StudentsResponse.Student student,int goodsType) {
        boolean force = false;
        force |= (status != statusFilter);
        if (student == null && selectedStudent == null) {
            force |= false;
        } else if (student == null && selectedStudent != null) {
            force |= true;
        } else if (student != null && selectedStudent == null) {
            force |= true;
        } else if (student != null && selectedStudent != null) {
            // When both are present, the filter changes only if the ids differ.
            force |= !(student.id.equals(selectedStudent.id));
        }
        if (force) {
            getView().processingDialog();
            statusFilter = status;
            try {
                // If clone throws, the trace is printed and selectedStudent keeps its previous
                // value, yet the request below is still made.
                selectedStudent = null == student ? null : student.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshing = true;
            // The request uses the argument student, not the stored clone.
            requestOrders(status, student, 1,goodsType);
        }
    }

    /**
     * Reloads page 1 unconditionally and without a dialog; setting refreshing first marks the
     * response as a reload.
     */
    public void refreshOrders(int status, StudentsResponse.Student student,int goodsType) {
        refreshing = true;
        requestOrders(status, student, 1,goodsType);
    }

    public void loadMoreOrders(int status, StudentsResponse.Student student,int goodsType) {
        // A last page shorter than pageSize means none follow: after 7 results the tip shows
        // without a request, after 10 pageIndex is fetched. loadedCount is 0 before any success,
        // so load-more before the first page also shows the tip.
        if (loadedCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestOrders(status, student, pageIndex,goodsType);
        }
    }

    private void requestOrders(int status, StudentsResponse.Student student, final int page,int goodsType) {
        ParentOrdersParams.Builder builder = new ParentOrdersParams.Builder();
        // A goodsType of 0 leaves courseType out; any other value is sent as its decimal string,
        // so 3 becomes "3".
        if(goodsType!=0){
            builder.parentId(UserSession.getParentId())
                    .studentId(null == student ? null : student.id)
                    .courseType(""+goodsType)
                    .status(status)
                    .pageInfo(page, pageSize);
        }else{
            builder.parentId(UserSession.getParentId())
                    .studentId(null == student ? null : student.id)
                    .status(status)
                    .pageInfo(page, pageSize);
        }
        // A failed request keeps the last loadedCount and does not advance pageIndex.
        addSubscription(ParentsApi.getParentOrders(builder.builderWithDefaultMerchantId())
                .subscribe(new ApiSubscriber<ParentOrdersResponse>() {
                    // Belongs to this request's own subscriber and is set only by onSuccess, so
                    // onFinally passes 0 to updatePageIndex after an error or failure.
                    private int received = 0;

                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Only a failed refresh replaces the content with the error page; a failed
                        // load-more keeps the shown orders and just toasts. onFailure below
                        // follows the same rule.
                        if (refreshing) {
                            getView().displayErrorPage();
                        }
                        getView().toastMsg(errorMsg);
                    }

                    @Override
                    public void onSuccess(ParentOrdersResponse parentOrdersResponse) {
                        // The empty page appears only for page 1 with a total of 0; a later page
                        // is always handed to fillParentOrders, even when its data is empty.
                        if (0 == parentOrdersResponse.result.total && page == 1) {
                            getView().displayEmptyPage();
                        } else {
                            getView().fillParentOrders(parentOrdersResponse.result.data, MoneyFormatter.statusCode(parentOrdersResponse.result.time_length), refreshing);
                        }
                        received = parentOrdersResponse.result.data.size();
                        // loadedCount changes only here, so the next loadMoreOrders judges by this
                        // page's size.
                        loadedCount = received;
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        if (refreshing) {
                            getView().displayErrorPage();
                        }
                    }

                    // Advancing the page here, driven by received, keeps failed or empty
                    // responses from moving pageIndex.
                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePageIndex(received);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().refreshCompleted();
                    }
                }));
    }

    /**
     * The parameter shadows the loadedCount field and holds this request's count. Example: a
     * refresh returning 10 sets pageIndex to 2, a load-more returning 10 then sets 3, and one
     * returning 0 leaves 3; refreshing is cleared in every case.
     */
    private void updatePageIndex(int loadedCount) {
        if (loadedCount != 0) {
            if (refreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        refreshing = false;
    }

    /**
     * Only onSuccess is overridden, so failures take ApiSubscriber's default handling.
     */
    public void deleteOrder(String id) {
        getView().processingDialog(R.string.toast_order_deleting);
        addSubscription(ParentsApi.deleteOrder(new DeleteOrderParams.Builder()
                .parentId(UserSession.getParentId())
                .orderId(id)
                .build())
                .subscribe(new ApiSubscriber<DeleteOrderResponse>() {
                    @Override
                    public void onSuccess(DeleteOrderResponse deleteOrderResponse) {
                        getView().toastMsg(R.string.toast_order_delete_success);
                        getView().notifyOrderDeleteSuccess();
                    }
                }));
    }

    public void cancelOrder(String id) {
        getView().processingDialog(R.string.toast_order_canceling);
        addSubscription(ParentsApi.cancelOrder(new CancelOrderParams.Builder()
                .parentId(UserSession.getParentId())
                .orderId(id)
                .build())
                .subscribe(new ApiSubscriber<CancelOrderResponse>() {
                    @Override
                    public void onSuccess(CancelOrderResponse cancelOrderResponse) {
                        getView().toastMsg(R.string.toast_order_cancel_success);
                        getView().notifyOrderCancelSuccess();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // The code API_COMMON_002 is reported exactly like a successful cancel;
                        // any other code falls back to the default failure handling.
                        if ("API_COMMON_002".equals(errorCode)) {
                            getView().toastMsg(R.string.toast_order_cancel_success);
                            getView().notifyOrderCancelSuccess();
                        } else {
                            super.onFailure(errorCode, errorMsg);
                        }
                    }
                }));
    }

    /**
     * Adds four bus subscriptions each time a view attaches, and every handler checks
     * isViewAttached before it touches the view.
     */
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        addSubscription(RxBus.observe(OrderChangedEvent.class).subscribe(new Action1<OrderChangedEvent>() {
            @Override
            public void call(OrderChangedEvent orderChangedEvent) {
                handleOrderChanged(orderChangedEvent);
            }
            private void handleOrderChanged(OrderChangedEvent orderChangedEvent){
                // Events that carry no order are ignored.
                if (isViewAttached() && orderChangedEvent.order!=null) {
                    getView().refreshOrder();
                }
            }
        }));

        addSubscription(RxBus.observe(CloseEvent.class).subscribe(new Action1<CloseEvent>() {
            @Override
            public void call(CloseEvent event) {
                handleClose(event);
            }

            private void handleClose(CloseEvent event) {
                if (isViewAttached()) {
                    getView().refreshOrder();
                }
            }
        }));

        addSubscription(RxBus.observe(ActivityCloseEvent.class).subscribe(new Action1<ActivityCloseEvent>() {
            @Override
            public void call(ActivityCloseEvent activityCloseEvent) {
                handleActivityClose(activityCloseEvent);
            }

            private void handleActivityClose(ActivityCloseEvent activityCloseEvent) {
                // Only the activity whose host equals the event's host is finished; presenters
                // whose view has another host ignore the event.
                if (isViewAttached() && activityCloseEvent.host.equals(getView().host())) {
                    getView().visitActivity().finish();
                }
            }
        }));
        addSubscription(RxBus.observe(SignatureEvent.class).subscribe(new Action1<SignatureEvent>() {
            @Override
            public void call(SignatureEvent signatureEvent) {
                handleSignature(signatureEvent);
            }

            private void handleSignature(SignatureEvent signatureEvent) {
                // Null or empty signature info is dropped.
                if (isViewAttached() && !TextUtils.isEmpty(signatureEvent.signatureInfo)) {
                    getView().provideSingatrueInfo(signatureEvent.signatureInfo);
                }
            }
        }));
    }
}
