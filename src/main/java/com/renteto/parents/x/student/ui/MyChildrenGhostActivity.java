/*
 * Works as the same children list and picker as MyChildrenActivity, but both launchers set
 * ALL_CHILDREN. As a result the all-children row is shown, its checker starts marked when no
 * student is passed in, and the add button is hidden. OK returns selectedStudent with code 34 for
 * request 33, where null stands for the all-children choice. The list loads from
 * MyChildrenPresenter in onViewCreated. fillChildren builds the adapter once and afterwards only
 * swaps its data.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.renteto.parents.api.response.StudentsResponse.Student;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.adapter.ChildrenAdapter;
import com.renteto.parents.x.student.child.MyChildrenPresenter;
import com.renteto.parents.x.student.view.MyChildrenView;
import com.renteto.parents.x.wrapper.utils.PriceFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

import rx.functions.Action1;

public class MyChildrenGhostActivity extends BaseMvpStatusActivity<MyChildrenView, MyChildrenPresenter>
        implements MyChildrenView {
    ListView childrenList;
    Button selectOk;
    private ChildrenAdapter childrenAdapter;
    private boolean selectOnly;
    private Student selectedStudent;
    private static final String TAG = "MyChildrenActivity";


    /**
     * Starts the picker from an activity; the result reaches that activity's onActivityResult.
     */
    public static void startForResultFrom(Activity activity, boolean selectOnly, @Nullable Student student) {
        Intent intent = new Intent(activity, MyChildrenGhostActivity.class);
        intent.putExtra("SELECTED_CHILD", student);
        intent.putExtra("SELECT_CHILD_ONLY", selectOnly);
        intent.putExtra("ALL_CHILDREN", true);
        activity.startActivityForResult(intent, 33);
    }

    /**
     * Starts through the fragment so the result goes to the fragment's onActivityResult;
     * caller.getActivity() is used only to build the intent.
     */
    public static void startForResultFrom(Fragment caller, boolean selectOnly, @Nullable Student student) {
        Intent intent = new Intent(caller.getActivity(), MyChildrenGhostActivity.class);
        intent.putExtra("SELECTED_CHILD", student);
        intent.putExtra("SELECT_CHILD_ONLY", selectOnly);
        intent.putExtra("ALL_CHILDREN", true);
        caller.startActivityForResult(intent, 33);
    }

    @Override
    protected boolean butterKnifeEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_children;
    }

    @Override
    protected MyChildrenPresenter createPresenter() {
        return new MyChildrenPresenter();
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter(PriceFormatter.format(this, R.string.title_my_children));
        setTitleRightText(PriceFormatter.format(this, R.string.button_add));
    }

    @Override
    protected void onRetryClick() {
        // Retry from the error page repeats the first load.
        _presenter.loadChildren();
    }

    View childSelector;
    ImageView allChildrenChecker;
    @Override
    protected void onViewCreated() {
        childrenList = (ListView) findViewById(R.id.childrenList);
        selectOk = (Button) findViewById(R.id.selectOk);
        childSelector = findViewById(R.id.childSelector);
        allChildrenChecker = (ImageView) findViewById(R.id.allChildrenChecker);
        setEmptyIcon(R.mipmap.icon_empty_child);
        selectedStudent = getIntent().getParcelableExtra("SELECTED_CHILD");
        selectOnly = getIntent().getBooleanExtra("SELECT_CHILD_ONLY", false);
        if (getIntent().getBooleanExtra("ALL_CHILDREN", false)){
            childSelector.setVisibility(View.VISIBLE);
            addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(childSelector).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    onChildSelectorClicked(aVoid);
                }

                // The row can be tapped before the first load, while childrenAdapter is still
                // null; the check skips the adapter then, and the selection is still cleared.
                public void onChildSelectorClicked(Void aVoid) {
                    selectedStudent = null;
                    if (childrenAdapter != null){
                        childrenAdapter.setSelectedStudent(selectedStudent);
                    }
                    allChildrenChecker.setImageResource(R.mipmap.ic_selected);
                }
            }));
            // Marks the row on open when the caller passed no student, matching the null that OK
            // would return.
            if (selectedStudent == null){
                allChildrenChecker.setImageResource(R.mipmap.ic_selected);
            }
            // Hides the add button, so its listener below matters only for intents without
            // ALL_CHILDREN.
            toolbar.getRightTextButton().setVisibility(View.GONE);
        }

        // OK returns whatever selectedStudent holds: null after the all-children row was chosen,
        // or when nothing was passed in and no item was tapped.
        if (selectOnly){
            findViewById(R.id.selectOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_CHILD", selectedStudent);
                    setResult(34, intent);
                    finish();
                }
            });
        }

        toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddChildActivity.startForResultFrom(visitActivity());
            }
        });

        childrenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a child replaces the selection and clears the all-children checker, the
                // reverse of the row's handler.
                if (selectOnly){
                    //选择某一个孩子
                    selectedStudent = (Student) childrenAdapter.getItem(position);
                    childrenAdapter.setSelectedStudent(selectedStudent);
                    allChildrenChecker.setImageResource(R.mipmap.ic_unselected);
                }else {
                    EditChildActivity.startFrom(visitActivity(), (Student) childrenAdapter.getItem(position));
                }
            }
        });
        // The load starts after selectOnly and selectedStudent are read, since fillChildren passes
        // both to the adapter.
        _presenter.loadChildren();
    }


    @Override
    public void fillChildren(List<Student> children) {
        statusLayoutManager.showContent();
        if (selectOnly){
            selectOk.setVisibility(View.VISIBLE);
        }
        // The first load builds the adapter with the mode and the selection current at that time,
        // which may already be null from the all-children row; later loads replace only the list.
        if (childrenAdapter == null) {
            childrenAdapter = new ChildrenAdapter(children, selectOnly, selectedStudent, new ChildrenAdapter.DefaultChangeListener() {
                @Override
                public void onDefaultChange(Student student) {
                    // is_default equal to "1" marks the current default, so only other children
                    // trigger setDefaultChild.
                    if (!"1".equals(student.is_default)) {
                        _presenter.setDefaultChild(student);
                    }
                }
            });
            childrenList.setAdapter(childrenAdapter);
        } else {
            childrenAdapter.setChildren(children);
        }
    }

    @Override
    public void refreshCompleted() {
    }

    @Override
    public void displayEmptyPage() {
        statusLayoutManager.showEmptyData();
        setEmptyText(PriceFormatter.format(visitActivity(), R.string.text_empty_child));
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    public void displayNoMoreTip() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either pair reloads the list: request 9 with result 16, or request 5 with result 6.
        if (requestCode == 9 && resultCode == 16) {
            _presenter.loadChildren();
        }else if (requestCode == 5 && resultCode == 6){
            _presenter.loadChildren();
        }
    }

    @Override
    public void setDefault(Student student) {
        // Ignored until the adapter exists.
        if (childrenAdapter != null) {
            childrenAdapter.setDefault(student);
        }
    }
}
