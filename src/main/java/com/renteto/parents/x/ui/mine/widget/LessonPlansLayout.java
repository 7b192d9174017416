/*
 * Summarises a course's lesson schedule: first start, last end, lesson count, summed lesson time
 * and a list of the lessons. The constructor inflates its own layout into this view and binds the
 * fields. renderLessonPlans then fills them from LessonPlan entries and hands the lessons to an
 * OrderLessonAdapter, or hides the view when the list is empty and defaultShow is false.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.LessonPlan;
import com.renteto.parents.x.ui.mine.widget.adapter.OrderLessonAdapter;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.x.widget.FixedListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonPlansLayout extends LinearLayout {
    @Bind(R.id.lessonOpenDate)
    TextView lessonOpenDate;
    @Bind(R.id.lessonEndDate)
    TextView lessonEndDate;
    @Bind(R.id.totalLessons)
    TextView totalLessons;
    @Bind(R.id.lessonPlansList)
    FixedListView lessonPlansList;
    @Bind(R.id.totalLessonTimes)
    TextView totalLessonTimes;
    private ConfirmLessonDelegate confirmLessonDelegate;

    public interface ConfirmLessonDelegate {
    }

    public LessonPlansLayout(Context context) {
        this(context, null);
    }

    public LessonPlansLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonPlansLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_lesson_base_info, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void renderLessonPlans(List<LessonPlan> lessonPlans, final String courseName, boolean defaultShow) {
        // && binds tighter than ||, so this reads as (non-null and non-empty) or defaultShow. With
        // defaultShow true and a null or empty list, the date texts are left as they were, the
        // count shows 0 and the time shows 0 hours 0 minutes.
        if (lessonPlans != null && lessonPlans.size() != 0 || defaultShow) {
            if (lessonPlans == null) {
                lessonPlans = new ArrayList<>();
            }
            //课程开始时间
            LessonPlan firstLesson = lessonPlans.isEmpty() ? null : lessonPlans.get(0);
            // The first and last entries are taken as given, without sorting. Each lessonTime must
            // contain '-': the start is the part before it here and the end the part after it
            // below, and with no '-' index 1 throws.
            if (firstLesson != null && firstLesson.getLessonTime() != null) {
                lessonOpenDate.setText(firstLesson.getLessonDate() + " " + firstLesson.getLessonTime().split("-")[0]);
            }
            //课程结束时间
            LessonPlan endLesson = lessonPlans.isEmpty() ? null : lessonPlans.get(lessonPlans.size() - 1);
            if (endLesson != null && endLesson.getLessonTime() != null) {
                lessonEndDate.setText(endLesson.getLessonDate() + " " + endLesson.getLessonTime().split("-")[1]);
            }
            //总课时
            totalLessons.setText("共" + lessonPlans.size() + "课时");
            //总时长
            List<LessonPlan> sourceList = new ArrayList<>();
            float totalMillis = 0;
            // Lessons with an empty lessonTime add nothing to the total but still go into the
            // list. Each lessonDate plus time part is parsed with the same format, and end minus
            // start is added in milliseconds.
            for (LessonPlan plan : lessonPlans) {
                if (!TextUtils.isEmpty(plan.getLessonTime())) {
                    Date dateStart = DateUtils2.parse(plan.getLessonDate() + " " + plan.getLessonTime().split("-")[0], DateUtils2.DateFormat2.yyyy_MM_dd__HH___mm);
                    Date dateEnd = DateUtils2.parse(plan.getLessonDate() + " " + plan.getLessonTime().split("-")[1], DateUtils2.DateFormat2.yyyy_MM_dd__HH___mm);
                    totalMillis += dateEnd.getTime() - dateStart.getTime();
                }
                //课程列表
                sourceList.add(plan);
            }
            // Example: lessons of 90 and 45 minutes sum to 8,100,000 ms, so totalMinute is 135 and
            // totalHour is 2. remainingMinutes is (8100 - 7200) / 60 = 15, shown as 2 hours 15
            // minutes.
            int totalMinute = (int) totalMillis / 1000 / 60;
            //小时
            int totalHour = totalMinute / 60;
            //分钟
            int remainingMinutes = (int) ((totalMillis / 1000 - totalHour * 60 * 60) / 60);
            totalLessonTimes.setText(totalHour + "小时" + remainingMinutes + "分");
            lessonPlansList.setAdapter(new OrderLessonAdapter(sourceList, courseName));
        } else {
            setVisibility(GONE);
        }
    }

    private void initViews() {
        lessonPlansList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // item clicks are not handled
            }
        });
    }

    public void setConfirmLessonDelegate(ConfirmLessonDelegate confirmLessonDelegate) {
        this.confirmLessonDelegate = confirmLessonDelegate;
    }
}
