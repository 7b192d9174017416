/*
 * Shows a teacher's campus, introduction, teaching courses and tags, which the presenter loads for
 * the TEACHER_ID argument. The first load starts in onViewCreatedLazily and is repeated each time
 * the page becomes visible again. Each result comes back through fillTeacherDetail, which first
 * passes it to the host's TeacherDetailCallback and then formats it into the four TextViews.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.TeacherIntroducePresenter;
import com.renteto.parents.x.ui.homepage.view.TeacherIntroduceView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;

/**
 * 教师介绍界面
 */
public class TeacherIntroduceFragment extends BaseMvpLazyFragment<TeacherIntroduceView, TeacherIntroducePresenter> implements TeacherIntroduceView {
    @Bind(R.id.introduce)
    TextView introduce;

    @Bind(R.id.campusName)
    TextView campusName;

    @Bind(R.id.tags)
    TextView tags;

    @Bind(R.id.teachingCourse)
    TextView teachingCourse;
    private String teacherId;
    /**
     * Taken from the attached context; fillTeacherDetail skips the call while it is null.
     */
    private TeacherDetailCallback callback;

    public interface TeacherDetailCallback {
        void onDetailLoaded(TeacherDetailResponse.Result result);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host context that does not implement TeacherDetailCallback makes this cast throw
        // ClassCastException.
        callback = (TeacherDetailCallback) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_introduce;
    }

    @Override
    protected TeacherIntroducePresenter createPresenter() {
        return new TeacherIntroducePresenter();
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        if (getArguments() != null) {
            teacherId = getArguments().getString("TEACHER_ID", null);
        }
        _presenter.loadTeacherDetail(teacherId);
    }

    @Override
    public void fillTeacherDetail(TeacherDetailResponse.Result result) {
        if (callback != null) {
            callback.onDetailLoaded(result);
        }
        campusName.setText(result.campus_name);
        // A null or empty intro shows a fixed placeholder instead of blank text.
        introduce.setText(TextUtils.isEmpty(result.intro) ? "无" : result.intro);
        if (result.goods_label == null || result.goods_label.size() == 0) {
            teachingCourse.setText(R.string.text_no_class_placeholder);
        } else {
            // Each course name is followed by two spaces, so ["Math", "Art"] gives "Math  Art  "
            // with a trailing gap.
            StringBuilder courses = new StringBuilder();
            for (String course : result.goods_label) {
                courses.append(course).append("  ");
            }
            teachingCourse.setText(courses.toString());
        }
        if (result.label == null || result.label.size() == 0) {
            tags.setText("无");
        } else {
            StringBuilder labels = new StringBuilder();
            // The separator goes after every label except the last, so ["a", "b", "c"] gives
            // "a、b、c".
            for (int i = 0; i < result.label.size(); i++) {
                String label = result.label.get(i);
                if (i == result.label.size() - 1) {
                    labels.append(label);
                } else {
                    labels.append(label).append("、");
                }
            }
            tags.setText(labels.toString());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored; the lazy view creation makes the
        // first load.
        if (getView() == null) return;
        if (isVisibleToUser) {
            // Each time the page is shown again with a known id, the detail is reloaded, which
            // also calls the host callback again.
            if (teacherId != null) {
                _presenter.loadTeacherDetail(teacherId);
            }
        }
    }
}
