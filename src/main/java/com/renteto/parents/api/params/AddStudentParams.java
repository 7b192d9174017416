/*
 * Describes a student to add under a parent, with personal details, contact data, relation and
 * school. The Builder fills the private fields through chained setters. The outer class exposes
 * read-only getters for most of them plus setAvatar, so code holding a built object can read those
 * values and swap the avatar later. No getter exists for parent_id or is_default, so those two are
 * only reachable through the Builder.
 */
package com.renteto.parents.api.params;

public class AddStudentParams extends BaseParams {
    private String parent_id;
    private String name;
    private String avatar;
    private String sex;
    private String birthday;
    private String is_default;
    private String relation;
    private String telephone;
    private String contacter;
    private String student_school_id;
    private String student_school_name;
    private String grade;

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getContacter() {
        return contacter;
    }

    public String getGrade() {
        return grade;
    }

    public String getName() {
        return name;
    }

    public String getRelation() {
        return relation;
    }

    public String getSex() {
        return sex;
    }

    public String getStudent_school_id() {
        return student_school_id;
    }

    public String getStudent_school_name() {
        return student_school_name;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * This is the only setter on the outer class, and it changes the same instance a Builder
     * handed out, since build returns that instance rather than a copy.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Creates its AddStudentParams when the builder is constructed, so merchant_id holds whatever
     * ApiClientConfig returned at that moment unless buildWithMerchantId replaces it.
     */
    public static class Builder implements BaseBuilder<AddStudentParams> {
        private final AddStudentParams params = new AddStudentParams();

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
         * Although named setDefault, this stores into is_default, and the String passes through
         * unchanged.
         */
        public Builder setDefault(String isDefault) {
            params.is_default = isDefault;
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

        /**
         * Calling build twice returns the same object both times, so two students built from one
         * builder share all their fields.
         */
        public AddStudentParams build() {
            return params;
        }

        @Override
        public AddStudentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
