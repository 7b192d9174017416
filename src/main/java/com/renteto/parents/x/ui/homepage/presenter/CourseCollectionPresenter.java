/*
 * A presenter for CourseCollectionView that adds no state or behaviour to BasePresenter.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.CourseCollectionView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class CourseCollectionPresenter extends BasePresenter<CourseCollectionView> {

    public CourseCollectionPresenter() {

    }
}
