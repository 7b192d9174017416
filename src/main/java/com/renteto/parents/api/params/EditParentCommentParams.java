/*
 * Edits an existing parent comment: the comment id, its text, an anonymity flag, and three scores
 * for class effect, service attitude and teaching environment. Every value, scores included, is
 * kept as a String, so no range or number check happens here.
 */
package com.renteto.parents.api.params;

public class EditParentCommentParams extends BaseParams {
    private String parent_id;
    private String id;
    private String curriculum_evaluation;
    private String is_anonymous;
    private String class_effect_score;
    private String service_attitude_score;
    private String teaching_environment_score;

    public static class Builder implements BaseBuilder<EditParentCommentParams> {
        private final EditParentCommentParams params = new EditParentCommentParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * Although named commentId, this writes into the field id, and no other setter touches id.
         */
        public Builder commentId(String commentId) {
            params.id = commentId;
            return this;
        }

        public Builder curriculumEvaluation(String curriculumEvaluation) {
            params.curriculum_evaluation = curriculumEvaluation;
            return this;
        }

        public Builder isAnonymous(String isAnonymous) {
            params.is_anonymous = isAnonymous;
            return this;
        }

        /**
         * Each score setter fills its own field, and scores left unset stay null rather than zero.
         */
        public Builder classEffectScore(String classEffectScore) {
            params.class_effect_score = classEffectScore;
            return this;
        }

        public Builder serviceAttitudeScore(String serviceAttitudeScore) {
            params.service_attitude_score = serviceAttitudeScore;
            return this;
        }

        public Builder teachingEnvironmentScore(String teachingEnvironmentScore) {
            params.teaching_environment_score = teachingEnvironmentScore;
            return this;
        }

        /**
         * Returns the builder's single instance, so reusing the builder for a second comment also
         * changes the first object.
         */
        public EditParentCommentParams build() {
            return params;
        }

        @Override
        public EditParentCommentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
