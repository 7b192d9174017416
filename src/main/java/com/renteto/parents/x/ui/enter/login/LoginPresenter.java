/*
 * Requests a verification code for a phone number, keeps the code the server returns in
 * verificationCode, and checks the code the user typed against it before calling one of two login
 * endpoints. Both login methods build the same pipeline. First, doOnNext stores merchant data and
 * tokens from a successful response. Then the ApiSubscriber stores the parent, posts
 * LoginSuccessEvent, sets the push alias and calls navigateAfterLogin. A login can pass only after
 * sendVerificationCode has succeeded, because an empty stored code is rejected. While a view is
 * attached, two RxBus listeners finish the activity on a matching ActivityCloseEvent and forward
 * EntityDeleteEvent entities to the view.
 */
package com.renteto.parents.x.ui.enter.login;

import android.content.Intent;
import android.text.TextUtils;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.ActivityCloseEvent;
import com.renteto.parents.x.bus.events.EntityDeleteEvent;
import com.renteto.parents.x.bus.events.LoginSuccessEvent;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.view.LoginView;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.JPushAliasUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Holds the code from the last successful getVerificationCode call. It is null until a request
     * succeeds and is reset to null at each new request, so no earlier code can match while a new
     * request is in flight.
     */
    private String verificationCode;

    /**
     * Registers two bus listeners on each attach. Both handlers re-check isViewAttached because an
     * event may arrive while no view is attached.
     */
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        //活动关闭
        addSubscription(RxBus.observe(ActivityCloseEvent.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The cast relies on observe(ActivityCloseEvent.class) delivering only that type,
                // since the action is typed on Object.
                onActivityClosed((ActivityCloseEvent) o);
            }

            public void onActivityClosed(ActivityCloseEvent event) {
                if (isViewAttached()) {
                    // Finishes only when the event names this view's host, so close events meant
                    // for other screens are ignored. PwdLoginPresenter posts one with
                    // "LoginActivity" after a password login.
                    if (event.host.equals(getView().host())) {
                        getView().visitActivity().finish();
                    }
                }
            }
        }));
        //删除实体
        addSubscription(RxBus.observe(EntityDeleteEvent.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onEntityDeleted((EntityDeleteEvent) o);
            }

            public void onEntityDeleted(EntityDeleteEvent event) {
                if (isViewAttached()) {
                    // Passes event.entity straight through, with no host filtering, unlike the
                    // close handler.
                    getView().deleteEntity(event.entity);
                }
            }
        }));
    }

    /**
     * Checks the phone with ScreenUtils2.isValidPhone before any request. An invalid number only
     * shows a toast: the empty-phone message for null or "", the format message otherwise. On
     * success the returned code is stored and handed to the view's debug fill, and the view's
     * countdown starts.
     */
    public void sendVerificationCode(String phone) {
        if (ScreenUtils2.isValidPhone(phone)) {
            // Cleared before the request so a login is refused until this request's code arrives,
            // even if an earlier code was stored.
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
                            // Kept for the local comparison in loginByCode and
                            // loginByCodeWithSchool.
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
     * 验证码登录
     *
     * @param phone
     * @param verificationCode
     */
    public void loginByCode(final String phone, String verificationCode) {
        // Checks run in a fixed order and stop at the first failure: phone format, then whether
        // any code was received, then whether one was typed, then whether it equals the stored
        // code. For example, a valid phone and a typed code with no prior successful
        // sendVerificationCode shows the not-found toast, not the mismatch toast.
        if (ScreenUtils2.isValidPhone(phone)) {
            if (TextUtils.isEmpty(this.verificationCode)) {
                getView().toastMsg(R.string.toast_error_verification_code_not_found);
            } else if (TextUtils.isEmpty(verificationCode)) {
                getView().toastMsg(R.string.toast_empty_verification_code);
            } else if (!verificationCode.equals(this.verificationCode)) {
                getView().toastMsg(R.string.toast_error_verification_code);
            } else {
                getView().processingDialog(R.string.toast_login);
                // Sends "" as the merchant id when CityNameFormatter holds no merchant, and the
                // saved merchant's id otherwise.
                String merchantId=CityNameFormatter.getMerchant()==null?"":CityNameFormatter.getMerchant().merchant_id;
                // Calls loginV2 with type "2" and the code; PwdLoginPresenter calls the same
                // endpoint with type "1" and a password.
                addSubscription(ParentsApi.loginV2(new LoginParams.Builder().phone(phone).type("2").verificationCode(verificationCode).buildWithMerchantId(merchantId))
                        .doOnNext(new Action1<LoginResponse>() {
                            @Override
                            public void call(LoginResponse loginResponse) {
                                // Runs in doOnNext, before the subscriber's onSuccess, so tokens,
                                // merchant and city are already stored when navigateAfterLogin
                                // reads the saved city.
                                saveLoginResult(loginResponse);
                            }

                            public void saveLoginResult(LoginResponse response) {
                                // Nothing is saved unless status is true. When a merchant is
                                // present, its login city is saved only if both name and id are
                                // non-empty. The merchant details and ApiClientConfig's merchant
                                // id are updated either way.
                                if (response.status) {
                                    if (response.result.merchant!=null){
                                        if (!TextUtils.isEmpty(response.result.merchant.login_city_name)&&!TextUtils.isEmpty(response.result.merchant.login_city_id)){
                                            CityNameFormatter.saveCity(response.result.merchant.login_city_name,
                                                    response.result.merchant.login_city_id);
                                        }
                                        CityNameFormatter.saveMerchant(response.result.merchant.merchant_name,response.result.merchant.merchant_id,response.result.merchant.logo,response.result.merchant.share_merchant_name);
                                        ApiClientConfig.setMerchantId(response.result.merchant.merchant_id);
                                    }
                                    // Tokens are saved even when the response carries no merchant.
                                    UserSession.saveTokens(response.result.token_infos);
                                }
                            }
                        })
                        .subscribe(new ApiSubscriber<LoginResponse>() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                // Saves the phone the user entered, captured through the final
                                // parameter, not a value from the response.
                                CityNameFormatter.savePhone(phone);
                                com.umeng.analytics.MobclickAgent.onProfileSignIn(response.result.parent.getPhone());
                                getView().toastMsg(R.string.toast_login_success);
                                UserSession.saveParent(response.result.parent);
                                // Posted after the parent is stored in UserSession, so listeners
                                // reading the session see the new parent.
                                RxBus.post(new LoginSuccessEvent());
                                JPushAliasUtils.setAlias(response.result.parent.getId());
                                navigateAfterLogin();
                            }

                            // Shows the server's code_user_msg from the response body rather than
                            // a fixed string resource.
                            @Override
                            public void onServerError(String code, LoginResponse response) {
                                getView().toastMsg(response.code_user_msg);
                            }

                            // Empty override, so failures reported through onFailure produce no
                            // toast on this path.
                            @Override
                            public void onFailure(String code, String msg) {
                            }
                        }));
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
     * 验证码登录（联盟校）
     * @param phone
     * @param verificationCode
     */
    public void loginByCodeWithSchool(final String phone, String verificationCode) {
        // Same local checks as loginByCode. This variant calls the login endpoint with an
        // allied-school flag and the merchant id from AppHomeConfigUtils instead of the saved
        // merchant.
        if (ScreenUtils2.isValidPhone(phone)) {
            if (TextUtils.isEmpty(this.verificationCode)) {
                getView().toastMsg(R.string.toast_error_verification_code_not_found);
            } else if (TextUtils.isEmpty(verificationCode)) {
                getView().toastMsg(R.string.toast_empty_verification_code);
            } else if (!verificationCode.equals(this.verificationCode)) {
                getView().toastMsg(R.string.toast_error_verification_code);
            } else {
                getView().processingDialog(R.string.toast_login);
                // "1" when AppHomeConfigUtils.isAlliedSchool() is true, otherwise "".
                String isAlliedSchool = AppHomeConfigUtils.isAlliedSchool()?"1":"";
                addSubscription(ParentsApi.login(new LoginParams.Builder().phone(phone).isAlliedSchool(isAlliedSchool).verificationCode(verificationCode).buildWithMerchantId(AppHomeConfigUtils.getMerchantId()))
                        .doOnNext(new Action1<LoginResponse>() {
                            @Override
                            public void call(LoginResponse loginResponse) {
                                saveLoginResult(loginResponse);
                            }

                            public void saveLoginResult(LoginResponse response) {
                                if (response.status) {
                                    // Merchant details are overwritten only for allied schools,
                                    // and no login city is saved on this path. The allied-school
                                    // flag is read again here when the response arrives.
                                    if (AppHomeConfigUtils.isAlliedSchool()&&response.result.merchant!=null){
                                        CityNameFormatter.saveMerchant(response.result.merchant.merchant_name,response.result.merchant.merchant_id,response.result.merchant.logo,response.result.merchant.share_merchant_name);
                                        ApiClientConfig.setMerchantId(response.result.merchant.merchant_id);
                                    }
                                    UserSession.saveTokens(response.result.token_infos);
                                }
                            }
                        })
                        .subscribe(new ApiSubscriber<LoginResponse>() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                CityNameFormatter.savePhone(phone);
                                com.umeng.analytics.MobclickAgent.onProfileSignIn(response.result.parent.getPhone());
                                getView().toastMsg(R.string.toast_login_success);
                                UserSession.saveParent(response.result.parent);
                                RxBus.post(new LoginSuccessEvent());
                                JPushAliasUtils.setAlias(response.result.parent.getId());
                                navigateAfterLogin();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                // Maps two server codes to specific verification-code toasts. Any
                                // other code, including null, gets the generic login-failure
                                // message.
                                if ("API_COMM_016".equals(code)) {
                                    getView().toastMsg(R.string.toast_error_verification_code);
                                } else if ("API_COMM_017".equals(code)) {
                                    getView().toastMsg(R.string.toast_error_verification_code_out_of_date);
                                }else {
                                    getView().toastMsg(R.string.toast_error_login_fail);
                                }
                            }
                        }));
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
     * An explicit target from the view wins and receives its payload under "PARCELABLE_ARGUMENTS".
     * Otherwise, with city selection on, a user with no saved city goes to ChangeCityActivity and
     * everyone else to MainActivity. With city selection off the activity finishes. Only that last
     * branch finishes the login activity here.
     */
    private void navigateAfterLogin() {
        LoginActivity.Target target = getView().getTarget();
        if (target != null) {
            Intent intent=new Intent(getView().visitActivity(), target.activityClass);
            intent.putExtra("PARCELABLE_ARGUMENTS", target.payload);
            ActivityNavigator.ActivityRouter.start(
                    getView().visitActivity(),
                   intent
            );
        } else if (AppConfig.isCitySelectionEnabled()){
            // getCity reflects a city saved moments earlier in doOnNext. For example, a loginV2
            // response whose merchant has both login_city_name and login_city_id set skips
            // ChangeCityActivity.
            if (CityNameFormatter.getCity()==null) {
                ActivityNavigator.ActivityRouter.start(getView().visitActivity(), ChangeCityActivity.class);
            } else {
                ActivityNavigator.ActivityRouter.start(getView().visitActivity(), MainActivity.class);
            }
        } else {
            getView().visitActivity().finish();
        }
    }

}
