/*
 * Holds a list of homework entries, each with a comment, period bounds, lesson, score and student
 * details. HomeWork implements Parcelable so an entry can be passed in a Parcel. writeToParcel
 * writes its ten string fields in declaration order, and the Parcel constructor reads them back in
 * that same order.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChildWorkResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<HomeWork> data;

        public static class HomeWork implements Parcelable {
            public String comment;
            public String end_period;
            public String id;
            public String lesson;
            public String period;
            public String score;
            public String start_period;
            public String student_avatar;
            public String student_id;
            public String student_name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // These writes and the reads in HomeWork(Parcel) must stay in the same order; a
                // new field needs a line in both, or every later field shifts onto the wrong
                // member.
                dest.writeString(this.comment);
                dest.writeString(this.end_period);
                dest.writeString(this.id);
                dest.writeString(this.lesson);
                dest.writeString(this.period);
                dest.writeString(this.score);
                dest.writeString(this.start_period);
                dest.writeString(this.student_avatar);
                dest.writeString(this.student_id);
                dest.writeString(this.student_name);
            }

            /**
             * Empty constructor beside the Parcel one, for building a HomeWork directly.
             */
            public HomeWork() {
            }

            protected HomeWork(Parcel in) {
                this.comment = in.readString();
                this.end_period = in.readString();
                this.id = in.readString();
                this.lesson = in.readString();
                this.period = in.readString();
                this.score = in.readString();
                this.start_period = in.readString();
                this.student_avatar = in.readString();
                this.student_id = in.readString();
                this.student_name = in.readString();
            }

            public static final Parcelable.Creator<HomeWork> CREATOR = new Parcelable.Creator<HomeWork>() {
                @Override
                public HomeWork createFromParcel(Parcel source) {
                    // Delegates to the Parcel constructor, which reads the fields in write order.
                    return new HomeWork(source);
                }

                @Override
                public HomeWork[] newArray(int size) {
                    // Returns an array of nulls for the caller to fill.
                    return new HomeWork[size];
                }
            };
        }
    }
}
