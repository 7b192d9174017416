/*
 * Loads a goods record for the current parent, keeps the lesson plans that start more than two
 * hours from now grouped by open date, and lets the view pick one to book an audition.
 * loadLessonPlans fills goodsDetail and the two collections. submitAudition reads goodsDetail for
 * the campus, address and class name, so a submit does nothing until a load has succeeded. Every
 * failure callback of the load, and a filter that keeps no plans, ends in renderNoLessonPlans.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AuditionParams;
import com.renteto.parents.api.params.GoodsDetailParams;
import com.renteto.parents.api.response.AuditionResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.view.AddAuditionView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class AddAuditionPresenter extends BasePresenter<AddAuditionView> {

    /**
     * Set only in the load success callback; submitAudition checks it for null before building a
     * request.
     */
    private GoodsDetailResponse.Result goodsDetail;
    /**
     * Filled by filterLessonPlans, keyed by the open_date string, with each kept plan appended
     * under its date in response order; handed to the view together with availableLessonPlans.
     */
    private Map<String, List<GoodsDetailResponse.Result.LessonPlan>> lessonPlansByDate = new HashMap<>();
    /**
     * Gets only the first kept plan seen for each date, so its size matches the number of date
     * keys in lessonPlansByDate and it serves as the list of selectable dates.
     */
    private List<GoodsDetailResponse.Result.LessonPlan> availableLessonPlans = new ArrayList<>();

    /**
     * 加载goodsDetail
     */
    public void loadLessonPlans(String goodsId) {
        getView().processingDialog(R.string.toast_loading);
        Subscription loadLessonPlansSub = ParentsApi.getGoodsDetail(new GoodsDetailParams.Builder()
                .parentId(UserSession.getParentId())
                .goodsId(goodsId)
                .build())
                .subscribe(new ApiSubscriber<GoodsDetailResponse>() {
                    @Override
                    public void onSuccess(GoodsDetailResponse goodsDetailResponse) {
                        // Filtering runs before the view is called so the size check below sees
                        // only plans that can still be booked.
                        filterLessonPlans(goodsDetailResponse.result.lessons);
                        AddAuditionPresenter.this.goodsDetail = goodsDetailResponse.result;
                        // An empty list means every plan starts within two hours, is already past,
                        // or could not be parsed.
                        if (availableLessonPlans.size() == 0) {
                            getView().renderNoLessonPlans();
                        } else {
                            getView().initTimeSelectorWindow(availableLessonPlans, lessonPlansByDate);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        getView().renderNoLessonPlans();
                    }

                    @Override
                    public void onResponseOptionFail() {
                        super.onResponseOptionFail();
                        getView().renderNoLessonPlans();
                    }
                });
        addSubscription(loadLessonPlansSub);
    }

    /**
     * 过滤开班日期
     */
    private void filterLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> lessons) {
        // Current time in epoch seconds plus 7200. A plan must start strictly later than that, so
        // at 10:00 a plan opening at 12:00 is dropped and one at 12:01 is kept.
        long currentTime = (Calendar.getInstance().getTime().getTime()) / 1000 + 3600 * 2;
        // The date formatter is given a fixed pattern, so open_date plus the start time must read
        // as year-month-day then hour:minute; parsing uses the default time zone.
        SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        sdf.applyPattern("yyyy-MM-dd HH:mm");
        for (GoodsDetailResponse.Result.LessonPlan lessonPlan : lessons) {
            try {
                String openDate = lessonPlan.open_date;
                String openTime = lessonPlan.class_time;

                long openTimeStamp = 0;
                try {
                    // Only the part of class_time before the first hyphen is used, so a range such
                    // as 09:00-10:30 is parsed as 09:00. A parse failure leaves openTimeStamp at
                    // 0, which is below any currentTime, so that plan is skipped.
                    Date d = sdf.parse(openDate + " " + openTime.split("-")[0]);
                    openTimeStamp = d.getTime() / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (currentTime < openTimeStamp) {
                    //可预约时间 = 当前时间 + 2；
                    if (!lessonPlansByDate.containsKey(lessonPlan.open_date)) {
                        List<GoodsDetailResponse.Result.LessonPlan> openTimes = new ArrayList<>();
                        lessonPlansByDate.put(lessonPlan.open_date, openTimes);
                        availableLessonPlans.add(lessonPlan);
                    }
                    lessonPlansByDate.get(lessonPlan.open_date).add(lessonPlan);
                }
            } catch (Exception e) {
                // Any other exception thrown by one plan, such as from a null class_time, skips
                // only that plan and filtering goes on with the rest.
                e.printStackTrace();
            }
        }
    }

    /**
     * 预约试听课
     */
    public void submitAudition(String goodsId, GoodsDetailResponse.Result.LessonPlan lessonPlan) {
        // Called before a successful load, or with no plan chosen, this returns without a dialog
        // or a request.
        if (goodsDetail != null && lessonPlan != null) {
            getView().processingDialog(R.string.toast_add_audition_updating);
            // The date, time and weekday come from the chosen plan, the campus, address and class
            // name from the stored goods record, and the parent id and phone from the session.
            Subscription submitAuditionSub = ParentsApi.submitAudition(new AuditionParams.Builder()
                    .campusId(goodsDetail.campus_id)
                    .goodsId(goodsId)
                    .address(goodsDetail.address)
                    .auditionDate(lessonPlan.open_date)
                    .auditionTime(lessonPlan.class_time)
                    .className(goodsDetail.name)
                    .parentId(UserSession.getParentId())
                    .phone(UserSession.getPhone())
                    .weekday(lessonPlan.week)
                    .build())
                    .subscribe(new ApiSubscriber<AuditionResponse>() {
                        @Override
                        public void onSuccess(AuditionResponse auditionResponse) {
                            getView().displayAppointSuccessfulWindow();
                        }
                    });
            addSubscription(submitAuditionSub);
        }
    }
}
