/*
 * Drives the order confirmation and payment screen. Each public method shows the processing
 * dialog, sends one ParentsApi request through addSubscription, and reports the outcome to the
 * attached PayOrderConfirmView. fetchPayMethod loads the available methods, and
 * dispatchConfirmPayment confirms the order on one of three endpoints chosen by type.
 * requestOrderPayment hands the view a serial number and starts the chosen channel, and
 * queryPayStatus takes that serial number to check the result. payZeroAmount settles an order
 * without any channel. Bus events received while the view is attached come back in: a pay result
 * with code 0 makes the view start its own status check, and intent data is forwarded as it is.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CheckPayStatusParams;
import com.renteto.parents.api.params.ConfirmPaymentParams;
import com.renteto.parents.api.params.MerchantPayParams;
import com.renteto.parents.api.params.OrderPaymentParams;
import com.renteto.parents.api.params.ZeroPayParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.CheckPayStatusResponse;
import com.renteto.parents.api.response.GetPayMethodResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.api.response.ZeroPayResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.api.pay.alipay.AliPayHelper;
import com.renteto.parents.x.config.PayMethodCodes;
import com.renteto.parents.x.event.IntentEvent;
import com.renteto.parents.x.event.PayStatusEvent;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.x.ui.timetable.view.PayOrderConfirmView;
import com.renteto.parents.x.utils.rx.ActionSubscriber;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.Map;

/**
 * 订单确认的Presenter
 */

public class PayOrderConfirmPresenter extends BasePresenter<PayOrderConfirmView> {

