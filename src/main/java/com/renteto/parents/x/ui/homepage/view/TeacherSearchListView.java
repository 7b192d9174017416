/*
 * Callbacks for a refreshable teacher search list: a teacher count, and the teachers to show with
 * a refresh flag.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface TeacherSearchListView extends BaseRefreshableView{
    void refreshTeacherCounter(int num);

    void refreshTeachers(List<TeachersResponse.Result.Teacher> teachers,boolean isRefresh);
}
