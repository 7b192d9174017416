/*
 * Callback by which a teacher introduction screen receives one teacher detail result.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface TeacherIntroduceView extends BaseView{
    void fillTeacherDetail(TeacherDetailResponse.Result result);
}
