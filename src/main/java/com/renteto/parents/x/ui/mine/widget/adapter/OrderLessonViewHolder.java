/*
 * Fills one lesson row: a month-and-day date badge, the lesson number with its period, a teacher
 * line, and a status text chosen from the class state and the sign status. The constructor binds
 * the four views through ButterKnife before storing label. bindData resets the badge's enabled
 * state and sets its background on every path, so each reused row gets them fresh.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.LessonPlan;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.utils.MonthUtils;

import java.util.Calendar;

public class OrderLessonViewHolder extends BaseViewHolder<LessonPlan> {
    @Bind(R.id.lessonOpenDate)
    TextView lessonOpenDate;
    @Bind(R.id.lessonPeriod)
    TextView lessonPeriod;
    @Bind(R.id.lessonTeacher)
    TextView lessonTeacher;
    @Bind(R.id.finishStatus)
    TextView finishStatus;


    private String label;
    public OrderLessonViewHolder(View itemView, String label) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.label = label;
    }

    @Override
    public void bindData(LessonPlan data, int position) {
        Calendar calendar = Calendar.getInstance();
        // Parses the lesson date with the yyyy_MM_dd format. The zero-based Calendar month goes to
        // MonthUtils.formatMonth, and the day of the month follows on a second line.
        calendar.setTime(DateUtils2.parse(data.getLessonDate(), DateUtils2.DateFormat2.yyyy_MM_dd));
        String dateStr = MonthUtils.formatMonth(calendar.get(Calendar.MONTH), true) + "\n" + calendar.get(Calendar.DAY_OF_MONTH);
        lessonOpenDate.setText(dateStr);

        // The badge starts disabled; only the pending and attended cases in the second branch
        // enable it.
        lessonOpenDate.setEnabled(false);
        // For lesson number 3 this reads 第3课时 followed by a space and the period.
        lessonPeriod.setText("第" + data.getLessonNumber() + "课时 " + data.getPeriod());
        // A null or empty teacher name shows a to-be-decided placeholder instead of the name.
        if (TextUtils.isEmpty(data.getTeacherName())) {
            lessonTeacher.setText("老师：待定");
        } else {
            lessonTeacher.setText("主讲:" + " " + data.getTeacherName());
        }

/**
 *   0未报名 1报名 2签到 3未签到  4退班  5转班

 */
        lessonOpenDate.setEnabled(false);
        // Class state "1" always paints the badge grey and changes only the status text; sign
        // statuses 1 and 3 both read as not attended.
        if ("1".equals(data.getClassState())) {
            lessonOpenDate.setBackgroundColor(Color.parseColor("#999999"));
            switch (data.getSignStatus()) {
                case 0:
                    finishStatus.setText("未报名");
                    break;
                case 1:
                    finishStatus.setText("未上课");
                    lessonOpenDate.setEnabled(false);
                    break;
                case 2:
                    finishStatus.setText("已上课");
                    lessonOpenDate.setEnabled(false);
                    break;
                case 3:
                    finishStatus.setText("未上课");
                    break;
                case 4:
                    finishStatus.setText("已退班");
                    break;
                case 5:
                    finishStatus.setText("已转班");
                    break;
            }
        } else {
            // Any other class state colours the badge by sign status: 1 takes the pending colour
            // and 2 red, both enabled; 4 and 5 are grey; anything else, including 0 and 3, is red
            // with an empty status.
            switch (data.getSignStatus()) {
                case 1:
                    finishStatus.setText("待上课");
                    lessonOpenDate.setBackgroundColor(AppColors.PENDING_LESSON_COLOR);
                    lessonOpenDate.setEnabled(true);
                    break;
                case 2:
                    finishStatus.setText("已上课");
                    lessonOpenDate.setBackgroundColor(Color.parseColor("#ca2729"));
                    lessonOpenDate.setEnabled(true);
                    break;
                case 4:
                    finishStatus.setText("已退班");
                    lessonOpenDate.setBackgroundColor(Color.parseColor("#999999"));
                    break;
                case 5:
                    finishStatus.setText("已转班");
                    lessonOpenDate.setBackgroundColor(Color.parseColor("#999999"));
                    break;
                default:
                    finishStatus.setText("");
                    lessonOpenDate.setBackgroundColor(Color.parseColor("#ca2729"));
                    break;
            }
        }
    }
}
