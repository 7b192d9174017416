/*
 * Gathers a parent's comment on a sub-order through Builder. It holds three scores, two free-text
 * evaluations, an anonymity flag, and the ids of the goods, campus, teacher, student and lesson
 * concerned. All values are strings, so no range check of the scores or of is_anonymous happens
 * here. Builder fills one instance and returns it from build or buildWithMerchantId.
 */
package com.renteto.parents.api.params;

public class AddParentCommentParams extends BaseParams {
    private String parent_id;
    private String sub_order_id;
    private String class_effect_score;
    private String teaching_environment_score;
    private String service_attitude_score;
    private String curriculum_evaluation;
    private String teacher_evaluation;
    /**
     * Stored verbatim; the caller must supply the value in whatever form the receiver expects.
     */
    private String is_anonymous;
    private String goods_id;
    private String campus_id;
    private String teacher_id;
    private String student_id;
    /**
     * Id fields that are never set stay null, and Gson's default settings would leave them out of
     * the JSON.
     */
    private String lesson_id;

    public static class Builder implements BaseBuilder<AddParentCommentParams> {
        /**
         * Every setter uses this object and both build methods return it, so one Builder yields
         * one object; start a new Builder for a second comment.
         */
        private final AddParentCommentParams params = new AddParentCommentParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder subOrderId(String subOrderId) {
            params.sub_order_id = subOrderId;
            return this;
        }

        public Builder classEffectScore(String classEffectScore) {
            params.class_effect_score = classEffectScore;
            return this;
        }

        public Builder teachingEnvironmentScore(String teachingEnvironmentScore) {
            params.teaching_environment_score = teachingEnvironmentScore;
            return this;
        }

        public Builder serviceAttitudeScore(String serviceAttitudeScore) {
            params.service_attitude_score = serviceAttitudeScore;
            return this;
        }

        public Builder curriculumEvaluation(String curriculumEvaluation) {
            params.curriculum_evaluation = curriculumEvaluation;
            return this;
        }

        public Builder teacherEvaluation(String teacherEvaluation) {
            params.teacher_evaluation = teacherEvaluation;
            return this;
        }

        public Builder isAnonymous(String isAnonymous) {
            params.is_anonymous = isAnonymous;
            return this;
        }

        public Builder goodsId(String goodsId) {
            params.goods_id = goodsId;
            return this;
        }

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        public Builder teacherId(String teacherId) {
            params.teacher_id = teacherId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder lessonId(String lessonId) {
            params.lesson_id = lessonId;
            return this;
        }

        /**
         * Leaves merchant_id as it was; fields that were never set stay null.
         */
        public AddParentCommentParams build() {
            return params;
        }

        /**
         * Writes the inherited merchant_id, then returns the same instance as build.
         */
        @Override
        public AddParentCommentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
