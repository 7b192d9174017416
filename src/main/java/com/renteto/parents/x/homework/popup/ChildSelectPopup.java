/*
 * Popup that lists a parent's children, reports the tapped one to a listener and then closes. The
 * layout manager, adapter and a footer row are built on the first show only. Later calls to show
 * just replace the data, the selected id and the item click handler. The footer reports a new
 * Student with an empty id instead of a listed child. The window is a third of the screen wide and
 * wraps its content in height. Dismissing restores the activity's background alpha.
 */
package com.renteto.parents.x.homework.popup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.adapter.ChildSelectAdapter;
import com.renteto.parents.x.widget.BasePopupWindow2;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.coding.qzy.baselibrary.widget.recycler.BaseRecyclerAdapter;

import java.util.List;

@SuppressWarnings("ConstantConditions")
public class ChildSelectPopup extends BasePopupWindow2 implements View.OnClickListener {
    private View anchorView;
    public ChildSelectListener listener;
    private RecyclerView childList;
    private ChildSelectAdapter adapter;
    private List<StudentsResponse.Student> children;
    private View footerView;

    public ChildSelectPopup(Activity activity, View view, ChildSelectListener listener) {
        super(activity);
        anchorView = view;
        this.listener = listener;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // show uses childList directly, so it relies on this lookup having run.
        childList = (RecyclerView) contentView.findViewById(R.id.children);
    }

    public void show(List<StudentsResponse.Student> children, String selectedStudentId) {
        this.children = children;
        // One-time setup, so repeated show calls neither recreate the adapter nor add a second
        // footer.
        if (null == adapter) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ParentApplication.getContext(), LinearLayoutManager.VERTICAL, false);
            childList.setLayoutManager(layoutManager);
            adapter = new ChildSelectAdapter();
            childList.setAdapter(adapter);
            setupFooter(childList);
        }
        adapter.setSelectedId(selectedStudentId);
        adapter.setData(children);
        // Replaces the previous item click handler on each show. A tap casts the model to Student,
        // passes it to the listener and dismisses.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object model) {
                StudentsResponse.Student student = (StudentsResponse.Student) model;
                listener.onChildSelected(student);
                dismiss();
            }
        });
    }

    private void setupFooter(RecyclerView view) {
        // The footer reuses the child row layout, inflated against the list without attaching, and
        // is added to the adapter once.
        footerView = LayoutInflater.from(ParentApplication.getContext()).inflate(R.layout.widget_child_item, view, false);
        adapter.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Student with an empty id is what the footer tap reports.
                StudentsResponse.Student student = new StudentsResponse.Student();
                student.id = "";
                listener.onChildSelected(student);
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getWindowWidth() {
        // One third of the screen width; for example, 1080 px gives 360 px.
        return ScreenUtils2.getScreenWidth(baseActivity) / 3;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_selectchild;
    }

    @Override
    protected void otherAttrs() {
        // Whichever way the popup closes, the activity background alpha is reset.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });
        super.otherAttrs();
    }

    public interface ChildSelectListener {
        void onChildSelected(StudentsResponse.Student student);
    }
}
