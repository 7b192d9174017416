package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.x.homework.view.WorkPhotoView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * The photo viewer loads nothing from the server; its presenter only holds the view.
 */
public class WorkPhotoPresenter extends BasePresenter<WorkPhotoView> {
}
