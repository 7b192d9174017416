package com.renteto.parents.x.student.view;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

/**
 * The parent's children, one of them the default child.
 */
public interface MyChildrenView extends BaseRefreshableView {
    void fillChildren(List<StudentsResponse.Student> children);

    void setDefault(StudentsResponse.Student student);
}
