/*
 * Contract for a screen listing children: it is handed the student list, or told to show an empty
 * page or an error page.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface ChildrenCoursesView extends BaseView {
    void displayEmptyPage();

    void displayErrorPage();

    void fillChildren(List<StudentsResponse.Student> students);
}
