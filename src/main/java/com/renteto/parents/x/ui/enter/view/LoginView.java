/*
 * Calls a presenter makes on the SMS-code login screen.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * Login by SMS code.
 */
public interface LoginView extends BaseView {
    void deleteEntity(User entity);

    /**
     * Receives a verification code to fill in while in debug mode.
     */
    void fillContentInDebugMode(String verificationCode);

    LoginActivity.Target getTarget();

    void startSeconds();

    void stopSeconds();
}
