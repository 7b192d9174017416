/*
 * Loads the homework to answer and uploads the answer as one multipart form. loadWorkDetails shows
 * a progress dialog and ends in one of three ways: on the data, on an empty page when result or
 * data is missing, or on the error page after a failure or error. submitHomework builds the form
 * from six text fields, the picture files, three repeated array fields and the video and audio
 * maps, then uploads it. It dismisses the dialog in each handler but never shows it.
 */
package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.HomeWorkDetailsParams;
import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.HomeWorkUploadResponse;
import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.x.homework.view.HomeWorkEditView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Loads the homework to answer and submits the answer: text, pictures as file parts, and the
 * already uploaded video and audio as their storage paths.
 */
public class HomeWorkEditPresenter extends BasePresenter<HomeWorkEditView> {

    public void loadWorkDetails(String homeworkId, String studentId) {
        getView().processingDialog();
        addSubscription(ParentsApi.getHomeWorkDetails(new HomeWorkDetailsParams.Builder()
                .parentId(UserSession.getParentId())
                .homeworkId(homeworkId)
                .studentId(studentId)
                .build()).subscribe(new ApiSubscriber<ChildWorkDetailsResponse>() {
            @Override
            public void onSuccess(ChildWorkDetailsResponse response) {
                getView().dismissProcessingDialog();
                if (response.result == null || response.result.data == null) {
                    getView().displayEmptyPage();
                } else {
                    getView().refreshWorkDetails(response.result.data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                getView().dismissProcessingDialog();
                getView().displayErrorPage();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                getView().dismissProcessingDialog();
                getView().displayErrorPage();
            }
        }));
    }

    /**
     * files maps part names to the compressed pictures; imgs lists the pictures' indexes; video
     * and audio hold "url" and "duration"; durations and videos list every uploaded video.
     */
    public void submitHomework(String answer, String studentId, String homeworkId, Map<String, File> files,
                               String[] imgs, Map<String, String> video, Map<String, String> audio,
                               String[] durations, String[] videos, String workType) {
        // A null student id, homework id, answer or work type becomes an empty string, so those
        // four fields are always sent. The merchant and parent ids go through String.valueOf,
        // which would turn a null object into the text "null".
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("merchant_id", String.valueOf(ApiClientConfig.getMerchantId()))
                .addFormDataPart("parent_id", String.valueOf(UserSession.getParentId()))
                .addFormDataPart("student_id", studentId == null ? "" : studentId)
                .addFormDataPart("homework_id", homeworkId == null ? "" : homeworkId)
                .addFormDataPart("answer_content", answer == null ? "" : answer)
                .addFormDataPart("work_type", workType == null ? "" : workType);
        if (files != null) {
            // Each picture is a file part named by its map key, carrying the file's own name and
            // the type image/jpeg; parts follow the map's iteration order.
            for (Map.Entry<String, File> file : files.entrySet()) {
                body.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file.getValue()));
            }
        }
        // Each array repeats one field name per value: imgs {"0", "2"} becomes two answer_imgs[]
        // parts, "0" and "2". A null or empty array adds nothing.
        addArray(body, "answer_imgs[]", imgs);
        addArray(body, "answer_video_durations[]", durations);
        addArray(body, "answer_videos[]", videos);
        if (video != null) {
            // Map keys go inside brackets: a video map of url and duration becomes
            // answer_video[url] and answer_video[duration], and audio is sent the same way.
            for (Map.Entry<String, String> e : video.entrySet()) body.addFormDataPart("answer_video[" + e.getKey() + "]", e.getValue());
        }
        if (audio != null) {
            for (Map.Entry<String, String> e : audio.entrySet()) body.addFormDataPart("answer_audio[" + e.getKey() + "]", e.getValue());
        }
        addSubscription(ParentsApi.uploadHomeWork(body.build()).subscribe(new ApiSubscriber<HomeWorkUploadResponse>() {
            @Override
            public void onSuccess(HomeWorkUploadResponse response) {
                getView().dismissProcessingDialog();
                getView().uploadSuccess();
            }

            @Override
            public void onFailure(String code, String msg) {
                // Unlike loadWorkDetails, the upload handlers do not call super, and they show the
                // server's message as a toast instead of an error page.
                getView().dismissProcessingDialog();
                getView().showToastMsg(msg);
            }

            @Override
            public void onError(String msg) {
                getView().dismissProcessingDialog();
                getView().showToastMsg(msg);
            }
        }));
    }

    private static void addArray(MultipartBody.Builder body, String name, String[] values) {
        if (values == null) return;
        for (String value : values) body.addFormDataPart(name, value);
    }
}
