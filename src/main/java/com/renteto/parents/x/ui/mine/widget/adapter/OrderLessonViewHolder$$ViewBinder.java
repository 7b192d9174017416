/*
 * Implements ButterKnife.ViewBinder for OrderLessonViewHolder and fills its four TextView fields
 * from the source view. bind looks up each required id (lessonOpenDate, lessonPeriod,
 * lessonTeacher, finishStatus) and casts it into the matching field; unbind sets all four back to
 * null. OrderLessonViewHolder reaches this through ButterKnife.bind in its constructor.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderLessonViewHolder$$ViewBinder<T extends OrderLessonViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent, instead
        // of leaving the field null.
        view = finder.findRequiredView(source, R.id.lessonOpenDate, "field 'lessonOpenDate'");
        target.lessonOpenDate = finder.castView(view, R.id.lessonOpenDate, "field 'lessonOpenDate'");
        view = finder.findRequiredView(source, R.id.lessonPeriod, "field 'lessonPeriod'");
        target.lessonPeriod = finder.castView(view, R.id.lessonPeriod, "field 'lessonPeriod'");
        view = finder.findRequiredView(source, R.id.lessonTeacher, "field 'lessonTeacher'");
        target.lessonTeacher = finder.castView(view, R.id.lessonTeacher, "field 'lessonTeacher'");
        view = finder.findRequiredView(source, R.id.finishStatus, "field 'finishStatus'");
        target.finishStatus = finder.castView(view, R.id.finishStatus, "field 'finishStatus'");
    }

    @Override public void unbind(T target) {
        target.lessonOpenDate = null;
        target.lessonPeriod = null;
        target.lessonTeacher = null;
        target.finishStatus = null;
    }
}
