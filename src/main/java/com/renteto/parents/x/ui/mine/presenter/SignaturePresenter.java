/*
 * Binds a SignatureView to BasePresenter and adds no behavior of its own.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.x.ui.mine.view.SignatureView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class SignaturePresenter extends BasePresenter<SignatureView> {
}
