/*
 * Runs a password reset in three steps. sendVerificationCode fetches and stores the server's code.
 * checkVerificationCode compares the typed code against it and advances the view with nextStep.
 * resetPassword submits the phone, code and new password. The stored verificationCode is the only
 * state, and only the first two methods use it.
 */
package com.renteto.parents.x.ui.enter.login;

import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.FindParentPwdParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.FindParentPwdResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.view.SettingPwdView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class SettingPwdPresenter extends BasePresenter<SettingPwdView>{
    /**
     * Null until a code request succeeds and cleared at each new request, so checks fail with the
     * not-found toast while a request is pending.
     */
    private String verificationCode;
    public void sendVerificationCode(String phone) {
        if (ScreenUtils2.isValidPhone(phone)) {
            // Reset first so a code fetched for an earlier phone cannot pass
            // checkVerificationCode.
            verificationCode = null;
            getView().processingDialog(R.string.toast_getting);
            addSubscription(ParentsApi.getVerificationCode(new VerificationCodeParams.Builder().phone(phone).build())
                    .subscribe(new ApiSubscriber<VerificationCodeResponse>() {
                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                        }

                        @Override
                        public void onSuccess(VerificationCodeResponse response) {
                            // Saved for checkVerificationCode. The view also receives the code for
                            // debug filling and starts its countdown.
                            verificationCode = response.result.code;
                            getView().fillContentInDebugMode(verificationCode);
                            getView().toastMsg(R.string.toast_verification_code_loaded);
                            getView().startSeconds();
                        }
                    }));
        } else {
            if (TextUtils.isEmpty(phone)) {
                getView().toastMsg(R.string.toast_empty_phone);
            } else {
                getView().toastMsg(R.string.toast_error_phone);
            }
        }
    }

    /**
     * Same order as the login checks: phone, stored code present, typed code present, match. Only
     * a full match calls nextStep, and no request is sent.
     */
    public void checkVerificationCode(String phone, String code) {
        if (ScreenUtils2.isValidPhone(phone)) {
            if (TextUtils.isEmpty(this.verificationCode)) {
                getView().toastMsg(R.string.toast_error_verification_code_not_found);
            } else if (TextUtils.isEmpty(code)) {
                getView().toastMsg(R.string.toast_empty_verification_code);
            } else if (!code.equals(this.verificationCode)) {
                getView().toastMsg(R.string.toast_error_verification_code);
            } else {
                getView().nextStep();
            }
        } else {
            if (TextUtils.isEmpty(phone)) {
                getView().toastMsg(R.string.toast_empty_phone);
            } else {
                getView().toastMsg(R.string.toast_error_phone);
            }
        }
    }

    /**
     * Validates nothing itself and sends app_type "1". On success it shows a toast and finishes
     * the activity. Server errors show response.code_msg after the inherited handling, while
     * onFailure is empty, so those failures add no toast.
     */
    public void resetPassword(String phone, String code, String pwd) {
        getView().processingDialog(R.string.toast_setting);
        addSubscription(ParentsApi.findParentPassword(new FindParentPwdParams.Builder().phone(phone).password(pwd).verifyCode(code).app_type("1").build())
                .subscribe(new ApiSubscriber<FindParentPwdResponse>() {
                    @Override
                    public void onSuccess(FindParentPwdResponse response) {
                        getView().toastMsg(R.string.toast_setting_pwd_success);
                        getView().visitActivity().finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onServerError(String code, FindParentPwdResponse response) {
                        super.onServerError(code, response);
                        getView().toastMsg(response.code_msg);
                    }
                }));
    }
}
