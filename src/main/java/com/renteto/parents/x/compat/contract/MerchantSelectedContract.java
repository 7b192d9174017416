/*
 * Presenter contract for picking the parent's merchant. onViewAttached lists the merchants of the
 * parent in UserSession and ends the view's refresh in onFinish. selectMerchant asks the server to
 * make the chosen merchant the parent's default. Only when the answer's status is true does it
 * switch the API client's merchant id, save the merchant through CityNameFormatter, save its login
 * city when it has one, and then tell the view.
 */
package com.renteto.parents.x.compat.contract;

import android.app.Activity;
import android.text.TextUtils;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;

import java.util.List;

/**
 * Merchant (allied school) picker: lists the parent's merchants and makes the chosen one the
 * default.
 */
public class MerchantSelectedContract {

    public interface IMerchantSelectedView {

        Activity visitActivity();

        void refreshCompleted();

        void displayParentMerchant(List<LoginResponse.Result.Merchant> merchants);

        /**
         * Called only after the server accepted the change and every local save in selectMerchant
         * has run.
         */
        void updateMerchantSucess();
    }

    public static class Presenter extends MvpPresenter<IMerchantSelectedView> {

        public void onViewAttached() {
            // The query carries the parent id from UserSession and the merchant id currently
            // configured in AppHomeConfigUtils, not one picked on this screen.
            addSubscription(ParentsApi.getMerchant(new MerchantParams.Builder()
                    .parentId(UserSession.getParentId())
                    .buildWithMerchantId(AppHomeConfigUtils.getMerchantId()))
                    .subscribe(new ApiSubscriber<MerchantResponse>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            getView().refreshCompleted();
                        }

                        @Override
                        public void onSuccess(MerchantResponse response) {
                            getView().displayParentMerchant(response.result);
                        }
                    }));
        }

        /**
         * Makes the merchant the parent's default; once the server agrees, the API client and the
         * stored merchant (and its login city) switch to it.
         */
        public void selectMerchant(final LoginResponse.Result.Merchant merchant) {
            // The request is built with the chosen merchant's id, so nothing local changes until
            // the server answers.
            addSubscription(ParentsApi.updateMerchant(new MerchantParams.Builder()
                    .parentId(UserSession.getParentId())
                    .buildWithMerchantId(merchant.merchant_id))
                    .subscribe(new ApiSubscriber<UpdateMerchantResponse>() {
                        @Override
                        public void onSuccess(UpdateMerchantResponse response) {
                            // A status of false drops the answer silently: no local setting
                            // changes and the view is not told.
                            if (response.status) {
                                ApiClientConfig.setMerchantId(merchant.merchant_id);
                                CityNameFormatter.saveMerchant(merchant.merchant_name, merchant.merchant_id, merchant.logo, merchant.share_merchant_name);
                                // Both the city name and id must be non-empty. For example, a
                                // merchant with a city name but an empty login_city_id skips
                                // saveCity entirely.
                                if (!TextUtils.isEmpty(merchant.login_city_name) && !TextUtils.isEmpty(merchant.login_city_id)) {
                                    CityNameFormatter.saveCity(merchant.login_city_name, merchant.login_city_id);
                                }
                                getView().updateMerchantSucess();
                            }
                        }
                    }));
        }
    }
}
