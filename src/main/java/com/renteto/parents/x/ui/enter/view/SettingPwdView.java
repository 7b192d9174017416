/*
 * Calls a presenter makes on the screen that sets a password after an SMS check.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * Setting a password after an SMS check.
 */
public interface SettingPwdView extends BaseView {
    void fillContentInDebugMode(String verificationCode);

    LoginActivity.Target getTarget();

    /**
     * Called to move on once the current step is done.
     */
    void nextStep();

    void startSeconds();

    void stopSeconds();
}
