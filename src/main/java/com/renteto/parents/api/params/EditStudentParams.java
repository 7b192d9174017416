/*
 * Collects the fields sent to edit a student, such as the parent and student ids, relation,
 * contact data, school and grade, into one request object through a fluent builder. Each setter
 * writes one private field of a single shared instance and returns the builder, so calls chain in
 * any order. Both build and buildWithMerchantId hand back that same instance, and the second sets
 * the inherited merchant_id first.
 */
package com.renteto.parents.api.params;

public class EditStudentParams extends BaseParams {
    private String parent_id;
    private String student_id;
    private String relation;
    private String name;
    private String telephone;
    private String avatar;
    private String sex;
    private String birthday;
    private String is_default;
    private String contacter;//联系人
    private String student_school_id;//学校id
    private String student_school_name;//学校名字
    private String grade;//年级


    public static class Builder implements BaseBuilder<EditStudentParams> {
        /**
         * Created once per builder, and every setter and both build methods act on this one
         * object, so setters called after build still change the params already returned.
         */
        private final EditStudentParams params = new EditStudentParams();

        public EditStudentParams build() {
            return params;
        }


        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }


        public Builder name(String name) {
            params.name = name;
            return this;
        }


        public Builder avatar(String avatar) {
            params.avatar = avatar;
            return this;
        }


        public Builder sex(String sex) {
            params.sex = sex;
            return this;
        }


        public Builder birthday(String birthday) {
            params.birthday = birthday;
            return this;
        }


        /**
         * Stores the string as given in is_default; no check is made on its value.
         */
        public Builder setDefault(String isDefault) {
            params.is_default = isDefault;
            return this;
        }


        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }


        public Builder relation(String relation) {
            params.relation = relation;
            return this;
        }


        public Builder telephone(String telephone) {
            params.telephone = telephone;
            return this;
        }


        public Builder contacter(String contacter) {
            params.contacter = contacter;
            return this;
        }


        public Builder studentSchoolId(String studentSchoolId) {
            params.student_school_id = studentSchoolId;
            return this;
        }


        public Builder studentSchoolName(String studentSchoolName) {
            params.student_school_name = studentSchoolName;
            return this;
        }


        public Builder grade(String grade) {
            params.grade = grade;
            return this;
        }

        @Override
        public EditStudentParams buildWithMerchantId(String merchant_id) {
            // Overwrites any merchant_id set before, so calling it twice keeps only the last
            // value.
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
