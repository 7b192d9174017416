/*
 * Requests one student's attendance details for a goods item under a given merchant, with a
 * progress dialog shown while the request runs. The subscriber closes the dialog in onFinish,
 * passes the whole response to the view on success, and shows an error page when onError fires,
 * after the base handling.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AttendanceDetailsParams;
import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.x.ui.timetable.view.IAttendanceDetailsView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.Subscription;

public class AttendanceDetailsPresenter extends BasePresenter<IAttendanceDetailsView> {
    public void loadAttendanceDetails(String parent_id, String goods_id, String student_id, String mer_id) {
        getView().processingDialog();
        // The merchant id goes in through buildWithMerchantId rather than a builder setter, while
        // the goods, parent and student ids are set on the builder first.
        Subscription subscribe = ParentsApi.getAttendanceDetails(new AttendanceDetailsParams.Builder()
                .goodsId(goods_id)
                .parentId(parent_id)
                .studentId(student_id)
                .buildWithMerchantId(mer_id))
                .subscribe(new ApiSubscriber<AttendanceDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(AttendanceDetailsResponse attendanceDetailsResponse) {
                        getView().refreshAttendanceDetails(attendanceDetailsResponse);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        getView().displayErrorPage();
                    }
                });
        addSubscription(subscribe);
    }
}