    /**
     * Both bus subscriptions are registered through addSubscription when the view attaches, so
     * they are held like the request subscriptions; each handler still checks isViewAttached
     * before touching the view.
     */
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        addSubscription(RxBus.observe(PayStatusEvent.class).subscribe(aEvent -> handlePayStatus(aEvent)));
        addSubscription(RxBus.observe(IntentEvent.class).subscribe(aEvent -> handleIntentEvent(aEvent)));
    }

    /**
     * Only a result code of 0 triggers the view's status check; any other code is ignored and
     * leaves the view unchanged.
     */
    private void handlePayStatus(PayStatusEvent aEvent) {
        if (isViewAttached() && aEvent.getResult().code == 0) {
            getView().checkPayStatus();
        }
    }

    /**
     * The event's intent data goes to the view unchanged and is dropped if the view has detached.
     */
    private void handleIntentEvent(IntentEvent aEvent) {
        if (isViewAttached()) {
            getView().intentEvent(aEvent.getIntentData());
        }
    }

    /**
     * 获取订单支付方式
     */
    public void fetchPayMethod(PayOrderConfirmActivity.PayType aPayType, String aOrderId) {
        // Only the order id is sent. The dialog is closed in onFinish and again in onError, so
        // dismissProcessingDialog must be harmless to call twice.
        getView().processingDialog();
        addSubscription(ParentsApi.getMerchantPayMethods(new MerchantPayParams.Builder()
                .order_id(aOrderId).build())
                .subscribe(new ApiSubscriber<GetPayMethodResponse>() {
                    @Override
                    public void onSuccess(GetPayMethodResponse getPayMethodResponse) {
                        // A response without a result leaves the view untouched apart from closing
                        // the dialog.
                        if (getPayMethodResponse.result != null) {
                            getView().payMethod(getPayMethodResponse.result);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onError(String apiErrorModelMessage) {
                        getView().dismissProcessingDialog();
                        // On error the view switches to its error page instead of showing a method
                        // list.
                        getView().displayErrorPage();
                    }

                }));
    }


    /*
     * type=1、2
     * */
    public void confirmPaymentByType(String orderId, String parentId, String type) {
        // dispatchConfirmPayment routes types "1" and "2" here, and the type is forwarded to
        // confirmPayment as given.
        getView().processingDialog();
        addSubscription(ParentsApi.confirmPayment(new ConfirmPaymentParams.Builder()
                .orderId(orderId)
                .parentId(parentId)
                .type(type)
                .build())
                .subscribe(new ApiSubscriber<AddOrderResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse addOrderResponse) {
                        // The confirmed order response is handed to the view whole; all three
                        // confirm methods end in this same displayPayOrder call.
                        getView().displayPayOrder(addOrderResponse);
                    }

                    @Override
                    public void onError(String apiErrorModelMessage) {
                        getView().dismissProcessingDialog();
                        getView().displayErrorPage();
                    }
                }));
    }

    /*
  * type=3
  * */
    public void confirmPaymentTypeB(String orderId, String parentId, String type) {
        // Same flow as confirmPaymentByType but posted to confirmPaymentV2; dispatchConfirmPayment
        // routes only type "3" here.
        getView().processingDialog();
        addSubscription(ParentsApi.confirmPaymentV2(new ConfirmPaymentParams.Builder()
                .orderId(orderId)
                .parentId(parentId)
                .type(type)
                .build())
                .subscribe(new ApiSubscriber<AddOrderResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse addOrderResponse) {
                        getView().displayPayOrder(addOrderResponse);
                    }

                    @Override
                    public void onError(String apiErrorModelMessage) {
                        getView().dismissProcessingDialog();
                        getView().displayErrorPage();
                    }
                }));
    }

    /*
    * type=4
    * */
    public void confirmPaymentWithoutType(String orderId, String parentId) {
        // Type "4" path: the params carry no type at all and go to confirmFullTimePayment, with
        // the same dialog, success and error handling as the other confirm methods.
        getView().processingDialog();
        addSubscription(ParentsApi.confirmFullTimePayment(new ConfirmPaymentParams.Builder()
                .orderId(orderId)
                .parentId(parentId)
                .build())
                .subscribe(new ApiSubscriber<AddOrderResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse addOrderResponse) {
                        getView().displayPayOrder(addOrderResponse);
                    }

                    @Override
                    public void onError(String apiErrorModelMessage) {
                        getView().dismissProcessingDialog();
                        getView().displayErrorPage();
                    }
                }));
    }


    /**
     * 切换接口
     */

    public void dispatchConfirmPayment(String orderId, String parentId, String type) {
        // Routes by type string: "1" and "2" share confirmPaymentByType, "3" goes to
        // confirmPaymentTypeB and "4" to confirmPaymentWithoutType. Any other value matches no
        // case, so no request is sent and no dialog is shown; a null type makes the string switch
        // throw NullPointerException.
        switch (type) {
            case "1":
            case "2":
                confirmPaymentByType(orderId, parentId, type);
                break;
            case "3":
                confirmPaymentTypeB(orderId, parentId, type);
                break;
            case "4":
                confirmPaymentWithoutType(orderId, parentId);
                break;

        }
    }

    /**
     * Submits the chosen pay type for the order and, on success, branches on that same payType to
     * start the matching channel.
     */
    public void requestOrderPayment(String payType, String aOrderId, String parentId) {
        getView().processingDialog();
        addSubscription(ParentsApi.submitOrderPayment(new OrderPaymentParams.Builder()
                .orderID(aOrderId)
                .parentId(parentId)
                .pay_type(payType)
                .build())
                .subscribe(new ApiSubscriber<OrderPaymentResponse>() {

                    @Override
                    public void onError(String apiErrorModelMessage) {
                        // Unlike the confirm calls, a failed submission only closes the dialog and
                        // shows no error page.
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(OrderPaymentResponse aOrderPaymentResponse) {
                        // The serial number is handed over before any branching, so the view has
                        // it for a later queryPayStatus whichever channel follows, including pay
                        // types that match none of the branches below.
                        getView().provideSerialNumber(aOrderPaymentResponse.result.serial_number);
                        if (PayMethodCodes.ALIPAY.equals(payType)) {
                            // The Alipay call runs on the activity the view provides and is
                            // registered through addSubscription like the outer request.
                            addSubscription(AliPayHelper.pay(getView().visitActivity(), aOrderPaymentResponse.result.data)
                                    .subscribe(new ActionSubscriber() {
                                        @Override
                                        public void onNext(Object o) {
                                            // Each emitted item is cast to a string map; the view
                                            // receives its "resultStatus" and "result" entries,
                                            // and either is null if its key is missing.
                                            handleResult((Map<String, String>) o);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            getView().aliPayError();
                                        }

                                        private void handleResult(Map<String, String> aResult) {
                                            getView().aLiPayResult(aResult.get("resultStatus"), aResult.get("result"));
                                        }
                                    }));
                        } else if (PayMethodCodes.WX_APP_PAY.equals(payType)) {
                            // The weixin_data block from the response is passed to the view as it
                            // is.
                            getView().provideWeChatParams(aOrderPaymentResponse.result.weixin_data);
                        } else if (PayMethodCodes.ALI_MINI_PAY.equals(payType) && !TextUtils.isEmpty(aOrderPaymentResponse.result.data)){
                            getView().codePayParams(aOrderPaymentResponse.result.data);
                        }
                    }

                    @Override
                    public void onServerError(String errorCode, OrderPaymentResponse failResponse) {
                        // A server-side rejection shows the response's user message as a toast.
                        getView().toastMsg(failResponse.code_user_msg);
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        getView().dismissProcessingDialog();
                    }
                }));
    }


    /**
     * Settles an order with a single request that both pays and returns the outcome, without any
     * payment channel.
     */
    public void payZeroAmount(String aOrderId, String parentId) {
        getView().processingDialog();
        addSubscription(ParentsApi.zeroPay(new ZeroPayParams.Builder().orderID(aOrderId).parentId(parentId).build())
                .subscribe(new ApiSubscriber<ZeroPayResponse>() {

                    @Override
                    public void onError(String apiErrorModelMessage) {
                        getView().dismissProcessingDialog();
                        // Error and failure both show the same retry message, so the user sees no
                        // difference between them.
                        getView().displayPayError("支付失败,请重试");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(ZeroPayResponse zeroPayResponse) {

                        // The response's status flag goes straight to the view through the same
                        // call that queryPayStatus uses.
                        getView().refreshOrderPayStatus(zeroPayResponse.status);
                    }


                    @Override
                    public void onFailure(String errorCode, String msg) {
                        getView().dismissProcessingDialog();
                        getView().displayPayError("支付失败,请重试");
                    }
                }));
    }

    /**
     * Asks the server whether the payment with the serial number from requestOrderPayment has
     * completed; every callback except onFailure ends in refreshOrderPayStatus.
     */
    public void queryPayStatus(String serialNumber) {
        getView().processingDialog();
        addSubscription(ParentsApi.checkPayStatus(new CheckPayStatusParams.Builder().serialNumber(serialNumber).build())
                .subscribe(new ApiSubscriber<CheckPayStatusResponse>() {

                    @Override
                    public void onError(String apiErrorModelMessage) {
                        // An error is reported to the view as unpaid.
                        getView().refreshOrderPayStatus(false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(CheckPayStatusResponse aCheckPayStatusResponse) {
                        // Only a result of exactly "1" counts as paid; TextUtils.equals gives
                        // false for any other string and for null.
                        getView().refreshOrderPayStatus(TextUtils.equals("1", aCheckPayStatusResponse.result));
                    }

                    @Override
                    public void onServerError(String errorCode, CheckPayStatusResponse failResponse) {
                        super.onServerError(errorCode, failResponse);
                        getView().dismissProcessingDialog();
                        // The code API_COMM_014 is reported as paid whatever the response's status
                        // flag says; every other server error code passes that flag on.
                        if ("API_COMM_014".equals(failResponse.code)) {
                            getView().refreshOrderPayStatus(true);
                        } else {
                            getView().refreshOrderPayStatus(failResponse.status);
                        }
                    }

                    // Failures call nothing on the view, so refreshOrderPayStatus is not called
                    // for them.
                    @Override
                    public void onFailure(String errorCode, String msg) {

                    }
                }));
    }

}
