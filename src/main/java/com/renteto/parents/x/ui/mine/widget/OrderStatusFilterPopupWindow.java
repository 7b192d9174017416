/*
 * Builds its filter options into a shared panel layout. onViewCreated hides the date row and
 * counter, adds a child list and two radio groups from code and label pairs, and wires reset and
 * confirm. The chosen child is kept in selected: setStudents keeps it only while it is still
 * listed, and select changes it and redraws the rows. Confirm closes the window and passes the
 * child (null for none) and the two checked codes, each 0 when nothing is checked, to the
 * listener.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.widget.adapter.OrderFilterChildAdapter;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.List;

/**
 * Bottom panel that filters the orders: by child (a tap on the chosen child clears it), by order
 * status and by kind of goods. "确定" reports the choice, "重置" clears it.
 */
public class OrderStatusFilterPopupWindow extends BasePopupWindow2 {
    /**
     * Each pair is the code reported to the listener and the label shown; the codes are not in
     * numeric order.
     */
    private static final String[][] ORDER_STATUSES = {{"0", "全部"}, {"1", "待付款"}, {"7", "待评价"},
            {"2", "已付款"}, {"5", "已取消"}};
    /**
     * The same code and label pairs, for the kind of goods.
     */
    private static final String[][] GOODS_TYPES = {{"0", "全部"}, {"1", "班课"}, {"2", "一对一"}};

    private LinearLayout childRows;
    private RadioGroup orderStatus;
    private RadioGroup goodsType;
    private OrderFilterChildAdapter childAdapter;
    /**
     * The chosen child, or null; compared by reference when a row is tapped.
     */
    private StudentsResponse.Student selected;
    private FilterSelectListener listener;

    public OrderStatusFilterPopupWindow(Activity activity, List<StudentsResponse.Student> students, FilterSelectListener listener) {
        super(activity);
        this.listener = listener;
        // setStudents fills childRows, so it relies on onViewCreated having built it by this
        // point.
        setStudents(students);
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
        view.findViewById(R.id.filterDateRow).setVisibility(View.GONE);
        view.findViewById(R.id.filterCounter).setVisibility(View.GONE);
        LinearLayout options = (LinearLayout) view.findViewById(R.id.filterOptions);
        TextView childTitle = new TextView(view.getContext());
        childTitle.setText("孩子");
        options.addView(childTitle);
        childRows = new LinearLayout(view.getContext());
        childRows.setOrientation(LinearLayout.VERTICAL);
        options.addView(childRows);
        // addChoices returns the group it adds, which is kept so the checked code can be read
        // later.
        orderStatus = CourseFilterPopupWindow.addChoices(options, "订单状态", ORDER_STATUSES);
        goodsType = CourseFilterPopupWindow.addChoices(options, "课程类型", GOODS_TYPES);
        view.findViewById(R.id.filterReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the chosen child and both groups, but leaves the window open and does not
                // notify the listener.
                select(null);
                orderStatus.clearCheck();
                goodsType.clearCheck();
            }
        });
        view.findViewById(R.id.filterConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before the callback, so the listener finds the window already dismissed.
                dismiss();
                if (listener != null) {
                    listener.onFilterSelected(selected, valueOf(orderStatus), valueOf(goodsType));
                }
            }
        });
    }

    private static int valueOf(RadioGroup group) {
        String value = CourseFilterPopupWindow.checkedValue(group);
        // No checked option yields 0, the same code as the first option of each group. Example:
        // checking the "7" option yields 7.
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** Lists the children; the chosen one stays chosen if it is still among them. */
    public void setStudents(List<StudentsResponse.Student> students) {
        // A new adapter is made on each call; the old rows are removed below and rebuilt.
        childAdapter = new OrderFilterChildAdapter(students);
        // Example: if the chosen child is not in the new list, or the list is null, the choice is
        // cleared before the rows are drawn.
        if (selected != null && (students == null || !students.contains(selected))) {
            selected = null;
        }
        childAdapter.setSelectedStudent(selected);
        childRows.removeAllViews();
        for (int i = 0; i < childAdapter.getCount(); i++) {
            final StudentsResponse.Student student = childAdapter.getItem(i);
            View row = childAdapter.getView(i, null, childRows);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared by reference: tapping the chosen child clears the choice, and
                    // tapping any other child replaces it.
                    select(student == selected ? null : student);
                }
            });
            childRows.addView(row);
        }
    }

    private void select(StudentsResponse.Student student) {
        selected = student;
        childAdapter.setSelectedStudent(student);
        for (int i = 0; i < childRows.getChildCount(); i++) {
            // Each row already in childRows is passed back to getView, so the existing rows are
            // redrawn for the new choice instead of new ones being added.
            childAdapter.getView(i, childRows.getChildAt(i), childRows);
        }
    }

    public interface FilterSelectListener {
        /**
         * student is null when no child is chosen; the two ints are codes from the tables above, 0
         * when nothing is checked.
         */
        void onFilterSelected(StudentsResponse.Student student, int orderStatus, int goodsType);
    }
}
