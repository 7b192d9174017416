/*
 * Response type whose result is a list of Student records. Student can be copied with clone and
 * can be sent through an Android Parcel. writeToParcel and the Parcel constructor are a matched
 * pair, and CREATOR connects them so the framework can rebuild a Student, or an array of them, on
 * the receiving side.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudentsResponse extends BaseResponse {
    public List<Student> result;

    /**
     * Every field is a String and defaults to null. A null String is written to the Parcel and
     * read back as null.
     */
    public static class Student implements Parcelable, Cloneable {
        public String birthday;
        public String name;
        public String id;
        public String avatar;
        public String is_default;
        public String relation;
        public String sex;
        public String is_new_old_student;
        public String telephone;
        public String student_school_id;
        public String student_school_name;
        public String grade;
        public String contacter;

        public Student() {
        }

        /**
         * super.clone already copies every field, because Student implements Cloneable. The
         * assignments below set the same references again, so the copy shares its String
         * instances, which Java strings make immutable. Callers must still handle
         * CloneNotSupportedException because the signature declares it, although this class never
         * triggers it.
         */
        @Override
        public Student clone() throws CloneNotSupportedException {
            Student student = (Student) super.clone();
            student.birthday = this.birthday;
            student.name = this.name;
            student.id = this.id;
            student.avatar = this.avatar;
            student.is_default = this.is_default;
            student.relation = this.relation;
            student.sex = this.sex;
            student.is_new_old_student = this.is_new_old_student;
            student.telephone=this.telephone;
            student.student_school_id=this.student_school_id;
            student.student_school_name=this.student_school_name;
            student.grade=this.grade;
            student.contacter=this.contacter;
            return student;
        }


        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This write order (id, avatar, name, …, contacter) is not the declaration order. The
         * Parcel constructor must read the same 13 fields in exactly this order, or every value
         * after the first mismatch lands in the wrong field. A new field must be added at the same
         * position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.avatar);
            dest.writeString(this.name);
            dest.writeString(this.is_default);
            dest.writeString(this.sex);
            dest.writeString(this.birthday);
            dest.writeString(this.relation);
            dest.writeString(this.is_new_old_student);
            dest.writeString(this.telephone);
            dest.writeString(this.student_school_id);
            dest.writeString(this.student_school_name);
            dest.writeString(this.grade);
            dest.writeString(this.contacter);
        }

        /**
         * Reads the fields back in the exact order writeToParcel wrote them. It is protected, so
         * other code builds instances from a Parcel through CREATOR.
         */
        protected Student(Parcel in) {
            this.id = in.readString();
            this.avatar = in.readString();
            this.name = in.readString();
            this.is_default = in.readString();
            this.sex = in.readString();
            this.birthday = in.readString();
            this.relation = in.readString();
            this.is_new_old_student = in.readString();
            this.telephone = in.readString();
            this.student_school_id = in.readString();
            this.student_school_name = in.readString();
            this.grade = in.readString();
            this.contacter = in.readString();
        }

        /**
         * The Parcelable mechanism looks up this static field to unmarshal Student objects;
         * newArray only allocates an array of nulls of the requested size.
         */
        public static final Creator<Student> CREATOR = new Creator<Student>() {
            @Override
            public Student createFromParcel(Parcel source) {
                return new Student(source);
            }

            @Override
            public Student[] newArray(int size) {
                return new Student[size];
            }
        };
    }
}
