/*
 * Loads data for the 'mine' screen through three independent calls: the parent detail, the
 * function configuration for the app's merchant, and the merchants linked to the parent. The
 * parent detail is stored in UserSession before the view is told to fill its parent info. The two
 * later loads show a progress dialog that their onFinish dismisses, while the parent-detail load
 * shows none.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class MinePresenter extends BasePresenter<MineView> {
    public void loadParentDetail() {
        addSubscription(ParentsApi.getParentDetail(new ParentDetailParams.Builder().phone(UserSession.getPhone()).parentId(UserSession.getParentId()).build())
                .subscribe(new ApiSubscriber<ParentDetailResponse>(){

                    @Override
                    public void onSuccess(ParentDetailResponse parentDetailResponse) {
                        // The detail is written to UserSession before fillParentInfo, which takes
                        // no arguments, is called.
                        UserSession.setParentDetail(parentDetailResponse.result);
                        getView().fillParentInfo();
                    }

                    // Both failure overrides are empty and skip ApiSubscriber's default handling,
                    // so on error neither the session nor the view changes.
                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }
                }));
    }


    /**
     * Shows a dialog that onFinish dismisses. Failures are swallowed by the empty overrides, so
     * the view keeps its previous configuration.
     */
    public void loadFunctionConfig(){
        getView().processingDialog();
        addSubscription(ParentsApi
                .getHomePageConfig(new HomePageConfigParams.Builder().type("2").buildWithMerchantId(AppHomeConfigUtils.getMerchantId()))
                .subscribe(new ApiSubscriber<FunctionSetResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(FunctionSetResponse functionSetResponse) {
                        getView().refreshConfig(functionSetResponse.result.data);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                }));
    }


    /**
     * Asks for the merchants tied to the parent under the app's merchant id, and reveals the
     * allied-school entry only when more than one comes back.
     */
    public void loadAlliedSchools(){
        getView().processingDialog();
        addSubscription(ParentsApi
                .getMerchant(new MerchantParams.Builder().parentId(UserSession.getParentId()).buildWithMerchantId(AppHomeConfigUtils.getMerchantId()))
                .subscribe(new ApiSubscriber<MerchantResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(MerchantResponse response) {
                        // For example, two merchants show the entry, while one or none leave the
                        // view untouched; nothing here hides it again.
                        if(ListUtils.size(response.result)>1){
                            getView().showAlliedSchool();
                        }
                    }

                    // This and the next override only delegate to ApiSubscriber's defaults.
                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                    }
                }));

    }
}
