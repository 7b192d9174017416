/*
 * Declares the callback a course category screen receives to fill its list with c_2 entries.
 */
package com.renteto.parents.x.ui.category.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.chad.library.adapter.base.b.c_2;

import java.util.ArrayList;

public interface CourseCategoryView extends BaseView {
    void fillCategories(ArrayList<c_2> entities);
}
