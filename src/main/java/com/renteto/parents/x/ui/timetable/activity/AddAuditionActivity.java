/*
 * Lets the user book a trial lesson for one goods item. The start helpers pass goods id, name and
 * a result flag as a serialized extra, routing through login when needed except for the for-result
 * helper. onViewCreated reads them, wires throttled clicks and asks the presenter for lesson
 * plans. The presenter answers through initTimeSelectorWindow with a date list and a map from open
 * date to time slots, which builds two selector popups that update currentDateLesson and the
 * labels. Booking submits currentDateLesson, and on success a dialog either returns result 32 or
 * opens the audition list, finishing this screen and any stored caller.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsWebActivity;
import com.renteto.parents.x.ui.timetable.presenter.AddAuditionPresenter;
import com.renteto.parents.x.ui.timetable.view.AddAuditionView;
import com.renteto.parents.x.ui.timetable.widget.AppointLessonTimeSelectorPopupWindow;
import com.renteto.parents.x.ui.timetable.widget.adapter.LessonTimeSelectorViewHolder;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class AddAuditionActivity extends BaseMvpActivity<AddAuditionView, AddAuditionPresenter> implements AddAuditionView {

    // Calling activity, finished once an audition has been booked; cleared when this screen closes.
    private static Activity callerActivity;

    @Bind(R.id.auditionLessonNameIndicator)
    LinearLayout auditionLessonNameIndicator;
    @Bind(R.id.auditionLessonName)
    TextView auditionLessonName;
    @Bind(R.id.auditionDateIndicator)
    LinearLayout auditionDateIndicator;
    @Bind(R.id.auditionDate)
    TextView auditionDate;
    @Bind(R.id.auditionWeekDate)
    TextView auditionWeekDate;
    @Bind(R.id.auditionDateArea)
    LinearLayout auditionDateArea;
    @Bind(R.id.auditionClockTime)
    TextView auditionClockTime;
    @Bind(R.id.auditionClockTimeArea)
    LinearLayout auditionClockTimeArea;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.audition)
    Button audition;

    private AppointLessonTimeSelectorPopupWindow lessonDateSelectorPopupWindow;
    private AppointLessonTimeSelectorPopupWindow lessonTimeSelectorPopupWindow;
    private TipDialog successDialog;
    private List<GoodsDetailResponse.Result.LessonPlan> dateLessons;
    private Map<String, List<GoodsDetailResponse.Result.LessonPlan>> lessonsTimes;
    private GoodsDetailResponse.Result.LessonPlan currentDateLesson;
    private String goodsId;
    private String goodsName;
    private boolean needResult;

    /**
     * Remembers the activity so it can be finished after a successful booking. It then opens this
     * screen directly when logged in, or otherwise sends the arguments through login with this
     * class as the target.
     */
    public static void startFrom(Activity activity, String goodsId, String goodsName) {
        callerActivity = activity;
        AuditionArgs auditionArgs = new AuditionArgs();
        auditionArgs.goodsId = goodsId;
        auditionArgs.goodsName = goodsName;
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, AddAuditionActivity.class);
            // Stored as a Serializable under this key; onViewCreated reads it back with
            // getSerializableExtra, so the key must match there.
            intent.putExtra("PARCELABLE_ARGUMENTS", auditionArgs);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.activityClass = AddAuditionActivity.class;
            target.payload = auditionArgs;
            LoginActivity.startFrom(activity, target);
        }
    }

    /**
     * Unlike the Activity overload, this one does not touch callerActivity.
     */
    public static void startFrom(Fragment fragment, String goodsId, String goodsName) {
        AuditionArgs auditionArgs = new AuditionArgs();
        auditionArgs.goodsId = goodsId;
        auditionArgs.goodsName = goodsName;
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(fragment.getActivity(), AddAuditionActivity.class);
            intent.putExtra("PARCELABLE_ARGUMENTS", auditionArgs);
            fragment.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.activityClass = AddAuditionActivity.class;
            target.payload = auditionArgs;
            LoginActivity.startFrom(fragment, target);
        }
    }

    /**
     * Skips the login check and always opens this screen. needResult is set so that a confirmed
     * booking returns result code 32 instead of opening the audition list, and request code 25
     * identifies the reply in the fragment's onActivityResult.
     */
    public static void startForResultFrom(Fragment fragment, String goodsId, String goodsName) {
        AuditionArgs auditionArgs = new AuditionArgs();
        auditionArgs.goodsId = goodsId;
        auditionArgs.goodsName = goodsName;
        auditionArgs.needResult = true;
        Intent intent = new Intent(fragment.getActivity(), AddAuditionActivity.class);
        intent.putExtra("PARCELABLE_ARGUMENTS", auditionArgs);
        fragment.startActivityForResult(intent, 25);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_audition;
    }

    @Override
    protected AddAuditionPresenter createPresenter() {
        return new AddAuditionPresenter();
    }

    @Override
    protected void onViewCreated() {
        // Without the extra no goods is known, so the screen toasts and finishes before any view
        // wiring.
        AuditionArgs auditionArgs = (AuditionArgs) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (auditionArgs == null) {
            toastMsg(R.string.toast_load_goods_detail_fail);
            finish();
            return;
        } else {
            goodsId = auditionArgs.goodsId;
            goodsName = auditionArgs.goodsName;
            needResult = auditionArgs.needResult;
        }
        // Each click stream is throttled so that a quick double tap does not open a popup or
        // submit twice.
        addViewSubscription(RxView.clicks(auditionDateArea)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        displayLessonDateSelectorPopupWindow(auditionDateArea);
                    }
                }));

        addViewSubscription(RxView.clicks(auditionClockTimeArea)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Shows the time popup anchored on the date area view; with Gravity.CENTER
                        // the anchor only supplies the window token.
                        displayLessonTimeSelectorPopupWindow(auditionDateArea);
                    }
                }));

        addViewSubscription(RxView.clicks(audition)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // currentDateLesson stays null until lesson plans arrive with at least one
                        // entry, so until then booking is refused with a toast.
                        if (currentDateLesson == null) {
                            toastMsg(R.string.toast_no_audition_course);
                        } else {
                            _presenter.submitAudition(goodsId, currentDateLesson);
                        }
                    }
                }));
        auditionLessonName.setText(goodsName);
        // The popups are built only when this load answers; until then the date and time clicks do
        // nothing because the popup fields are null.
        _presenter.loadLessonPlans(goodsId);
    }

    private void displayLessonDateSelectorPopupWindow(View v) {
        if (lessonDateSelectorPopupWindow != null) {
            lessonDateSelectorPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    private void displayLessonTimeSelectorPopupWindow(View v) {
        if (lessonTimeSelectorPopupWindow != null) {
            lessonTimeSelectorPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void initTimeSelectorWindow(List<GoodsDetailResponse.Result.LessonPlan> dateLessons, Map<String, List<GoodsDetailResponse.Result.LessonPlan>> lessonsTimes) {
        this.dateLessons = dateLessons;
        this.lessonsTimes = lessonsTimes;
        // Keeps the first date's plan as the default selection when the list is non-empty, then
        // rebuilds both popups from the new data.
        if (this.dateLessons.size() != 0) {
            currentDateLesson = this.dateLessons.get(0);
        }
        initTimeSelectorWindow();
    }

    private void initTimeSelectorWindow() {
        // The date popup lists one plan per date. Picking one also reloads the time popup with
        // that date's slots from lessonsTimes, keyed by open_date.
        lessonDateSelectorPopupWindow = new AppointLessonTimeSelectorPopupWindow(visitActivity(), LessonTimeSelectorViewHolder.LessonTimeType.Date);
        lessonDateSelectorPopupWindow.setLessonPlans(dateLessons);
        lessonDateSelectorPopupWindow.setDateListener(new AppointLessonTimeSelectorPopupWindow.DateSelectListener() {
            @Override
            public void onLessonPlanSelected(GoodsDetailResponse.Result.LessonPlan lessonPlan) {
                currentDateLesson = lessonPlan;
                // The time popup already exists when this fires, because it is created below in
                // the same method before either popup can be shown.
                lessonTimeSelectorPopupWindow.setLessonPlans(lessonsTimes.get(lessonPlan.open_date));
                displayCurrentLessonDate();
            }
        });

        lessonTimeSelectorPopupWindow = new AppointLessonTimeSelectorPopupWindow(visitActivity(), LessonTimeSelectorViewHolder.LessonTimeType.Time);
        lessonTimeSelectorPopupWindow.setTimeListener(new AppointLessonTimeSelectorPopupWindow.TimeSelectListener() {
            @Override
            public void onLessonPlanSelected(GoodsDetailResponse.Result.LessonPlan lessonPlan) {
                // A time slot is itself a full lesson plan, so it replaces currentDateLesson and
                // becomes what booking submits.
                currentDateLesson = lessonPlan;
                displayCurrentLessonTime();
            }
        });
        // Fills the time popup with the default date's slots and shows that date, its weekday and
        // its time before the user picks anything.
        lessonTimeSelectorPopupWindow.setLessonPlans(lessonsTimes.get(currentDateLesson.open_date));
        displayCurrentLessonDate();
    }

    @Override
    public void renderNoLessonPlans() {
        // Both labels show a fixed placeholder text when the goods has no lesson plans.
        auditionDate.setText("无内容");
        auditionClockTime.setText("无内容");
    }

    private void displayCurrentLessonDate() {
        auditionDate.setText(currentDateLesson.open_date);
        // Values 1 to 6 select the six labels in order. Anything else, such as 7, 0, or an
        // unparsable string that leaves week at 0, shows the default label; for example, week "3"
        // selects case 3.
        int week = 0;
        try {
            // Integer.valueOf also throws NumberFormatException on a null week, which is caught
            // the same way.
            week = Integer.valueOf(currentDateLesson.week);
        } catch (NumberFormatException ignored) {
        }
        String chinaWeek;
        switch (week) {
            case 1:
                chinaWeek = "周一";
                break;
            case 2:
                chinaWeek = "周二";
                break;
            case 3:
                chinaWeek = "周三";
                break;
            case 4:
                chinaWeek = "周四";
                break;
            case 5:
                chinaWeek = "周五";
                break;
            case 6:
                chinaWeek = "周六";
                break;
            default:
                chinaWeek = "周日";
        }
        auditionWeekDate.setText(chinaWeek);
        // A date change also refreshes the time label, since each date plan carries its own
        // class_time.
        displayCurrentLessonTime();
    }

    private void displayCurrentLessonTime() {
        auditionClockTime.setText(currentDateLesson.class_time);
    }

    @Override
    public void displayAppointSuccessfulWindow() {
        // The dialog is built once and reused on later successes.
        if (successDialog == null) {
            successDialog = new TipDialog.Builder()
                    .context(this)
                    .title(getString(R.string.text_title_add_audition_success))
                    .content(getString(R.string.content_add_audition_success))
                    .confirmText(getString(R.string.text_button_sure))
                    .cancelText(getString(R.string.text_button_retrieve))
                    .listener(new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            // Finishes the stored caller first, which only the Activity start
                            // helper sets. It then either reports result 32 to a for-result caller
                            // or opens the audition list.
                            if (callerActivity != null) {
                                callerActivity.finish();
                            }
                            if (needResult) {
                                setResult(32);
                            } else {
                                MyAuditionsWebActivity.startFrom(visitActivity(), "");
                            }
                            finish();
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancel only closes this screen, without finishing the caller or
                            // setting a result.
                            super.onCancel(dialog);
                            finish();
                        }
                    }).build();
        }
        successDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released once this screen closes for good, so the static field keeps no finished
        // caller alive. A rotation keeps it for the recreated screen.
        if (isFinishing()) {
            callerActivity = null;
        }
    }


    /**
     * Serializable argument bundle; needResult defaults to false, and only startForResultFrom sets
     * it.
     */
    public static class AuditionArgs implements Serializable {
        public String goodsId;
        public String goodsName;
        public boolean needResult=false;
    }

}
