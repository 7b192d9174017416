/*
 * Popup for picking a lesson plan when booking an audition, working in either a date mode or a
 * time mode that is fixed at construction. The caller passes plans through setLessonPlans,
 * registers the listener for that mode, then shows the window, which attaches the adapter and dims
 * the activity. Tapping a row marks it as selected in the adapter and reports the plan to that
 * mode's listener. OK only dismisses the window, and the dismiss listener set in otherAttrs
 * restores the background.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.widget.adapter.LessonTimeSelectorAdapter;
import com.renteto.parents.x.ui.timetable.widget.adapter.LessonTimeSelectorViewHolder;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.List;

/**
 * Description: 预约试听选择课时
 */
public class AppointLessonTimeSelectorPopupWindow extends BasePopupWindow2 {

    @Bind(R.id.lessonPlanCounter)
    TextView lessonPlanCounter;
    @Bind(R.id.lessonPlans)
    ListView lessonPlans;
    @Bind(R.id.ok)
    TextView ok;

    private DateSelectListener dateListener;
    private TimeSelectListener timeListener;
    private LessonTimeSelectorAdapter lessonPlanAdapter;
    /**
     * Decides which listener a row tap reports to: Date uses dateListener, Time uses timeListener.
     */
    private LessonTimeSelectorViewHolder.LessonTimeType timeSlotType;

    public AppointLessonTimeSelectorPopupWindow(Activity activity, LessonTimeSelectorViewHolder.LessonTimeType timeSlotType) {
        super(activity);
        this.timeSlotType = timeSlotType;
    }

    @Override
    protected int getWindowWidth() {
        // Width is 23/36 of the screen width; on a 1080-pixel-wide screen that is 1080*23/36 =
        // 690.
        return ScreenUtils2.getScreenWidth(baseActivity) * 23 / 36;
    }

    @Override
    protected int getWindowHeight() {
        // Height keeps a 23:28 width-to-height ratio: a width of 690 gives 690*28/23 = 840, with
        // integer division dropping any remainder.
        return getWindowWidth() * 28 / 23;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_appoint_time_selector;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Binding has to come first, because the annotated fields stay null until ButterKnife
        // fills them from contentView.
        ButterKnife.bind(this, contentView);
        lessonPlans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is recorded before the listener is notified, so the adapter
                // already shows the new row when it runs. The listener for the current type must
                // be set beforehand, or the call reaches a null reference.
                lessonPlanAdapter.setSelectedPosition(position);
                switch (timeSlotType) {
                    case Date:
                        dateListener.onLessonPlanSelected((GoodsDetailResponse.Result.LessonPlan) parent.getAdapter().getItem(position));
                        break;
                    case Time:
                        timeListener.onLessonPlanSelected((GoodsDetailResponse.Result.LessonPlan) parent.getAdapter().getItem(position));
                        break;
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only closes the window, since each pick was already reported when its row was
                // tapped.
                dismiss();
            }
        });
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.WindowPopupAnimationStyle);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming that showAtLocation applies.
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });
    }

    public void setDateListener(DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    public void setTimeListener(TimeSelectListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> timeSpans) {
        // The first call builds the adapter with the window's type. Later calls pass the new list
        // to that same adapter instead of replacing it, so an adapter already attached to the list
        // keeps serving it.
        if (lessonPlanAdapter == null) {
            lessonPlanAdapter = new LessonTimeSelectorAdapter(timeSpans, timeSlotType);
        } else {
            lessonPlanAdapter.updateLessonPlans(timeSpans);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The adapter is attached only while the list has none, so later shows reuse it.
        if (lessonPlans.getAdapter() == null) {
            lessonPlans.setAdapter(lessonPlanAdapter);
        }
        super.showAtLocation(parent, gravity, x, y);
        // The activity is dimmed after the popup appears; the dismiss listener resets it.
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
    }

    /**
     * Both listener interfaces share one signature, and which one fires depends only on
     * timeSlotType.
     */
    public interface DateSelectListener {
        void onLessonPlanSelected(GoodsDetailResponse.Result.LessonPlan lessonPlan);
    }

    public interface TimeSelectListener {
        void onLessonPlanSelected(GoodsDetailResponse.Result.LessonPlan lessonPlan);
    }
}
