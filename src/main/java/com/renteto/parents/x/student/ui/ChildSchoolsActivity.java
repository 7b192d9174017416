/*
 * Shows a searchable list of schools and hands back or saves the one the user taps. The caller
 * starts it for a result with request code 37 in one of two modes. In VALUE_ONLY mode a tap
 * returns the school name and id with result code 38. In CHILD mode a tap asks the presenter to
 * change that student's school, and setSuccessResult then returns the same extras. Searches go
 * through the presenter, which answers through fillSchools or the empty and error pages. A
 * request-code 37 result with code 38 is passed on unchanged to this activity's caller.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.adapter.SchoolsAdapter;
import com.renteto.parents.x.student.child.ChildSchoolsPresenter;
import com.renteto.parents.x.student.view.ChildSchoolsView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.List;

import rx.functions.Action1;

public class ChildSchoolsActivity extends BaseMvpStatusActivity<ChildSchoolsView, ChildSchoolsPresenter> implements ChildSchoolsView {
    /**
     * Bound by the generated ViewBinder, whereas schools is looked up by hand in onViewCreated and
     * stays null until then.
     */
    @Bind(R.id.inputBox)
    XEditText inputBox;
    ListView schools;

    private InputMethodManager imm;
    private SchoolsAdapter schoolsAdapter;
    /**
     * Last submitted search text, repeated by onRetryClick; the empty string asks for the
     * unfiltered list.
     */
    private String searchCondition = "";

    /**
     * Last tapped school, kept so setSuccessResult can return its name and id once the edit
     * completes; null until the first tap.
     */
    private ChildSchoolsResponse.Result.School school;
    /**
     * Read from the CHILD extra only when VALUE_ONLY is false.
     */
    private StudentsResponse.Student student;

    /**
     * VALUE_ONLY mode: a tap returns the school straight to the caller and changes no student.
     */
    public static void startFrom(Activity context, boolean select) {
        Intent intent = new Intent(context, ChildSchoolsActivity.class);
        intent.putExtra("VALUE_ONLY", select);
        context.startActivityForResult(intent, 37);
    }

    /**
     * No VALUE_ONLY extra is set here, so it reads as false and onViewCreated loads this child
     * from the CHILD extra.
     */
    public static void startFrom(Activity context, StudentsResponse.Student child) {
        Intent intent = new Intent(context, ChildSchoolsActivity.class);
        new ExtrasBuilder().put("CHILD", child).applyTo(intent);
        context.startActivityForResult(intent, 37);
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("选择生源校");
        getRightImageButton().setVisibility(View.GONE);
        getRightImageButton().setImageResource(R.mipmap.ic_add_red);
    }

    @Override
    protected void onRetryClick() {
        // Repeats the last search rather than the initial one, so the filtered list comes back.
        processingDialog();
        _presenter.searchSchools(searchCondition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_schools;
    }

    @Override
    protected ChildSchoolsPresenter createPresenter() {
        return new ChildSchoolsPresenter();
    }

    @Override
    protected void onViewCreated() {
        imm = (InputMethodManager) visitActivity().getSystemService(INPUT_METHOD_SERVICE);
        initTitleBar();
        schools = (ListView) findViewById(R.id.swipe_target);

        if (!getIntent().getBooleanExtra("VALUE_ONLY", false)) {
            student = getIntent().getParcelableExtra("CHILD");
            // finish() does not leave this method, so the listeners below are still attached and
            // the first search still runs.
            if (student == null) {
                toastMsg(R.string.toast_error_child);
                finish();
            }
        }

        /**新增校区*/
        addViewSubscription(RxView.clicks(toolbar.getRightImageButton()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (getIntent().getBooleanExtra("VALUE_ONLY", false)) {
                    EditChildSchoolActivity.startFrom(visitActivity(), true);
                } else {
                    EditChildSchoolActivity.startFrom(visitActivity(), student);
                }
            }
        }));

        addViewSubscription(RxAdapterView.itemClickEvents(schools).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                // The tapped position indexes the adapter directly, which exists once fillSchools
                // has run.
                school = (ChildSchoolsResponse.Result.School) schoolsAdapter.getItem(event.position());
                if (getIntent().getBooleanExtra("VALUE_ONLY", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("CHILD_SCHOOL", school.name);
                    intent.putExtra("CHILD_SCHOOL_ID", school.id);
                    setResult(38, intent);
                    finish();
                } else {
                    try {
                        // Either a matching name or a matching id counts as unchanged. For
                        // example, if school.id equals student.student_school_id, a toast is shown
                        // and no request is sent.
                        if (school.name.equals(student.student_school_name) || school.id.equals(student.student_school_id)) {
                            toastMsg(R.string.toast_nothing_changed);
                            return;
                        }
                    } catch (Exception e) {
                    }
                    _presenter.editChildSchool(student.id, school.id, school.name);
                }
            }
        }));

        inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard hides on every search action. Blank or whitespace-only text
                    // starts no search but still marks the action as handled.
                    imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
                    if (!TextUtils.isEmpty(inputBox.getText().toString().trim())) {
                        searchCondition = inputBox.getText().toString().trim();
                        _presenter.searchSchools(searchCondition);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        inputBox.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(Editable s) {
                // Emptying the box, for example deleting its last character, resets the condition
                // and reloads the unfiltered list.
                if (s != null && s.toString().length() == 0) {
                    searchCondition = "";
                    _presenter.searchSchools(searchCondition);
                }
            }
        });
        // Initial load with an empty condition, before the user types anything.
        _presenter.searchSchools("");
    }

    @Override
    public void refreshCompleted() {

    }

    @Override
    public void displayEmptyPage() {
        statusLayoutManager.showEmptyData();
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    public void displayNoMoreTip() {

    }

    @Override
    public void fillSchools(List<ChildSchoolsResponse.Result.School> schools) {
        statusLayoutManager.showContent();
        this.schools.setVisibility(View.VISIBLE);
        // The adapter is created on the first result and reused after that, so later searches only
        // refresh its data.
        if (schoolsAdapter == null) {
            schoolsAdapter = new SchoolsAdapter(schools);
            this.schools.setAdapter(schoolsAdapter);
        } else {
            schoolsAdapter.refresh(schools);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 37:
                // Any other result code, or a missing data intent, leaves this screen open.
                if (resultCode == 38) {
                    if (data != null) {
                        String school = data.getStringExtra("CHILD_SCHOOL");
                        String schoolId = data.getStringExtra("CHILD_SCHOOL_ID");
                        Intent intent = new Intent();
                        intent.putExtra("CHILD_SCHOOL", school);
                        intent.putExtra("CHILD_SCHOOL_ID", schoolId);
                        setResult(38, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void setSuccessResult() {
        // With no tapped school, nothing is returned and the screen stays open.
        if (school != null) {
            Intent intent = new Intent();
            intent.putExtra("CHILD_SCHOOL", school.name);
            intent.putExtra("CHILD_SCHOOL_ID", school.id);
            setResult(38, intent);
            finish();
        }
    }
}
