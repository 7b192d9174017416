/*
 * Shows one day's courses out of a date-keyed map handed in through the fragment arguments,
 * switching between a course list and an empty tip. Dates arrive through
 * displaySelectedDateTimeTable(Date), which only stores the date until the lazily created view is
 * ready; onViewCreatedLazily then renders whatever date is stored, and onDestroyViewLay clears the
 * ready flag so later dates wait for the next view. Clicking a course opens its details by
 * goods_id.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.CurrentDate;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.ui.timetable.adapter.TimeTableAdapter;
import com.renteto.parents.x.ui.timetable.adapter.TimeTableArgs;
import com.renteto.parents.x.ui.timetable.presenter.ChildTimeTablePresenter;
import com.renteto.parents.x.ui.timetable.view.ChildTimeTableView;
import com.renteto.parents.x.ui.timetable.widget.DateSelectorWidget;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChildTimeTableFragment extends BaseMvpLazyFragment<ChildTimeTableView, ChildTimeTablePresenter>
        implements ChildTimeTableView, DateSelectorWidget.OnDateSelectedListener {

    /**
     * Keys are dates written by format below; a key written any other way is never found, and its
     * day shows the empty tip.
     */
    private Map<String, ArrayList<TimeTableResponse.ResultBean.TimeTableCourse>> timeTables;

    private Date displayDate = null;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Bind(R.id.noTimeTableTip)
    TextView noTimeTableTip;

    private TimeTableAdapter timeTableAdapter;

    /**
     * Guards every render: true only between onViewCreatedLazily and onDestroyViewLay, while the
     * bound views exist.
     */
    private boolean isInited = false;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Requires arguments holding a TimeTableArgs.TimeTableMap under CHILD_TIME_TABLE; a null
        // map inside it is replaced with an empty one so lookups never hit null.
        timeTables = ((TimeTableArgs.TimeTableMap) getArguments().getSerializable("CHILD_TIME_TABLE")).getTimeTables();

        if (timeTables == null) {
            timeTables = new HashMap<>();
        }

        _presenter = new ChildTimeTablePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_childtimetable;
    }

    @Override
    protected ChildTimeTablePresenter createPresenter() {
        return new ChildTimeTablePresenter();
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {

        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        displaySelectedDateTimeTable();

        isInited = true;


    }

    private void displaySelectedDateTimeTable() {
        final ArrayList<TimeTableResponse.ResultBean.TimeTableCourse> selectedDateTimeTable = timeTables.get(getDisplayFormattedDate());

        if (selectedDateTimeTable != null && selectedDateTimeTable.size() != 0) {
            noTimeTableTip.setVisibility(View.GONE);
            swipeTarget.setVisibility(View.VISIBLE);

            // The adapter outlives view recreation; later days replace its list instead of
            // building a new adapter, and the click listener reads the course from the adapter so
            // it follows that replacement.
            if (timeTableAdapter == null) {
                timeTableAdapter = new TimeTableAdapter(selectedDateTimeTable);
                timeTableAdapter.setItemClickListener(new TimeTableAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View clickedView, int position, long id) {
                        TimeTableResponse.ResultBean.TimeTableCourse course = timeTableAdapter.getCourse(position);
                        CourseDetailsActivity.startFrom(ChildTimeTableFragment.this, course.goods_id);
                    }
                });
            } else {
                timeTableAdapter.setCourses(selectedDateTimeTable);
            }

            // A recreated RecyclerView starts without an adapter, so the kept adapter is attached
            // again here.
            if (swipeTarget.getAdapter() == null) {
                swipeTarget.setAdapter(timeTableAdapter);
            }

        } else {
            swipeTarget.setVisibility(View.GONE);
            noTimeTableTip.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void displaySelectedDateTimeTable(Date date) {
        this.displayDate = date;
        if (isInited) displaySelectedDateTimeTable();
    }

    private String getDisplayFormattedDate() {
        if (displayDate == null) {
            // Defaults to CurrentDate's date on first use and keeps it, so later renders show the
            // same day until a new date is passed in.
            displayDate = CurrentDate.getInstance().getDate();
        }
        return format.format(displayDate);
    }

    @Override
    public View getScrollableView() {
        return swipeTarget;
    }

    @Override
    public void onDestroyViewLay() {
        super.onDestroyViewLay();
        isInited = false;
    }

}
