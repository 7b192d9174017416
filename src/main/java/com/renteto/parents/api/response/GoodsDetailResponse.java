/*
 * Models the detail page of one course goods item. result holds sales and price strings, enrolment
 * rules, descriptive text, teacher and campus data, cart flags, discount plans, active discounts,
 * images, a schedule summary, per-lesson plans and map coordinates. Result and LessonPlan are
 * Parcelable, and DiscountPlan and GoodsImg are Serializable so their lists can go through
 * Parcel.writeList. Result's writeToParcel nests the lessons with writeTypedList, which calls
 * LessonPlan's own writeToParcel for each item. Only the values listed in writeToParcel cross a
 * Parcel; every other field of an unparcelled Result keeps its default.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailResponse extends BaseResponse {
    public Result result;

    public static class Result implements Parcelable {
        public String total; //清金额
        public String saled;
        public String browse_number;//浏览人数
        public String name;
        public String cost;
        public String mall_cost;
        public String is_enforce;
        /**
         * Declared here but written last in writeToParcel and read last in the Parcel constructor,
         * so its parcel position is after lat.
         */
        public int status;
        public String retreat_rule; //退费规则 1全额退 2有开课不可退
        public String is_audition; //是否可申请试听 1可约 0 不可约
        public String is_transfer; //是否可申请转专业 1可约 0 不可约
        public String adaptive_population;
        public String teaching_target;
        public String course_highlight;
        public String admissions;
        public String teaching_program;

        public String teacher_name;
        public String campus_id;
        public String campus_name;
        public String address;
        /**
         * The shiopping spelling is shared with GoodsPackagesListResponse. In this group only
         * is_shiopping_cart is written to the Parcel; panic_buying, is_full_class,
         * parent_is_audition, parent_is_transfer and telephone are not.
         */
        public String is_shiopping_cart;
        public String panic_buying;
        public String is_full_class;
        public String parent_is_audition;
        public String parent_is_transfer;
        public String telephone;
        public String shiopping_cart_num;
        public String teacher_id;
        /**
         * discount_plans crosses a Parcel via writeList, but discount_info and lessons_minutes are
         * not written, so an unparcelled Result has them null.
         */
        public List<DiscountPlan> discount_plans;
        public List<DiscountActive> discount_info;
        public LessonsMinutesBean lessons_minutes;
        /**
         * packages is parcelled between discount_plans and goods_imgs, while goods_week below it
         * is not written.
         */
        public String packages;
        public String goods_week;


        public List<GoodsImg> goods_imgs;
        /**
         * Schedule summary strings; like goods_week, not part of the Parcel data.
         */
        public List<String> lession_arrange; //摘要课程排期
        public List<LessonPlan> lessons;

        //地图位置
        public String lng;
        /**
         * lng and lat are strings and are parcelled right after the lessons list; merchant_id
         * below them is not parcelled.
         */
        public String lat;
        public String merchant_id;

        /**
         * Lets the object also be built empty, alongside the Parcel constructor; it leaves every
         * reference field null and status 0.
         */
        public Result() {
        }

        /**
         * Not Parcelable, and discount_info is not written by Result.writeToParcel, so these tags
         * do not survive a Parcel round trip.
         */
        public static class DiscountActive {
            /**
             * type : 4
             * tag : 限时抢购
             * msg : 2017-03-12 18:00
             * onclick : /goods/panic-buying?id=1473
             * id : 118
             * colour : #FF0000
             */
            public String type;
            public String tag;
            public String msg;
            public String onclick;
            public String id;
            public String colour;
        }


        /**
         * One scheduled lesson, all strings. Being Parcelable lets Result write the whole lessons
         * list with writeTypedList and rebuild it with createTypedArrayList(LessonPlan.CREATOR).
         */
        public static class LessonPlan implements Parcelable {
            /**
             * lesson_num : 1
             * open_date : 2016-06-03
             * class_time : 17:00 - 17:20
             * week : 周五
             * minutes : 20
             * is_finished : 待上课
             * goods_week : 摄影技巧初级
             * goods_id : 1247
             * teacher_id : 747
             */


            public String lesson_num;
            public String open_date;
            public String class_time;
            public String week;
            public String minutes;
            public String is_finished;
            public String goods_week;
            public String goods_id;
            public String teacher_id;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.lesson_num);
                dest.writeString(this.open_date);
                dest.writeString(this.class_time);
                dest.writeString(this.week);
                dest.writeString(this.minutes);
                dest.writeString(this.is_finished);
                dest.writeString(this.goods_week);
                dest.writeString(this.goods_id);
                dest.writeString(this.teacher_id);
            }

            public LessonPlan() {
            }

            protected LessonPlan(Parcel in) {
                this.lesson_num = in.readString();
                this.open_date = in.readString();
                this.class_time = in.readString();
                this.week = in.readString();
                this.minutes = in.readString();
                this.is_finished = in.readString();
                this.goods_week = in.readString();
                this.goods_id = in.readString();
                this.teacher_id = in.readString();
            }

            public static final Creator<LessonPlan> CREATOR = new Creator<LessonPlan>() {
                @Override
                public LessonPlan createFromParcel(Parcel source) {
                    return new LessonPlan(source);
                }

                @Override
                public LessonPlan[] newArray(int size) {
                    return new LessonPlan[size];
                }
            };
        }


        /**
         * Serializable, which lets Result put goods_imgs through writeList. Each element is
         * written by its runtime type, so an element of an unsupported type would make the write
         * throw.
         */
        public static class GoodsImg implements Serializable {
            /**
             * id : 113
             */

            public String id;
            public String url;
        }

        /**
         * Also Serializable for the same writeList path; the Parcel constructor reads the list
         * back with DiscountPlan's class loader.
         */
        public static class DiscountPlan implements Serializable {
            /**
             * id : 87
             * name : 套餐二
             * discount_use_type : 1
             * start_date : 2016-08-11
             * end_date : 2018-03-22
             */

            public String id;
            public String name;
            public String discount_use_type; //赠送时长的使用方式 1 课时总时长的课时均分 2 从课程的最后一课时往前减 3 从第一课时往后曾
            public String start_date; //开始时间
            public String end_date;//结束时间
        }

        /**
         * Lesson count and minutes as strings; never written to a Parcel by Result.
         */
        public static class LessonsMinutesBean {
            public String lessons_count;
            public String minutes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.total);
            dest.writeString(this.saled);
            dest.writeString(this.browse_number);
            dest.writeString(this.name);
            dest.writeString(this.cost);
            dest.writeString(this.mall_cost);
            dest.writeString(this.is_enforce);
            dest.writeString(this.retreat_rule);
            dest.writeString(this.is_audition);
            dest.writeString(this.is_transfer);
            dest.writeString(this.adaptive_population);
            dest.writeString(this.teaching_target);
            dest.writeString(this.course_highlight);
            dest.writeString(this.admissions);
            dest.writeString(this.teaching_program);
            dest.writeString(this.teacher_name);
            dest.writeString(this.campus_id);
            dest.writeString(this.campus_name);
            dest.writeString(this.address);
            dest.writeString(this.is_shiopping_cart);
            dest.writeString(this.shiopping_cart_num);
            dest.writeString(this.teacher_id);
            dest.writeList(this.discount_plans);
            dest.writeString(this.packages);
            dest.writeList(this.goods_imgs);
            dest.writeTypedList(this.lessons);
            dest.writeString(this.lng);
            dest.writeString(this.lat);
            dest.writeInt(this.status);
        }

        protected Result(Parcel in) {
            this.total = in.readString();
            this.saled = in.readString();
            this.browse_number = in.readString();
            this.name = in.readString();
            this.cost = in.readString();
            this.mall_cost = in.readString();
            this.is_enforce = in.readString();
            this.retreat_rule = in.readString();
            this.is_audition = in.readString();
            this.is_transfer = in.readString();
            this.adaptive_population = in.readString();
            this.teaching_target = in.readString();
            this.course_highlight = in.readString();
            this.admissions = in.readString();
            this.teaching_program = in.readString();
            this.teacher_name = in.readString();
            this.campus_id = in.readString();
            this.campus_name = in.readString();
            this.address = in.readString();
            this.is_shiopping_cart = in.readString();
            this.shiopping_cart_num = in.readString();
            this.teacher_id = in.readString();
            // The empty lists are created first because readList appends into an existing list.
            // Each call gets the element class's loader for resolving the stored values.
            this.discount_plans = new ArrayList<DiscountPlan>();
            in.readList(this.discount_plans, DiscountPlan.class.getClassLoader());
            this.packages = in.readString();
            this.goods_imgs = new ArrayList<GoodsImg>();
            in.readList(this.goods_imgs, GoodsImg.class.getClassLoader());
            // createTypedArrayList builds the list itself from LessonPlan.CREATOR, mirroring
            // writeTypedList in writeToParcel.
            this.lessons = in.createTypedArrayList(LessonPlan.CREATOR);
            this.lng = in.readString();
            this.lat = in.readString();
            // status is read last to match its position at the end of writeToParcel.
            this.status = in.readInt();
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
