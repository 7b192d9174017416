/*
 * Calls a presenter makes on the password login screen.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * Login by password.
 */
public interface PwdLoginView extends BaseView {
    void deleteEntity(User entity);

    /**
     * Same Target type as the SMS-code login screen.
     */
    LoginActivity.Target getTarget();
}
