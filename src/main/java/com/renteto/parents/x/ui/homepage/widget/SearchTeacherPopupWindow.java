/*
 * Shows a half-screen list whose first row stands for all teachers and whose other rows mirror the
 * teachers kept in the teachers field, one to one and in order. setTeachers refills that field and
 * the adapter together, so row n always maps to teacher n - 1. A tap closes the window, then
 * reports either the whole set or that one teacher's id and name to the callback.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the teachers of the shown courses. Row 0 is "全部老师"; the other rows show
 * name and role. A tap reports the teacher (or all teachers) and closes the list.
 */
public class SearchTeacherPopupWindow extends BasePopupWindow2 {
    /**
     * Own copy of the given teachers, in the same order as the rows after the first; tap lookups
     * read this copy, not the caller's list.
     */
    private final List<GoodsTeacherListResponse.ResultBean.DataBean> teachers = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private SearchTeacherCallback callback;

    public SearchTeacherPopupWindow(Activity activity, List<GoodsTeacherListResponse.ResultBean.DataBean> teachers) {
        super(activity);
        setTeachers(teachers);
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        // Half the screen height, e.g. 960 px on a 1920 px screen, so a long list scrolls inside
        // the window.
        return ScreenUtils2.getScreenHeight(baseActivity) / 2;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_simple_list;
    }

    @Override
    protected void onViewCreated(View view) {
        ListView list = (ListView) view.findViewById(R.id.popupList);
        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Runs before the null check, so the window closes even when no callback is set.
                dismiss();
                if (callback == null) {
                    return;
                }
                if (position == 0) {
                    callback.onAllTeachersSelected();
                } else {
                    // Shifts past the extra first row: with two teachers, tapping row 2 reports
                    // the second one, at index 1.
                    GoodsTeacherListResponse.ResultBean.DataBean teacher = teachers.get(position - 1);
                    callback.onTeacherSelected(teacher.teacher_id, teacher.teacher_name);
                }
            }
        });
    }

    public void setTeachers(List<GoodsTeacherListResponse.ResultBean.DataBean> teachers) {
        this.teachers.clear();
        if (teachers != null) {
            this.teachers.addAll(teachers);
        }
        // Uses the adapter made in onViewCreated, so that adapter must exist before this runs; a
        // null list leaves only the first row.
        adapter.clear();
        adapter.add("全部老师");
        for (GoodsTeacherListResponse.ResultBean.DataBean teacher : this.teachers) {
            // An empty character gives the bare name; otherwise the character follows the name in
            // full-width brackets.
            adapter.add(TextUtils.isEmpty(teacher.character) ? teacher.teacher_name : teacher.teacher_name + "（" + teacher.character + "）");
        }
    }

    public void updateTeachers(List<GoodsTeacherListResponse.ResultBean.DataBean> teachers) {
        setTeachers(teachers);
    }

    public void setCallback(SearchTeacherCallback callback) {
        this.callback = callback;
    }

    /**
     * Told the picked teacher. "全部老师" goes to onAllTeachersSelected, which hosts may handle as
     * onTeacherCleared instead.
     */
    public abstract static class SearchTeacherCallback {
        public abstract void onTeacherSelected(String teacherId, String teacherName);

        public void onAllTeachersSelected() {
            onTeacherCleared();
        }

        public void onTeacherCleared() {
        }
    }
}
