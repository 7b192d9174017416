/*
 * Lists the parent's children from MyChildrenPresenter and either opens a child for editing or, in
 * select mode, lets the user pick one and return it. onViewCreated reads the mode from intent
 * extras. fillChildren then builds the ChildrenAdapter once with that mode and the initial
 * selection; later loads only swap its list. The choice lives in selectedStudent, which OK returns
 * with result code 34, and onActivityResult reloads after a child is added or edited elsewhere.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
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

public class MyChildrenActivity extends BaseMvpStatusActivity<MyChildrenView, MyChildrenPresenter>
        implements MyChildrenView {
    ListView childrenList;
    Button selectOk;
    private ChildrenAdapter childrenAdapter;
    /**
     * Read once from the intent; it decides item click behaviour and whether OK is shown and
     * wired.
     */
    private boolean selectOnly;
    /**
     * Null means no single child is chosen; the all-children row also sets it to null.
     */
    private Student selectedStudent;
    private static final String TAG = "MyChildrenActivity";
    /**
     * Never sets ALL_CHILDREN, so the all-children branch in onViewCreated runs only if another
     * caller adds that extra. student may be null.
     */
    public static void startForResultFrom(Activity activity, boolean selectOnly, @Nullable Student student) {
        Intent intent = new Intent(activity, MyChildrenActivity.class);
        intent.putExtra("SELECTED_CHILD", student);
        intent.putExtra("SELECT_CHILD_ONLY", selectOnly);
        activity.startActivityForResult(intent, 33);
    }

    @Override
    protected boolean butterKnifeEnabled() {
        // Views are looked up by hand in onViewCreated instead.
        return false;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter(PriceFormatter.format(this, R.string.title_my_children));
        setTitleRightText(PriceFormatter.format(this, R.string.button_add));
    }


    /**
     * Retry from the error page repeats the first load.
     */
    @Override
    protected void onRetryClick() {
        _presenter.loadChildren();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_children;
    }

    @Override
    protected MyChildrenPresenter createPresenter() {
        return new MyChildrenPresenter();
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
        // Clicking the all-children row clears the single selection in the adapter and marks the
        // row's checker; a list item click reverses this.
        if (getIntent().getBooleanExtra("ALL_CHILDREN", false)){
            childSelector.setVisibility(View.VISIBLE);
            addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(childSelector).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    onChildSelectorClicked(aVoid);
                }

                public void onChildSelectorClicked(Void aVoid) {
                    selectedStudent = null;
                    childrenAdapter.setSelectedStudent(selectedStudent);
                    allChildrenChecker.setImageResource(R.mipmap.ic_selected);
                }
            }));
        }

        // The OK listener is set only in select mode, and fillChildren shows the button only then.
        // The returned extra may hold null.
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



        // The title bar's right text button, labelled in initTitleBar, opens AddChildActivity.
        toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddChildActivity.startForResultFrom(visitActivity());
            }
        });

        childrenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Select mode keeps the choice local until OK is tapped; otherwise the tapped
                // child opens for editing.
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
        // Started after the mode flags are read, since fillChildren passes selectOnly and
        // selectedStudent to the adapter it builds.
        _presenter.loadChildren();
    }


    @Override
    public void fillChildren(List<Student> children) {
        statusLayoutManager.showContent();
        if (selectOnly){
            selectOk.setVisibility(View.VISIBLE);
        }
        // Built only on the first load; later loads keep the adapter and its selection and replace
        // only the list.
        if (childrenAdapter == null) {
            childrenAdapter = new ChildrenAdapter(children, selectOnly, selectedStudent, new ChildrenAdapter.DefaultChangeListener() {
                @Override
                public void onDefaultChange(Student student) {
                    // Only a child whose is_default is not "1" reaches the presenter, so tapping
                    // the current default sends nothing.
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
        // Reloads when request 9 returns result 16 or request 5 returns result 6; any other result
        // leaves the list as is.
        if (requestCode == 9 && resultCode == 16) {
            _presenter.loadChildren();
        }else if (requestCode == 5 && resultCode == 6){
            _presenter.loadChildren();
        }
    }

    @Override
    public void setDefault(Student student) {
        // A default reported before the first fillChildren has no adapter to update and is
        // dropped.
        if (childrenAdapter != null) {
            childrenAdapter.setDefault(student);
        }
    }

}
