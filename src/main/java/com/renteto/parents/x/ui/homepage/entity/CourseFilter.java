/*
 * Holds one set of course filter choices as public string fields plus a tag list, and lets them be
 * passed between Android components as a Parcelable. Equality and hashing both go through
 * toString, so two filters match when their non-empty fields render to the same text, and a null
 * field counts the same as an empty one. clone delegates to copy, which clones shallowly, turns
 * empty strings into null for some fields, and gives the copy its own tag list, so editing one
 * filter's tags leaves the other's untouched.
 */
package com.renteto.parents.x.ui.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 课程筛选条件
 */
public class CourseFilter implements Parcelable, Cloneable {
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public CourseFilter() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with panicBuy between combo and
     * dayOfWeek in both; adding or moving a field means changing both methods in step.
     */
    protected CourseFilter(Parcel in) {
        freeTrial = in.readString();
        joinAnytime = in.readString();
        exitAnytime = in.readString();
        preparing = in.readString();
        multiple = in.readString();
        combo = in.readString();
        panicBuy = in.readString();
        dayOfWeek = in.readString();
        tags = in.createStringArrayList();
        courseCoin = in.readString();
    }

    public String freeTrial = null;
    public String joinAnytime = null;
    public String exitAnytime = null;
    public String preparing = null;
    public String multiple = null;
    public String combo = null;
    public String dayOfWeek = null;
    /**
     * Starts as an empty list rather than null because toString and copy iterate it without a null
     * check.
     */
    public List<String> tags = new ArrayList<>();
    public String courseCoin = null;
    public String panicBuy;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CourseFilter) {
            return this.toString().equals(obj.toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        // Tags are appended in list order with no separator, so the list ["A", "B"] contributes
        // "otAB"; tag order therefore affects equality.
        String joinedTags = "";
        for (String s : tags) {
            joinedTags += s;
        }
        // Each non-empty field adds a fixed prefix followed by its value, and null or empty fields
        // add nothing; e.g. freeTrial "1" and dayOfWeek "3" give "mFreeTrail1mDayOfWeek3". A newly
        // constructed filter renders as the empty string.
        String s = "" +
                ((freeTrial == null || TextUtils.isEmpty(freeTrial)) ? "" : "mFreeTrail" + freeTrial) +
                ((joinAnytime == null || TextUtils.isEmpty(joinAnytime)) ? "" : "mJoinAnyTime" + joinAnytime) +
                ((exitAnytime == null || TextUtils.isEmpty(exitAnytime)) ? "" : "mExitAnyTime" + exitAnytime) +
                ((preparing == null || TextUtils.isEmpty(preparing)) ? "" : "mPreparing" + preparing) +
                ((multiple == null || TextUtils.isEmpty(multiple)) ? "" : "multiple" + multiple) +
                ((combo == null || TextUtils.isEmpty(combo)) ? "" : "combo" + combo) +
                ((dayOfWeek == null || TextUtils.isEmpty(dayOfWeek)) ? "" : "mDayOfWeek" + dayOfWeek) +
                ((courseCoin == null || TextUtils.isEmpty(courseCoin)) ? "" : "mCourseCoin" + courseCoin) +
                ((panicBuy == null || TextUtils.isEmpty(panicBuy)) ? "" : "panicBuy" + panicBuy) +
                ((joinedTags == null || TextUtils.isEmpty(joinedTags)) ? "" : "ot" + joinedTags);

        return s;
    }

    public CourseFilter copy() throws CloneNotSupportedException {
        // Object.clone already copies every field, including multiple, combo and courseCoin; the
        // lines below only turn empty strings into null for six fields and rebuild the tag list.
        CourseFilter clone = (CourseFilter) super.clone();
        clone.freeTrial = TextUtils.isEmpty(freeTrial) ? null : freeTrial;
        clone.joinAnytime = TextUtils.isEmpty(joinAnytime) ? null : joinAnytime;
        clone.exitAnytime = TextUtils.isEmpty(exitAnytime) ? null : exitAnytime;
        clone.preparing = TextUtils.isEmpty(preparing) ? null : preparing;
        clone.dayOfWeek = TextUtils.isEmpty(dayOfWeek) ? null : dayOfWeek;
        clone.panicBuy = TextUtils.isEmpty(panicBuy) ? null : panicBuy;
        // A fresh list keeps the clone from sharing the source's tag list; "" + s turns a null tag
        // into the text "null".
        List<String> list = new ArrayList<>();
        for (String s : tags) {
            list.add("" + s);
        }
        clone.tags = list;
        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(freeTrial);
        dest.writeString(joinAnytime);
        dest.writeString(exitAnytime);
        dest.writeString(preparing);
        dest.writeString(multiple);
        dest.writeString(combo);
        dest.writeString(panicBuy);
        dest.writeString(dayOfWeek);
        dest.writeStringList(tags);
        dest.writeString(courseCoin);
    }

    public static final Creator<CourseFilter> CREATOR = new Creator<CourseFilter>() {
        @Override
        public CourseFilter createFromParcel(Parcel in) {
            return new CourseFilter(in);
        }

        @Override
        public CourseFilter[] newArray(int size) {
            return new CourseFilter[size];
        }
    };
}
