/*
 * Presenter for the auditions view; it adds no behaviour beyond BasePresenter.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.x.ui.mine.view.MyAuditionsView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class MyAuditionsPresenter extends BasePresenter<MyAuditionsView> {
}
