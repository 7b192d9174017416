/*
 * Loads a teacher's detail for the view once per presenter and fills the view with the response's
 * result.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.TeacherDetailParams;
import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.x.ui.homepage.view.TeacherIntroduceView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class TeacherIntroducePresenter extends BasePresenter<TeacherIntroduceView> {
    private boolean loaded = false;

    /**
     * loaded becomes true only on success. A call after a failed load requests again, while calls
     * after a success return at once without opening the dialog. Calls made while the first
     * request is still pending are not held back.
     */
    public void loadTeacherDetail(String teacher_id) {
        if (loaded) return;
        loaded = false;
        getView().processingDialog();
        addSubscription(ParentsApi.getTeacherDetail(new TeacherDetailParams.Builder().teacherId(teacher_id).build())
                .subscribe(new ApiSubscriber<TeacherDetailResponse>() {
                    @Override
                    public void onSuccess(TeacherDetailResponse teacherDetailResponse) {
                        loaded = true;
                        getView().fillTeacherDetail(teacherDetailResponse.result);
                    }
                }));
    }
}
