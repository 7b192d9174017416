/*
 * Shows a two-level grade chooser in a window half the screen tall. The constructor fills the left
 * list from stages, relying on onViewCreated having created stageAdapter during super. A stage tap
 * loads that stage's sub list into grades and the right adapter, and a grade tap picks from grades
 * at the same position. select dismisses the window before notifying the listener, and the three
 * setters all store the same listener.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down grade picker: school stages on the left, their grades on the right. A stage without
 * grades is picked at once; otherwise its grades are listed and the tapped grade is picked.
 */
public class SearchNianJiPopupWindow extends BasePopupWindow2 {
    private List<GetOtoBaseDataResponse.Result.Grade> stages;
    private List<GetOtoBaseDataResponse.Result.Grade> grades;
    private ArrayAdapter<String> stageAdapter;
    private ArrayAdapter<String> gradeAdapter;
    private GradeSelectListener listener;

    public SearchNianJiPopupWindow(Activity activity, List<GetOtoBaseDataResponse.Result.Grade> stages) {
        super(activity);
        // A null list becomes empty, so the loop below and later stage lookups need no null check.
        this.stages = stages == null ? new ArrayList<GetOtoBaseDataResponse.Result.Grade>() : stages;
        for (GetOtoBaseDataResponse.Result.Grade stage : this.stages) {
            stageAdapter.add(stage.grade_name);
        }
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        // Integer division, so a 1920-pixel screen gives a 960-pixel window.
        return ScreenUtils2.getScreenHeight(baseActivity) / 2;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_two_level_list;
    }

    @Override
    protected void onViewCreated(View view) {
        ListView stageList = (ListView) view.findViewById(R.id.popupPrimaryList);
        ListView gradeList = (ListView) view.findViewById(R.id.popupSecondaryList);
        // Single-choice mode combined with the activated item layout keeps the tapped stage
        // highlighted.
        stageList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        stageAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_activated_1, new ArrayList<String>());
        gradeAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        stageList.setAdapter(stageAdapter);
        gradeList.setAdapter(gradeAdapter);
        stageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetOtoBaseDataResponse.Result.Grade stage = stages.get(position);
                // grades is replaced on each stage tap and stays aligned with gradeAdapter, which
                // is cleared and refilled in the same order. The grade handler depends on that
                // alignment.
                grades = stage.sub == null ? new ArrayList<GetOtoBaseDataResponse.Result.Grade>() : stage.sub;
                gradeAdapter.clear();
                for (GetOtoBaseDataResponse.Result.Grade grade : grades) {
                    gradeAdapter.add(grade.grade_name);
                }
                // A stage whose sub is null or empty is itself the answer, so it is selected at
                // once and the right list stays empty.
                if (grades.isEmpty()) {
                    select(stage);
                }
            }
        });
        gradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grade list stays empty until a stage is tapped, so a tap here always finds
                // grades set.
                select(grades.get(position));
            }
        });
    }

    private void select(GetOtoBaseDataResponse.Result.Grade grade) {
        // The window closes even when no listener is set.
        dismiss();
        if (listener != null) {
            listener.onGradeSelected(grade);
        }
    }

    public void setGradeSelectListener(GradeSelectListener listener) {
        this.listener = listener;
    }

    public void setListener(GradeSelectListener listener) {
        setGradeSelectListener(listener);
    }

    public void setOnGradeSelectListener(GradeSelectListener listener) {
        setGradeSelectListener(listener);
    }

    public interface GradeSelectListener {
        void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade);
    }
}
