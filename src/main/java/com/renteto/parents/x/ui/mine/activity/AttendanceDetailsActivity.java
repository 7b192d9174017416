/*
 * Shows the attendance records of one student for one course. startFrom packs the course name and
 * the goods, student and merchant ids into the intent. onViewCreated reads them, attaches an
 * adapter to a vertical list and asks the presenter to load, passing the current session user id.
 * The presenter answers through refreshAttendanceDetails or displayErrorPage, and retry repeats
 * the same load.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.AttendanceDetailsAdapter;
import com.renteto.parents.x.ui.timetable.presenter.AttendanceDetailsPresenter;
import com.renteto.parents.x.ui.timetable.view.IAttendanceDetailsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

/**
 * 我的课表->考勤具体课程界面
 */
public class AttendanceDetailsActivity extends BaseMvpStatusActivity<IAttendanceDetailsView,AttendanceDetailsPresenter> implements IAttendanceDetailsView{
    @Bind(R.id.rcyAttendance)
    RecyclerView rcyAttendance;
    private String courseName;
    private String goodsId;
    private String studentId;
    private String merchant_id;

    private AttendanceDetailsAdapter adapter;
    /**
     * The student id comes before the goods id in the parameter list, while each is stored under
     * its own key, so callers must follow the signature order.
     */
    public static void startFrom(Activity activity, String courseName, String studentsId,String goodsId,String merchantId) {
        Intent intent =new Intent(activity,AttendanceDetailsActivity.class);
        intent.putExtra("COURSE_NAME",courseName);
        intent.putExtra("GOODS_ID",goodsId);
        intent.putExtra("STUDENT_ID",studentsId);
        intent.putExtra("MERCHANT_ID",merchantId);
        ActivityNavigator.INSTANCE.start(activity,intent);
    }

    @Override
    protected void onViewCreated() {
        courseName=getIntent().getStringExtra("COURSE_NAME");
        goodsId=getIntent().getStringExtra("GOODS_ID");
        studentId=getIntent().getStringExtra("STUDENT_ID");
        merchant_id=getIntent().getStringExtra("MERCHANT_ID");
        rcyAttendance.setLayoutManager(new LinearLayoutManager(this));
        adapter=new AttendanceDetailsAdapter(this);
        rcyAttendance.setAdapter(adapter);
        // Run again here after the extras are read, so the title includes the course name.
        initTitleBar();
        _presenter.loadAttendanceDetails(UserSession.getUserId(),goodsId,studentId,merchant_id);

    }

    @Override
    public void refreshAttendanceDetails(AttendanceDetailsResponse response) {
        statusLayoutManager.showContent();
        // Shows content first, then switches to the empty view when the list has no rows; a
        // non-empty list is handed to the adapter.
        if(!response.result.data.isEmpty()){
            adapter.setData(response.result.data);
        }else {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    protected void initTitleBar() {
            // The title is the course name followed by "-考勤"; a missing extra shows as "null-考勤".
            setTitleCenter(courseName + "-考勤");
        setEmptyIcon(R.mipmap.attendance_empty);
        setEmptyTextNormal("暂时没有该孩子的考勤");
    }

    @Override
    protected void onRetryClick() {
        _presenter.loadAttendanceDetails(UserSession.getUserId(),goodsId,studentId,merchant_id);
    }

    @Override
    protected AttendanceDetailsPresenter createPresenter() {
        return new AttendanceDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_details;
    }
}
