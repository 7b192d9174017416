/*
 * Callbacks the homework child screen receives: the children to pick from, and an amount with its
 * total.
 */
package com.renteto.parents.x.homework.view;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface MyChildWorkView extends BaseView {
    void fillChildren(List<StudentsResponse.Student> children);

    void refreshCommentsAmount(int amount, int total);
}
