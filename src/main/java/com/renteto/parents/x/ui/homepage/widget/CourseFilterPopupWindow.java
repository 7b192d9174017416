/*
 * Builds the filter panel's widgets at runtime and converts between them and a CourseFilter.
 * onViewCreated adds seven check boxes and three radio groups to the layout's option container,
 * then wires "重置" and "确定". setCourseFilter pushes a filter into the widgets and readFilter pulls
 * one back out; the current field links the two by carrying isShow and typeCode, which have no
 * widget. Confirm stores the read filter as current, dismisses the panel and passes the filter to
 * onConfirm, which subclasses can replace.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow2;

/**
 * Drop-down panel of the course filters: yes/no options (audition, worry-free refund, transfer,
 * open class, continuous sign-up, packages, privileges) and single choices (week day, class
 * time, price region). "确定" reports the filter, "重置" clears the panel.
 */
public class CourseFilterPopupWindow extends BasePopupWindow2 {
    /**
     * Each entry is {value, label}: the label is shown on the button and the value is what
     * readFilter reports, so choosing "周三" gives classWeek "3".
     */
    static final String[][] WEEK_DAYS = {{"1", "周一"}, {"2", "周二"}, {"3", "周三"}, {"4", "周四"},
            {"5", "周五"}, {"6", "周六"}, {"7", "周日"}};
    static final String[][] CLASS_TIMES = {{"1", "上午"}, {"2", "下午"}, {"3", "晚上"}};
    /**
     * Price values are passed on as their literal range text, for example "500-1000".
     */
    static final String[][] PRICE_REGIONS = {{"0-500", "500以下"}, {"500-1000", "500-1000"},
            {"1000-2000", "1000-2000"}, {"2000-", "2000以上"}};

    private CheckBox audition;
    private CheckBox retreatRule;
    private CheckBox transfer;
    private CheckBox openClass;
    private CheckBox continuousSignUp;
    private CheckBox packages;
    private CheckBox privileges;
    private RadioGroup classWeek;
    private RadioGroup classTime;
    private RadioGroup priceRegion;
    private TextView counter;
    protected View dateRow;
    protected TextView dateView;
    /**
     * The filter last shown or confirmed. readFilter and reset copy isShow and typeCode from it,
     * so those two conditions survive every edit made in the panel.
     */
    private CourseFilter current;
    private CourseFilterCallback callback;

