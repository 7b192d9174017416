/*
 * Edits a child's guardian name in one of two modes chosen by the "EDIT_GUARDIAN_NAME_ONLY" extra.
 * In name-only mode the typed text is returned with result 48 and nothing is submitted. Otherwise
 * the "CHILD" parcelable is loaded and its guardian is prefilled; a blank or unchanged entry is
 * rejected before the presenter sends the change. Both launchers use request code 41, and both
 * modes deliver the name under "CHILD_GUARDIAN_NAME".
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.child.EditChildGuardianPresenter;
import com.renteto.parents.x.student.view.EditChildGuardianView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class EditChildGuardianActivity extends BaseMvpActivity<EditChildGuardianView, EditChildGuardianPresenter> implements EditChildGuardianView {
    XEditText childGuardian;

    private StudentsResponse.Student student;

    /**
     * @param nameOnly 是否只是获取模式，只返回输入的名字而不提交修改
     */
    public static void startFrom(Activity from, boolean nameOnly) {
        Intent intent = new Intent(from, EditChildGuardianActivity.class);
        intent.putExtra("EDIT_GUARDIAN_NAME_ONLY", nameOnly);
        from.startActivityForResult(intent, 41);
    }

    /**
     * Edit mode: a missing student makes the screen close at once.
     */
    public static void startFrom(Activity from, StudentsResponse.Student student) {
        Intent intent = new Intent(from, EditChildGuardianActivity.class);
        new ExtrasBuilder().put("CHILD", student).applyTo(intent);
        from.startActivityForResult(intent, 41);
    }

    @Override
    protected EditChildGuardianPresenter createPresenter() {
        return new EditChildGuardianPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_guardian;
    }

    @Override
    protected void onViewCreated() {
        childGuardian = (XEditText) findViewById(R.id.childGuardian);
        // The student is only loaded in edit mode; in name-only mode it stays null, and the save
        // handler does not read it on that path.
        if (!getIntent().getBooleanExtra("EDIT_GUARDIAN_NAME_ONLY", false)) {
            student = getIntent().getParcelableExtra("CHILD");
            if (student == null) {
                toastMsg(R.string.toast_error_child);
                finish();
                return;
            }
            String guardianName = student.contacter;
            if (guardianName == null) {
                guardianName = "";
            }
            // The limit is the larger of 10 and the current length: a stored 14-character name
            // keeps all 14, while a 6-character name may grow to 10.
            int maxLength = guardianName.length() > 10 ? guardianName.length() : 10;
            childGuardian.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            childGuardian.setText(guardianName);
        }

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are stripped only for this emptiness test, so all-space input is
                // rejected, but the saved text keeps its spaces.
                if (TextUtils.isEmpty(childGuardian.getNonSeparatorText().replace(" ", ""))) {
                    toastMsg(R.string.toast_empty_child_guardian);
                } else {
                    if (getIntent().getBooleanExtra("EDIT_GUARDIAN_NAME_ONLY", false)) {//只是选择名称
                        Intent intent = new Intent();
                        intent.putExtra("CHILD_GUARDIAN_NAME", childGuardian.getNonSeparatorText());
                        setResult(48, intent);
                        finish();
                    } else {//真正编辑监护人名称
                        // Saving the same name shows a nothing-changed toast instead of sending a
                        // request.
                        if (childGuardian.getNonSeparatorText().equals(student.contacter)) {
                            toastMsg(R.string.toast_nothing_changed);
                        } else {
                            _presenter.editGuardian(student.id, childGuardian.getNonSeparatorText());
                        }
                    }
                }
            }
        });

    }

    @Override
    public void setSuccessResult() {
        Intent intent = new Intent();
        intent.putExtra("CHILD_GUARDIAN_NAME", childGuardian.getNonSeparatorText());
        setResult(48, intent);
        finish();
    }
}
