/*
 * Decides where the app goes after the splash screen. checkSession restores a stored parent and
 * token from the local database into UserSession, clearing any table that does not hold exactly
 * one row, and then calls goToNextPage whatever the outcome. goToNextPage chooses a guide, an
 * advert or goToLoginOrMain from the home config. goToLoginOrMain picks a login screen by
 * configured type and style, or the city picker or main screen.
 */
package com.renteto.parents.x.ui.enter.login;

import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.dao.utils.TokenHelper;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.common.rx.SchedulerTransformers;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.AppNavigator;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.GuideActivity;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.activity.PwdLogin002Activity;
import com.renteto.parents.x.ui.enter.activity.PwdLoginActivity;
import com.renteto.parents.x.ui.enter.view.FiringView;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class SplashPresenter extends BasePresenter<FiringView> {
    /**
     * concat subscribes to the token source only after the parent source completes without
     * emitting, and first() keeps just the first value. With exactly one parent, it is saved, the
     * source completes and the token source runs. With any other count, all parents are deleted, 0
     * is emitted and the token table is never read. The emitted value itself is ignored.
     */
    public void checkSession() {
        //检查会话信息
        Observable.concat(
                Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        List<Parent> parents = DbTools.getParentHelper().queryAll();
                        if (parents.size()==1){
                            UserSession.saveParent(parents.get(0));
                            subscriber.onCompleted();
                        }else{
                            DbTools.getParentHelper().deleteAll();
                            subscriber.onNext(0);
                        }
                    }
                }),
                Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                TokenHelper tokenHelper = DbTools.getTokenHelper();
                List<Token> token = tokenHelper.queryAll();
                // Exactly one token is restored and 1 emitted; zero or several tokens are all
                // deleted and 0 emitted. For example, one parent with two tokens leaves the parent
                // in the session and no stored tokens.
                if (token.size()==1){
                    UserSession.saveToken(token.get(0));
                    subscriber.onNext(1);
                }else{
                    tokenHelper.deleteAll();
                    subscriber.onNext(0);
                }
            }
        })
        )
        .first()
        .compose(SchedulerTransformers.<Integer>ioTransformer())
        .subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            // A database exception in either source still moves the splash on.
            @Override
            public void onError(Throwable e) {
                goToNextPage();
            }

            @Override
            public void onNext(Integer result) {
                goToNextPage();
            }
        });
    }

    /**
     * Does nothing when no view is attached. With a positive guide count, model "1" shows the
     * guide only when the city is locked, and model "2" always shows it; both finish the splash.
     * Otherwise the advert from provideAdvinfo is shown if present, else goToLoginOrMain runs. A
     * guide count of 0 or less skips straight to that choice.
     */
    private void goToNextPage() {
        if (isViewAttached()) {
            AppNavigator.reset();
            AdvertResponse.ResultBean.DataBean bean = getView().provideAdvinfo();
            String entryType = AppHomeConfigUtils.getGuideModel();
            if(AppHomeConfigUtils.getGuideCount()>0){
                // For example, model "1" with an unlocked city falls through to the advert or
                // login path.
                if("1".equals(entryType)&&(CityNameFormatter.isCityLocked())){
                    GuideActivity.start(getView().visitActivity(),bean);
                    getView().visitActivity().finish();
                }else if("2".equals(entryType)){
                    GuideActivity.start(getView().visitActivity(),bean);
                    getView().visitActivity().finish();
                }else {
                    if (bean!=null){
                        getView().stepToAdvert(bean);
                    }else{
                        goToLoginOrMain();
                    }
                }
            }else{
                if (bean!=null){
                    getView().stepToAdvert(bean);
                }else{
                    goToLoginOrMain();
                }
            }
        }
    }

    /**
     * With city selection on, a logged-out user with login type "1" gets LoginActivity or
     * Login002Activity, and with type "3" gets PwdLoginActivity or PwdLogin002Activity, each
     * chosen by loginStyle. Any other type starts nothing. A logged-in user, or every user when
     * city selection is off, goes to ChangeCityActivity if no city is saved and to MainActivity
     * otherwise.
     */
    private void goToLoginOrMain() {

        if (AppConfig.isCitySelectionEnabled()) {
            if (!UserSession.isLoggedIn()) {
                if ("1".equals(LoginConfig.getLoginType())) {
                    switch (LoginConfig.loginStyle){
                        case login001:
                            ActivityNavigator.ActivityRouter.start(
                                    getView().visitActivity(),
                                    LoginActivity.class);
                            break;
                        case login002:
                            ActivityNavigator.ActivityRouter.start(
                                    getView().visitActivity(),
                                    Login002Activity.class);
                            break;
                    }

                } else if ("3".equals(LoginConfig.getLoginType())) {
                    switch (LoginConfig.loginStyle){
                        case login001:
                            ActivityNavigator.ActivityRouter.start(
                                    getView().visitActivity(),
                                    PwdLoginActivity.class);
                            break;
                        case login002:
                            ActivityNavigator.ActivityRouter.start(getView().visitActivity(),PwdLogin002Activity.class);
                            break;
                    }

                }
            } else {
                if (CityNameFormatter.getCity()==null) {
                    ActivityNavigator.ActivityRouter.start(getView().visitActivity(), ChangeCityActivity.class);
                } else {
                    ActivityNavigator.ActivityRouter.start(getView().visitActivity(), MainActivity.class);
                }
            }
        } else {
            if (CityNameFormatter.getCity()==null) {
                ActivityNavigator.ActivityRouter.start(getView().visitActivity(), ChangeCityActivity.class);
            } else {
                ActivityNavigator.ActivityRouter.start(getView().visitActivity(), MainActivity.class);
            }
        }
    }
}
