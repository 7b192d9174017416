/*
 * Edits a child's name in one of two modes chosen by the "EDIT_NAME_ONLY" extra. In name-only mode
 * the typed text is returned with result 8 and nothing is submitted. Otherwise the "CHILD"
 * parcelable is loaded and its name is prefilled; a blank or unchanged entry is rejected before
 * the presenter sends the new name. Both launchers use request code 7, and both modes deliver the
 * name under "CHILD_NAME".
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
import com.renteto.parents.x.student.child.EditChildNamePresenter;
import com.renteto.parents.x.student.view.EditChildNameView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class EditChildNameActivity extends BaseMvpActivity<EditChildNameView, EditChildNamePresenter> implements EditChildNameView {
    XEditText childName;

    private StudentsResponse.Student student;

    /**
     * @param nameOnly 是否只是获取模式，只返回输入的名字而不提交修改
     */
    public static void startFrom(Activity from, boolean nameOnly) {
        Intent intent = new Intent(from, EditChildNameActivity.class);
        intent.putExtra("EDIT_NAME_ONLY", nameOnly);
        from.startActivityForResult(intent, 7);
    }

    /**
     * Edit mode: a missing student makes the screen close at once.
     */
    public static void startFrom(Activity from, StudentsResponse.Student student) {
        Intent intent = new Intent(from, EditChildNameActivity.class);
        new ExtrasBuilder().put("CHILD", student).applyTo(intent);
        from.startActivityForResult(intent, 7);
    }

    @Override
    protected EditChildNamePresenter createPresenter() {
        return new EditChildNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_childname;
    }

    @Override
    protected void onViewCreated() {
        childName = (XEditText) findViewById(R.id.childName);
        // The student is only loaded in edit mode; in name-only mode it stays null, and the save
        // handler does not read it on that path.
        if (!getIntent().getBooleanExtra("EDIT_NAME_ONLY", false)) {
            student = getIntent().getParcelableExtra("CHILD");
            if (student == null) {
                toastMsg(R.string.toast_error_child);
                finish();
                return;
            }
            String c_name = student.name;
            if (c_name == null) {
                c_name = "";
            }
            // The limit is the larger of 10 and the current length: a stored 12-character name
            // keeps all 12, while a 3-character name may grow to 10.
            int maxLength = c_name.length() > 10 ? c_name.length() : 10;
            childName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            childName.setText(c_name);
        }

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are stripped only for this emptiness test, so all-space input is
                // rejected, but the submitted name keeps its spaces.
                if (TextUtils.isEmpty(childName.getNonSeparatorText().replace(" ", ""))) {
                    toastMsg(R.string.toast_empty_child_name);
                } else {
                    if (getIntent().getBooleanExtra("EDIT_NAME_ONLY", false)) {//只是选择名称
                        Intent intent = new Intent();
                        intent.putExtra("CHILD_NAME", childName.getNonSeparatorText());
                        setResult(8, intent);
                        finish();
                    } else {//真正编辑孩子名称

                        // Saving the same name shows a nothing-changed toast instead of sending a
                        // request.
                        if (childName.getNonSeparatorText().equals(student.name)) {
                            toastMsg(R.string.toast_nothing_changed);
                        } else {
                            _presenter.editName(student.id, childName.getNonSeparatorText());
                        }
                    }
                }
            }
        });

    }

    @Override
    public void setSuccessResult() {
        Intent intent = new Intent();
        intent.putExtra("CHILD_NAME", childName.getNonSeparatorText());
        setResult(8, intent);
        finish();
    }
}
