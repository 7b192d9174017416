package com.renteto.parents.x.student.view;

import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

/**
 * Schools to pick for a child; setSuccessResult is told when the pick was saved.
 */
public interface ChildSchoolsView extends BaseRefreshableView {
    void fillSchools(List<ChildSchoolsResponse.Result.School> schools);

    void setSuccessResult();
}
