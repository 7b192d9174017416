/*
 * Keeps its own list of Student references and redraws through notifyDataSetChanged whenever
 * setChildren, setSelectedStudent or setDefault changes what the rows show. Rows are built in code
 * on first use and then recycled, with the name at child index 0 and the mark at index 1. The mode
 * is fixed at construction. Select-only rows compare ids with selectedStudent. In the other mode
 * each row reads its child's is_default and hands a tapped child to the listener.
 */
package com.renteto.parents.x.student.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentsResponse.Student;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's children, one row each: name, and either a selection mark (when picking a child)
 * or a "default" switch that reports a new default child to the listener.
 */
public class ChildrenAdapter extends BaseAdapter {
    /**
     * Filled by addAll, so the caller can change its list without touching the rows. The Student
     * objects are shared, though, so setDefault's writes to is_default reach the caller's objects
     * too.
     */
    private final List<Student> children = new ArrayList<>();
    private final boolean selectOnly;
    private final DefaultChangeListener listener;
    /**
     * Matched by id, not by object, so a different Student with the same id still marks its row.
     */
    private Student selectedStudent;

    public interface DefaultChangeListener {
        void onDefaultChange(Student student);
    }

    public ChildrenAdapter(List<Student> children, boolean selectOnly, Student selectedStudent, DefaultChangeListener listener) {
        // A null list leaves the adapter empty.
        if (children != null) this.children.addAll(children);
        this.selectOnly = selectOnly;
        this.selectedStudent = selectedStudent;
        this.listener = listener;
    }

    public void setChildren(List<Student> children) {
        this.children.clear();
        if (children != null) this.children.addAll(children);
        notifyDataSetChanged();
    }

    public void setSelectedStudent(Student student) {
        this.selectedStudent = student;
        notifyDataSetChanged();
    }

    /**
     * Makes the given child the only default one.
     */
    public void setDefault(Student student) {
        for (Student child : children) {
            // Only a child whose id equals student.id gets "1", and a child with a null id always
            // gets "0". Example: ids A, B, C with student B give 0, 1, 0. If no id matches, every
            // child ends up "0".
            child.is_default = child.id != null && child.id.equals(student.id) ? "1" : "0";
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return children.size();
    }

    @Override
    public Object getItem(int position) {
        return children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView name, mark;
        if (convertView == null) {
            int pad = Math.round(14 * parent.getResources().getDisplayMetrics().density);
            row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            name = new TextView(parent.getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mark = new TextView(parent.getContext());
            // Width 0 with weight 1 gives the name all the space the mark leaves, which keeps the
            // mark at the row's end.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(mark);
        } else {
            // A recycled row was built by the branch above, so its children sit at these indexes;
            // changing that layout means changing these too.
            row = (LinearLayout) convertView;
            name = (TextView) row.getChildAt(0);
            mark = (TextView) row.getChildAt(1);
        }
        final Student child = children.get(position);
        name.setText(child.name);
        if (selectOnly) {
            // With no selection, or a selected student without an id, no row is marked.
            boolean selected = selectedStudent != null && selectedStudent.id != null && selectedStudent.id.equals(child.id);
            mark.setText(selected ? "✓" : "");
            mark.setOnClickListener(null);
            mark.setClickable(false);
        } else {
            boolean isDefault = "1".equals(child.is_default);
            mark.setText(isDefault ? "默认" : "设为默认");
            mark.setTextColor(isDefault ? Color.parseColor("#ff8a00") : Color.GRAY);
            // A new listener on each bind captures this position's child, so a recycled row never
            // reports the child it showed before.
            mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the tap; the flags change when setDefault is called.
                    if (listener != null) listener.onDefaultChange(child);
                }
            });
        }
        return row;
    }
}
