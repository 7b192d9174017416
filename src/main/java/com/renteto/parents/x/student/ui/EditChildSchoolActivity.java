/*
 * Collects a child's school name and returns it as the CHILD_SCHOOL extra with result code 38, for
 * request code 37. With VALUE_ONLY true, non-blank text goes straight back. Otherwise a Student
 * from the CHILD extra is prefilled, and EditChildSchoolPresenter.editSchoolName submits a changed
 * name before setSuccessResult returns it.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.child.EditChildSchoolPresenter;
import com.renteto.parents.x.student.view.EditChildSchoolView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class EditChildSchoolActivity extends BaseMvpActivity<EditChildSchoolView, EditChildSchoolPresenter> implements EditChildSchoolView {
    EditText childSchool;
    private StudentsResponse.Student student;

    /**
     * valueOnly false adds no CHILD extra, so the screen finishes at once with an error toast.
     */
    public static void startFrom(Activity activity, boolean valueOnly) {
        Intent intent = new Intent(activity, EditChildSchoolActivity.class);
        intent.putExtra("VALUE_ONLY", valueOnly);
        activity.startActivityForResult(intent, 37);
    }

    public static void startFrom(Activity activity, StudentsResponse.Student student) {
        Intent intent = new Intent(activity,EditChildSchoolActivity.class);
        new ExtrasBuilder().put("CHILD",student).applyTo(intent);
        activity.startActivityForResult(intent, 37);
    }

    @Override
    protected EditChildSchoolPresenter createPresenter() {
        return new EditChildSchoolPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_childschool;
    }

    @Override
    protected void onViewCreated() {
        childSchool = (EditText) findViewById(R.id.childSchool);

        // Edit mode needs the student; finishing before the listener is attached keeps the later
        // student_school_name and id reads from meeting null.
        if (!getIntent().getBooleanExtra("VALUE_ONLY", false)) {
            student = getIntent().getParcelableExtra("CHILD");
            if (student == null) {
                toastMsg(R.string.toast_error_child);
                finish();
                return;
            }
            childSchool.setText(student.student_school_name);
        }

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name made only of spaces counts as empty, e.g. "  " becomes "" and is refused;
                // a name with inner spaces is kept and returned unchanged, spaces included.
                if (TextUtils.isEmpty(childSchool.getText().toString().replace(" ", ""))) {
                    toastMsg(R.string.toast_empty_child_school);
                } else if (getIntent().getBooleanExtra("VALUE_ONLY", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("CHILD_SCHOOL", childSchool.getText().toString());
                    setResult(38, intent);
                    finish();
                } else if (childSchool.getText().toString().equals(student.student_school_name)) {
                    toastMsg(R.string.toast_nothing_changed);
                } else {
                    _presenter.editSchoolName(student.id, childSchool.getText().toString());
                }
            }
        });
    }

    @Override
    public void setSuccessResult() {
        Intent intent = new Intent();
        intent.putExtra("CHILD_SCHOOL", childSchool.getText().toString());
        setResult(38, intent);
        finish();
    }
}
