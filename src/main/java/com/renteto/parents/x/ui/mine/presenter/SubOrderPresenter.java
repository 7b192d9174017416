/*
 * Backs an order form. It loads the campuses for an offering and student, loads the parent's
 * children, and submits the order through ParentsApi.addOtoOrder. Every request uses the session's
 * parent id, opens the processing dialog first and closes it in onFinish. On attach it subscribes
 * to ActivityCloseEvent and finishes the activity when the event's host equals the view's host, so
 * any RxBus publisher can close this screen by host. The order outcome reaches the view through
 * refreshAddOrderState on success or addOrderErrorCode on a server error.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AddOtoOrderParams;
import com.renteto.parents.api.params.OtoCampusParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.event.ActivityCloseEvent;
import com.renteto.parents.x.ui.mine.view.SubOrderForOneToManyView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

public class SubOrderPresenter extends BasePresenter<SubOrderForOneToManyView> {

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Registered on attach, so the subscription is tied to the base presenter's lifetime while
        // a view is present.
        addSubscription(
                RxBus.observe(ActivityCloseEvent.class)
                        .subscribe(new Action1<ActivityCloseEvent>() {
                            @Override
                            public void call(ActivityCloseEvent activityCloseEvent) {
                                // Events are ignored while detached, and events for any other host
                                // pass by without effect.
                                if (isViewAttached() && activityCloseEvent.host.equals(getView().host())) {
                                    getView().visitActivity().finish();
                                }
                            }
                        })
        );
    }

    public void loadCampus(String otoId, String studentId) {
        getView().processingDialog();
        addSubscription(
                ParentsApi.getOtoCampus(
                        new OtoCampusParams.Builder()
                                .parentId(UserSession.getParentId())
                                .otoId(otoId)
                                .studentId(studentId)
                                .build())
                        .subscribe(new ApiSubscriber<OtoCampusResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissProcessingDialog();
                            }

                            @Override
                            public void onSuccess(OtoCampusResponse otoCampusResponse) {
                                // The result is handed over unchanged. No error handler is
                                // overridden, so a failed campus load gets only the default
                                // handling and no error page.
                                getView().fillCampus(otoCampusResponse.result);
                            }
                        })
        );
    }

    public void loadChildren() {
        getView().processingDialog();
        addSubscription(
                ParentsApi.getStudents(
                        new StudentsParams.Builder()
                                .parentId(UserSession.getParentId())
                                .defaultOnly()
                                .build())
                        .subscribe(new ApiSubscriber<StudentsResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissProcessingDialog();
                            }

                            @Override
                            public void onSuccess(StudentsResponse studentsResponse) {
                                // The student list is passed as returned, including an empty list.
                                getView().fillChildren(studentsResponse.result);
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                // A server failure shows the error page after the base handling;
                                // the dialog still closes in onFinish.
                                getView().displayErrorPage();
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                // The dialog is dismissed here as well as in onFinish, and then
                                // the error page replaces the form.
                                getView().dismissProcessingDialog();
                                getView().displayErrorPage();
                            }
                        })
        );
    }


    /**
     * All values go into the request as strings, unchanged and unchecked, together with the
     * session's parent id.
     */
    public void submitOrder(String otoId, String otoSonId, String teachingMode, String classHour, String studentId, String money, String studentName, String campusId) {
        getView().processingDialog();
        addSubscription(
                ParentsApi.addOtoOrder(
                        new AddOtoOrderParams.Builder()
                                .parentId(UserSession.getParentId())
                                .studentId(studentId)
                                .studentName(studentName)
                                .campusId(campusId)
                                .otoId(otoId)
                                .otoSonId(otoSonId)
                                .teachingMode(teachingMode)
                                .classHour(classHour)
                                .money(money)
                                .build())
                        .subscribe(new ApiSubscriber<AddOrderResponse>() {
                            // A transport error gets default handling. onFailure stays empty, as
                            // the view shows server errors itself through onServerError.
                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissProcessingDialog();
                            }

                            @Override
                            public void onSuccess(AddOrderResponse addOrderResponse) {
                                // The whole response goes to the view, which decides what the
                                // success means.
                                getView().refreshAddOrderState(addOrderResponse);
                            }

                            // The base onFailure is not called, so its default handling is skipped
                            // for this request.
                            @Override
                            public void onFailure(String code, String msg) {

                            }

                            @Override
                            public void onServerError(String code, AddOrderResponse responseForError) {
                                // After the base handling, the error code and the full response
                                // are forwarded so the view can react to the specific code.
                                super.onServerError(code, responseForError);
                                getView().addOrderErrorCode(code, responseForError);
                            }
                        })
        );
    }
}
