package com.renteto.parents.x.homework.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * The full-screen homework photo viewer; it needs nothing beyond BaseView.
 */
public interface WorkPhotoView extends BaseView {
}
