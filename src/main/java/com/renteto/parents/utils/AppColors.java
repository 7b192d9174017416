package com.renteto.parents.utils;

import android.graphics.Color;
import android.util.SparseArray;

import com.renteto.parents.api.ApiConfig;

import java.util.Arrays;
import java.util.List;

/**
 * The app's fixed values: colours, the search types with their names and sort rules, order types,
 * order verification codes and the default (not yet chosen) city.
 */
public class AppColors {

    /**
     * Background of the status bar place holder on screens that use the dark status bar.
     */
    public static final int DARK_STATUS_BAR_COLOR = Color.parseColor("#333333");

    /**
     * Background of the rows that are not selected in the category and region lists.
     */
    public static final int lightGray = Color.parseColor("#f5f5f5");

    /**
     * Date badge of a lesson that is still to come.
     */
    public static final int PENDING_LESSON_COLOR = Color.parseColor("#4a90e2");

    /**
     * The discount rule page; the discount's id is appended.
     */
    public static final String DISCOUNT_RULE_URL = ApiConfig.h5BaseUrl + "view/Discount/rule.html?id=";

    /**
     * The search types. value is the type's number, as SearchFilter keeps it; name is shown to the
     * user.
     */
    public enum SearchType {
        SEARCHCOURSE(0, "课程"),
        SEARCHTEACHER(1, "老师"),
        SEARCHCAMPUS(2, "校区"),
        SEARCHONETOONE(3, "一对一"),
        SEARCHROLLING(4, "滚动课程");

        private final int value;
        private final String name;

        SearchType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Search type number to its name.
     */
    public static final SparseArray<String> typeNames = new SparseArray<>();

    /**
     * Names of the search types the type drop-down offers, by type number.
     */
    public static final List<String> goodTypeItems = Arrays.asList(
            SearchType.SEARCHCOURSE.getName(), SearchType.SEARCHTEACHER.getName(),
            SearchType.SEARCHCAMPUS.getName(), SearchType.SEARCHONETOONE.getName());

    /**
     * Sort rules of the course search, each {code sent as sort, title}; the first is the default.
     */
    public static final String[][] sortOptions = {
            {"default", "综合排序"},
            {"distance", "距离最近"},
            {"browse", "浏览量"},
            {"sales", "销量"},
            {"newest", "最新发布"},
            {"price", "价格"}};

    /**
     * Sort rules by search type number, each {code sent as sort, title}; the first is the default.
     */
    public static final SparseArray<String[][]> sortRules = new SparseArray<>();

    static {
        for (SearchType type : SearchType.values()) {
            typeNames.put(type.getValue(), type.getName());
        }
        sortRules.put(SearchType.SEARCHCOURSE.getValue(), sortOptions);
        sortRules.put(SearchType.SEARCHTEACHER.getValue(), new String[][]{
                {"default", "综合排序"},
                {"score", "评分最高"},
                {"teaching_age", "教龄最长"}});
        sortRules.put(SearchType.SEARCHCAMPUS.getValue(), new String[][]{
                {"default", "综合排序"},
                {"distance", "距离最近"},
                {"browse", "人气最高"}});
        sortRules.put(SearchType.SEARCHONETOONE.getValue(), new String[][]{
                {"default", "综合排序"},
                {"price", "价格"}});
        sortRules.put(SearchType.SEARCHROLLING.getValue(), new String[][]{
                {"default", "综合排序"},
                {"distance", "距离最近"},
                {"price", "价格"}});
    }

    /**
     * Order types as the order list gives them in order_type.
     */
    public enum OrderType {
        CourseType(1), OtoType(2), RollingType(3), FullTimeClassType(4);

        private final int value;

        OrderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * How the server checks an order when it is submitted: fully, without the check of a changed
     * amount (the user agreed to the new amount), or not at all (the user chose to pay anew instead
     * of the pending order).
     */
    public enum VerifyCodes {
        Verification("1"), AmountDiffUnValidate("2"), NonVerification("0");

        private final String value;

        VerifyCodes(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The city used while none is chosen: no id and no name.
     */
    public enum CityType {
        DEFAULT("", "");

        private final String id;
        private final String name;

        CityType(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getCityId() {
            return id;
        }

        public String getCode() {
            return id;
        }

        public String getValue() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCityName() {
            return name;
        }
    }

    /**
     * The city used while none is chosen: no code and no name.
     */
    public enum CityTheme {
        DEFAULT("", "");

        private final String cityCode;
        private final String cityName;

        CityTheme(String cityCode, String cityName) {
            this.cityCode = cityCode;
            this.cityName = cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }
    }

    /**
     * The city id used while none is chosen.
     */
    public enum Type {
        DEFAULT("");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
