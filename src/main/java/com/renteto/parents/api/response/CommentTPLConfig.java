/*
 * Wraps the course_comment template entry of AppConfigResponse; it is set through setComment and
 * kept private, with no getter here.
 */
package com.renteto.parents.api.response;

public class CommentTPLConfig {
    private AppConfigResponse.ResultBean.TemplateBean.CourseCommentBean course_comment;

    public void setComment(AppConfigResponse.ResultBean.TemplateBean.CourseCommentBean course_comment) {
        this.course_comment = course_comment;
    }
}
