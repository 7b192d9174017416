/*
 * Describes one home-page search request. It records which kind of search runs (course, campus,
 * teacher, one-to-one or rolling class), its sort type code and an optional category. It also
 * holds free-text criteria such as keyword, campus, teacher, grade, city and price range. It is a
 * Parcelable so it can be passed between screens, and a nested Builder produces filters preset for
 * each search kind. Defaults for the kind, its display name and its type code come from lookup
 * tables in AppColors, and setCourseType derives the type code from the same table again for some
 * kinds. Equality and hashing compare the NUL-separated text from toString.
 */
package com.renteto.parents.x.ui.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.utils.AppColors;

/**
 * desc   : 搜索条件
 */

public class SearchFilter implements Parcelable,Cloneable {
    /**
     * Holds the integer value of an AppColors.SearchType and defaults to the course search kind.
     */
    private int courseType = AppColors.SearchType.SEARCHCOURSE.getValue();// 默认搜索课程
    private String typeName = AppColors.typeNames.get(AppColors.SearchType.SEARCHCOURSE.getValue());
    /**
     * Field initialisers run in declaration order, so courseType is already set here; the default
     * type code is the first entry of the first row of that kind's sortRules table.
     */
    private String typeCode = AppColors.sortRules.get(courseType)[0][0];// 默认为该类型下的第一项
    private Category category = null;
    /**
     * Set only by the Builder, the Parcel constructor and copy, because the class has no setter
     * for it.
     */
    private boolean enabled = false;
    private String campusName;
    private String teacherName;
    private String gradeName;
    private String region;
    private String keyword;
    private String subjectName;
    private String cityName;
    private String sortKey;
    private String sortOrder;
    private String priceRange;
    private String areaCode;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SearchFilter() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them, including the category between
     * typeCode and campusName and the enabled flag as one byte after region; both methods must
     * change together.
     */
    protected SearchFilter(Parcel in) {
        courseType = in.readInt();
        typeName = in.readString();
        typeCode = in.readString();
        // Uses Category's class loader to instantiate the nested parcelable; a category written as
        // null reads back as null.
        category = in.readParcelable(Category.class.getClassLoader());
        campusName = in.readString();
        teacherName = in.readString();
        gradeName = in.readString();
        region = in.readString();
        enabled = in.readByte() != 0;
        keyword = in.readString();
        subjectName = in.readString();
        cityName = in.readString();
        sortKey = in.readString();
        sortOrder = in.readString();
        priceRange = in.readString();
        areaCode = in.readString();
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Stores the new kind and then resets typeCode to the first entry of that kind's sortRules,
     * except for teacher, one-to-one and rolling-class searches, which keep the previous typeCode.
     * For the other kinds, sortRules must hold an entry or the lookup fails. typeName is not
     * touched, so callers set it separately.
     */
    public void setCourseType(int courseType) {
        this.courseType = courseType;
        if (courseType != AppColors.SearchType.SEARCHTEACHER.getValue() && // 老师、一对一、滚动班不重置
                courseType != AppColors.SearchType.SEARCHONETOONE.getValue() &&
                courseType != AppColors.SearchType.SEARCHROLLING.getValue()) {
            this.typeCode = AppColors.sortRules.get(courseType)[0][0];// 重置为该类型下的第一项
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Returns null when no category is set instead of dereferencing it.
     */
    public String getCategoryId() {
        return category != null ? category.getId() : null;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getCampusName() {
        return campusName;
    }

    /**
     * Campus and teacher are mutually exclusive through these setters: setting one clears the
     * other.
     */
    public void setCampusName(String campusName) {
        this.campusName = campusName;
        this.teacherName = null;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        this.campusName = null;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getRegion() {
        return region;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SearchFilter copy() throws CloneNotSupportedException {
        // Object.clone already copies every field, and the lines below assign each one again; the
        // category reference is shared, not duplicated.
        SearchFilter newFilter = (SearchFilter) super.clone();
        newFilter.setGradeName(getGradeName());
        newFilter.setCategory(getCategory());
        // setCourseType may overwrite typeCode with the kind's default, so the next line must
        // follow it to restore the source's type code.
        newFilter.setCourseType(getCourseType());
        newFilter.setTypeCode(getTypeCode());
        newFilter.setTypeName(getTypeName());
        // Teacher and campus are assigned directly because their setters each clear the other
        // field and would lose one of the two values.
        newFilter.teacherName = getTeacherName();
        newFilter.campusName = getCampusName();
        newFilter.region = getRegion();
        newFilter.enabled = isEnabled();
        newFilter.keyword = getKeyword();
        newFilter.subjectName = getSubjectName();
        newFilter.cityName = getCityName();
        newFilter.sortKey = getSortKey();
        newFilter.sortOrder = getSortOrder();
        newFilter.priceRange = getPriceRange();
        newFilter.areaCode = getAreaCode();
        return newFilter;
    }

    @Override
    public String toString() {
        // Fields are joined with NUL characters so adjacent values cannot run together. Null and
        // empty strings both render as "", so a null keyword and an empty keyword compare equal.
        // courseType, typeName and typeCode are appended as they are, so a null typeName renders
        // as "null". enabled is not included, so filters that differ only in enabled compare
        // equal.
        String s = "" +
                courseType + "\0" +
                typeName + "\0" +
                typeCode + "\0" +
                (TextUtils.isEmpty(campusName) ? "" : campusName) + "\0" +
                (TextUtils.isEmpty(teacherName) ? "" : teacherName) + "\0" +
                (TextUtils.isEmpty(gradeName) ? "" : gradeName) + "\0" +
                (TextUtils.isEmpty(region) ? "" : region) + "\0" +
                (TextUtils.isEmpty(keyword) ? "" : keyword) + "\0" +
                (TextUtils.isEmpty(subjectName) ? "" : subjectName) + "\0" +
                (TextUtils.isEmpty(cityName) ? "" : cityName) + "\0" +
                (TextUtils.isEmpty(sortKey) ? "" : sortKey) + "\0" +
                (TextUtils.isEmpty(sortOrder) ? "" : sortOrder) + "\0" +
                (TextUtils.isEmpty(priceRange) ? "" : priceRange) + "\0" +
                (TextUtils.isEmpty(areaCode) ? "" : areaCode) + "\0" +
                (category == null ? "" : category.getId());
        return s;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares against the argument's own toString; a null argument fails the instanceof test
        // and gives false.
        return obj instanceof SearchFilter ? obj.toString().equals(this.toString()) : false;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Each with method sets one field and returns the builder. Each for method sets the search
     * kind and its display name and returns the builder's single filter instance, so a second for
     * call changes a filter already returned. typeCode stays at the course default unless
     * setCourseType is called later.
     */
    public static class Builder {
        private final SearchFilter filter = new SearchFilter();

        public Builder withCategory(Category category) {
            filter.category = category;
            return this;
        }

        public Builder withRegion(String region) {
            filter.region = region;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            filter.enabled = enabled;
            return this;
        }

        /**
         * 搜索校区
         */
        public SearchFilter forCampus() {
            filter.typeName = AppColors.typeNames.get(AppColors.SearchType.SEARCHCAMPUS.getValue());
            filter.courseType = AppColors.SearchType.SEARCHCAMPUS.getValue();
            return filter;
        }

        /**
         * 搜索课程
         */
        public SearchFilter forCourse() {
            filter.typeName = AppColors.typeNames.get(AppColors.SearchType.SEARCHCOURSE.getValue());
            filter.courseType = AppColors.SearchType.SEARCHCOURSE.getValue();
            return filter;
        }

        /**
         * 搜索老师
         */
        public SearchFilter forTeacher() {
            filter.typeName = AppColors.typeNames.get(AppColors.SearchType.SEARCHTEACHER.getValue());
            filter.courseType = AppColors.SearchType.SEARCHTEACHER.getValue();
            return filter;
        }

        /**
         * 搜索一对一
         */
        public SearchFilter forOneToOne() {
            filter.typeName = AppColors.typeNames.get(AppColors.SearchType.SEARCHONETOONE.getValue());
            filter.courseType = AppColors.SearchType.SEARCHONETOONE.getValue();
            return filter;
        }

        /**
         * 搜索滚动班
         */
        public SearchFilter forRolling() {
            filter.typeName = AppColors.typeNames.get(AppColors.SearchType.SEARCHROLLING.getValue());
            filter.courseType = AppColors.SearchType.SEARCHROLLING.getValue();
            return filter;
        }

        /**
         * Keyword searches are always course searches: the kind and name are set back to course
         * even if another for method ran earlier on this builder.
         */
        public SearchFilter forKeyword(String keyword) {
            filter.keyword = keyword;
            filter.typeName = AppColors.typeNames.get(AppColors.SearchType.SEARCHCOURSE.getValue());
            filter.courseType = AppColors.SearchType.SEARCHCOURSE.getValue();
            return filter;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(courseType);
        dest.writeString(typeName);
        dest.writeString(typeCode);
        dest.writeParcelable(this.category, flags);
        dest.writeString(campusName);
        dest.writeString(teacherName);
        dest.writeString(gradeName);
        dest.writeString(region);
        // enabled is stored as one byte, 1 for true and 0 for false, matching the constructor's
        // non-zero test.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(keyword);
        dest.writeString(subjectName);
        dest.writeString(cityName);
        dest.writeString(sortKey);
        dest.writeString(sortOrder);
        dest.writeString(priceRange);
        dest.writeString(areaCode);
    }

    public static final Creator<SearchFilter> CREATOR = new Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel in) {
            return new SearchFilter(in);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };
}
