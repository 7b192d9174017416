/*
 * Collects a child's phone number and returns it to the caller, in one of two modes set by the
 * launching intent. With EDIT_PHONE_ONLY true, a checked number goes straight back as the
 * CHILD_PHONE extra with result code 40. Otherwise a Student from the CHILD extra is prefilled,
 * EditChildPhonePresenter.editPhone submits the change, and setSuccessResult then returns the same
 * extra and code.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.child.EditChildPhonePresenter;
import com.renteto.parents.x.student.view.EditChildPhoneView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class EditChildPhoneActivity extends BaseMvpActivity<EditChildPhoneView, EditChildPhonePresenter> implements EditChildPhoneView {
    XEditText childPhone;
    private StudentsResponse.Student student;

    /**
     * With phoneOnly false no CHILD extra is added, so onViewCreated takes the edit path, finds no
     * student and finishes with an error toast.
     */
    public static void startFrom(Activity activity, boolean phoneOnly) {
        Intent intent = new Intent(activity, EditChildPhoneActivity.class);
        intent.putExtra("EDIT_PHONE_ONLY", phoneOnly);
        activity.startActivityForResult(intent, 39);
    }

    /**
     * EDIT_PHONE_ONLY is absent here and reads as false, so the student path runs.
     */
    public static void startFrom(Activity activity, StudentsResponse.Student student) {
        Intent intent = new Intent(activity, EditChildPhoneActivity.class);
        new ExtrasBuilder().put("CHILD", student).applyTo(intent);
        activity.startActivityForResult(intent, 39);
    }

    @Override
    protected EditChildPhonePresenter createPresenter() {
        return new EditChildPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_childphone;
    }

    @Override
    protected void onViewCreated() {
        childPhone = (XEditText) findViewById(R.id.childPhone);
        // A missing student finishes the activity before the save listener exists, so the student
        // reads in onClick never see null.
        if (!getIntent().getBooleanExtra("EDIT_PHONE_ONLY", false)) {
            student = getIntent().getParcelableExtra("CHILD");
            if (student == null) {
                toastMsg(R.string.toast_error_child);
                finish();
                return;
            }
            childPhone.setText(student.telephone);
        }

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: blank, equal to the signed-in user's phone, value-only
                // return, unchanged, then the update. Spaces are stripped only for the blank test;
                // the compared and returned value is getNonSeparatorText as is.
                if (TextUtils.isEmpty(childPhone.getNonSeparatorText().replace(" ", ""))) {
                    toastMsg(R.string.toast_empty_child_phone);
                } else if (childPhone.getNonSeparatorText().equals(UserSession.getUserPhone())) {
                    toastMsg(R.string.toast_telephone_error);
                } else if (getIntent().getBooleanExtra("EDIT_PHONE_ONLY", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("CHILD_PHONE", childPhone.getNonSeparatorText());
                    setResult(40, intent);
                    finish();
                } else if (childPhone.getNonSeparatorText().equals(student.telephone)) {
                    toastMsg(R.string.toast_nothing_changed);
                } else {
                    _presenter.editPhone(student.id, childPhone.getNonSeparatorText());
                }
            }
        });
    }

    @Override
    public void setSuccessResult() {
        Intent intent = new Intent();
        intent.putExtra("CHILD_PHONE", childPhone.getNonSeparatorText());
        setResult(40, intent);
        finish();
    }
}
