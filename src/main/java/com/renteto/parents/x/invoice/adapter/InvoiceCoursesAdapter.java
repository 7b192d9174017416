/*
 * Holds its own copy of the course list together with a list of the selected courses. refresh,
 * toggleSelection and selectAll change the selection and then notify the RecyclerView. The screen
 * reads the result back through isAllSelected and getSelectedCourses.
 */
package com.renteto.parents.x.invoice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.InvoiceCoursesResponse.Result.InvoiceCourse;
import com.renteto.parents.common.base.adapter.ListAdapterBase;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Courses that can be invoiced, each with a selection mark. A click is passed to the listener,
 * which toggles the selection; select all selects or clears every course; a refresh clears it.
 */
public class InvoiceCoursesAdapter extends RecyclerView.Adapter<InvoiceCourseViewHolder> {
    private final List<InvoiceCourse> courses = new ArrayList<>();
    /**
     * Courses are matched by equals, through remove and contains.
     */
    private final List<InvoiceCourse> selected = new ArrayList<>();
    private ListAdapterBase.ItemClickListener listener;

    public InvoiceCoursesAdapter(List<InvoiceCourse> data) {
        if (data != null) courses.addAll(data);
    }

    public void setOnItemClickListener(ListAdapterBase.ItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh(List<InvoiceCourse> data) {
        courses.clear();
        // A new list always starts with nothing selected.
        selected.clear();
        if (data != null) courses.addAll(data);
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        InvoiceCourse course = courses.get(position);
        // remove returns true when the course was selected, which unselects it; otherwise the
        // course is added.
        if (!selected.remove(course)) selected.add(course);
        notifyItemChanged(position);
    }

    public void selectAll(boolean all) {
        selected.clear();
        if (all) selected.addAll(courses);
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        // An empty list is never "all selected": with 0 courses and 0 selected this returns false.
        return !courses.isEmpty() && selected.size() == courses.size();
    }

    public ArrayList<InvoiceCourse> getSelectedCourses() {
        // Returns a copy, so the caller cannot change the adapter's selection.
        return new ArrayList<>(selected);
    }

    @Override
    public InvoiceCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoiceCourseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice_course_row, parent, false));
    }

    /**
     * The listener is a raw type, so the unchecked warning is suppressed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final InvoiceCourseViewHolder holder, int position) {
        final InvoiceCourse course = courses.get(position);
        holder.bind(course, position, selected.contains(course));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after rows have moved.
                if (listener != null) listener.onItemClick(course, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