    public CourseFilterPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_filter_panel;
    }

    @Override
    protected void onViewCreated(View view) {
        // Widgets are added in call order, so the seven switches appear above the three choice
        // rows in this sequence.
        LinearLayout options = (LinearLayout) view.findViewById(R.id.filterOptions);
        audition = addSwitch(options, "可试听");
        retreatRule = addSwitch(options, "放心退");
        transfer = addSwitch(options, "续费转班");
        openClass = addSwitch(options, "已开班");
        continuousSignUp = addSwitch(options, "连报优惠");
        packages = addSwitch(options, "课程套餐");
        privileges = addSwitch(options, "优惠活动");
        classWeek = addChoices(options, "上课星期", WEEK_DAYS);
        classTime = addChoices(options, "上课时段", CLASS_TIMES);
        priceRegion = addChoices(options, "价格区间", PRICE_REGIONS);
        counter = (TextView) view.findViewById(R.id.filterCounter);
        dateRow = view.findViewById(R.id.filterDateRow);
        dateView = (TextView) view.findViewById(R.id.filterDate);
        // The date row is hidden here; a subclass that offers a class date makes it visible after
        // calling this method.
        dateRow.setVisibility(View.GONE);
        view.findViewById(R.id.filterReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset keeps isShow and typeCode because the panel has no controls for them,
                // clears every other condition, and reports nothing until confirm is tapped.
                CourseFilter cleared = new CourseFilter();
                if (current != null) {
                    cleared.isShow = current.isShow;
                    cleared.typeCode = current.typeCode;
                }
                setCourseFilter(cleared);
            }
        });
        view.findViewById(R.id.filterConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseFilter filter = readFilter();
                // current is updated before onConfirm runs, so a later reset or readFilter starts
                // from the confirmed filter.
                current = filter;
                dismiss();
                onConfirm(filter);
            }
        });
    }

    /** Reports the confirmed filter; panels with another listener override it. */
    protected void onConfirm(CourseFilter filter) {
        if (callback != null) {
            callback.onFilter(filter);
        }
    }

    public void setCallback(CourseFilterCallback callback) {
        this.callback = callback;
    }

    public void setCourseCounter(int count) {
        // A count of 12, for example, shows "共12门课程".
        counter.setText("共" + count + "门课程");
    }

    /** Shows the given filter in the panel; null clears it. */
    public void setCourseFilter(CourseFilter filter) {
        // A null filter becomes an empty one, which unchecks every box and clears every choice.
        // Only the exact string "1" checks a box.
        current = filter == null ? new CourseFilter() : filter;
        audition.setChecked("1".equals(current.audition));
        retreatRule.setChecked("1".equals(current.retreatRule));
        transfer.setChecked("1".equals(current.transfer));
        openClass.setChecked("1".equals(current.openClass));
        continuousSignUp.setChecked("1".equals(current.continuousSignUp));
        packages.setChecked("1".equals(current.packages));
        privileges.setChecked("1".equals(current.privileges));
        check(classWeek, current.classWeek);
        check(classTime, current.classTime);
        check(priceRegion, current.priceRegion);
    }

    private CourseFilter readFilter() {
        CourseFilter filter = new CourseFilter();
        if (current != null) {
            filter.isShow = current.isShow;
            filter.typeCode = current.typeCode;
        }
        // An unchecked box gives null rather than "0", so it drops out of toString and compares
        // equal to an empty filter.
        filter.audition = audition.isChecked() ? "1" : null;
        filter.retreatRule = retreatRule.isChecked() ? "1" : null;
        filter.transfer = transfer.isChecked() ? "1" : null;
        filter.openClass = openClass.isChecked() ? "1" : null;
        filter.continuousSignUp = continuousSignUp.isChecked() ? "1" : null;
        filter.packages = packages.isChecked() ? "1" : null;
        filter.privileges = privileges.isChecked() ? "1" : null;
        filter.classWeek = checkedValue(classWeek);
        filter.classTime = checkedValue(classTime);
        filter.priceRegion = checkedValue(priceRegion);
        return filter;
    }

    public static CheckBox addSwitch(LinearLayout options, String label) {
        CheckBox checkBox = new CheckBox(options.getContext());
        checkBox.setText(label);
        options.addView(checkBox);
        return checkBox;
    }

    /**
     * A titled row of choices; each choice is {value, label}. "重置" clears the choice.
     */
    public static RadioGroup addChoices(LinearLayout options, String title, String[][] choices) {
        // Used for the three choice rows. Each call appends a title and a horizontal group to the
        // container and returns the group for later reads.
        Context context = options.getContext();
        TextView titleView = new TextView(context);
        titleView.setText(title);
        // Padding is in pixels: 16 above the title and 4 below it.
        titleView.setPadding(0, 16, 0, 4);
        options.addView(titleView);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(LinearLayout.HORIZONTAL);
        for (String[] choice : choices) {
            RadioButton button = new RadioButton(context);
            button.setText(choice[1]);
            // The tag holds the value that checkedValue returns; the text is only the label.
            button.setTag(choice[0]);
            // Each button needs its own id so that RadioGroup keeps a single choice and check can
            // select a button by id.
            button.setId(View.generateViewId());
            group.addView(button);
        }
        options.addView(group);
        return group;
    }

    public static String checkedValue(RadioGroup group) {
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        // If no view matches the checked id, the group has no choice and null is returned, just as
        // for an unchecked box.
        return checked == null ? null : (String) checked.getTag();
    }

    public static void check(RadioGroup group, String value) {
        // Clearing first means a null or unmatched value leaves nothing checked. For example,
        // classTime "2" checks "下午" and "9" checks nothing.
        group.clearCheck();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (value != null && value.equals(child.getTag())) {
                group.check(child.getId());
            }
        }
    }

    public interface CourseFilterCallback {
        void onFilter(CourseFilter filter);
    }

    /**
     * The course conditions of a search; "1" marks a yes/no condition that is required, null
     * one that is not.
     */
    public static class CourseFilter implements Parcelable, Cloneable {
        public String audition;
        public String retreatRule;
        public String transfer;
        public String openClass;
        public String continuousSignUp;
        public String isShow;
        public String classWeek;
        public String classTime;
        public String packages;
        public String priceRegion;
        public String privileges;
        public String typeCode;

        public CourseFilter() {
        }

        /**
         * Reads the twelve strings in the same order writeToParcel writes them. Reordering one
         * side without the other shifts every later field.
         */
        protected CourseFilter(Parcel in) {
            audition = in.readString();
            retreatRule = in.readString();
            transfer = in.readString();
            openClass = in.readString();
            continuousSignUp = in.readString();
            isShow = in.readString();
            classWeek = in.readString();
            classTime = in.readString();
            packages = in.readString();
            priceRegion = in.readString();
            privileges = in.readString();
            typeCode = in.readString();
        }

        /**
         * Makes a shallow copy. All fields are immutable Strings, so the copy can be changed
         * without affecting the original.
         */
        public CourseFilter copy() throws CloneNotSupportedException {
            return (CourseFilter) super.clone();
        }

        @Override
        public boolean equals(Object obj) {
            // Equality compares the toString forms, so null and empty fields count as the same and
            // only fields with text matter; hashCode uses the same string to stay consistent.
            return obj instanceof CourseFilter && toString().equals(obj.toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            // Only non-empty fields appear, in this fixed order. For example, audition "1" with
            // classWeek "3" gives "audition=1;classWeek=3;".
            return part("audition", audition) + part("retreatRule", retreatRule) + part("transfer", transfer)
                    + part("openClass", openClass) + part("continuousSignUp", continuousSignUp) + part("isShow", isShow)
                    + part("classWeek", classWeek) + part("classTime", classTime) + part("packages", packages)
                    + part("priceRegion", priceRegion) + part("privileges", privileges) + part("typeCode", typeCode);
        }

        private static String part(String name, String value) {
            return TextUtils.isEmpty(value) ? "" : name + "=" + value + ";";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(audition);
            dest.writeString(retreatRule);
            dest.writeString(transfer);
            dest.writeString(openClass);
            dest.writeString(continuousSignUp);
            dest.writeString(isShow);
            dest.writeString(classWeek);
            dest.writeString(classTime);
            dest.writeString(packages);
            dest.writeString(priceRegion);
            dest.writeString(privileges);
            dest.writeString(typeCode);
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
}
