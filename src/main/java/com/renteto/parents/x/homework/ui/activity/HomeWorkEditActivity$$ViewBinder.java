/*
 * Copies the activity's layout views into its fields and later clears them, as the ButterKnife
 * binder for HomeWorkEditActivity. bind finds each view by resource id inside source and casts it
 * to the field's declared type. unbind sets those same fields back to null. Every lookup is
 * required, so the layout must contain each listed id or binding fails with an error that names
 * the field.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedScrollView;
import com.renteto.parents.x.widget.record.RecordReaderVoiceView;
import com.renteto.parents.x.widget.record.RecordVoiceView;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeWorkEditActivity$$ViewBinder<T extends HomeWorkEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder decides how ids are looked up in source. The quoted description is only used in
     * the error message when an id is missing or the view has the wrong type. Each field is
     * assigned in a fixed order, and none depends on another.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recycleViewWork = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycleViewWork, "field 'recycleViewWork'"), R.id.recycleViewWork, "field 'recycleViewWork'");
        // The field recyclerView is filled from the homeworkPhoto id, not from an id of the same
        // name. Renaming the field, the id or the field's @Bind annotation must keep this pairing
        // in step.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.homeworkPhoto, "field 'recyclerView'"), R.id.homeworkPhoto, "field 'recyclerView'");
        target.commentContentBox = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.commentContentBox, "field 'commentContentBox'"), R.id.commentContentBox, "field 'commentContentBox'");
        target.teacherPhoto = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.teacherPhoto, "field 'teacherPhoto'"), R.id.teacherPhoto, "field 'teacherPhoto'");
        target.teacherName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'"), R.id.teacherName, "field 'teacherName'");
        target.workDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.workDate, "field 'workDate'"), R.id.workDate, "field 'workDate'");
        target.workText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.workText, "field 'workText'"), R.id.workText, "field 'workText'");
        target.deadLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deadLine, "field 'deadLine'"), R.id.deadLine, "field 'deadLine'");
        target.classTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.classTime, "field 'classTime'"), R.id.classTime, "field 'classTime'");
        target.commitView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commitView, "field 'commitView'"), R.id.commitView, "field 'commitView'");
        target.emptyPage = (EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
        target.scroller = (FixedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroller, "field 'scroller'"), R.id.scroller, "field 'scroller'");
        target.recordView = (RecordVoiceView) finder.castView((View) finder.findRequiredView(source, R.id.recordView, "field 'recordView'"), R.id.recordView, "field 'recordView'");
        target.askReaderView = (RecordReaderVoiceView) finder.castView((View) finder.findRequiredView(source, R.id.askReaderView, "field 'askReaderView'"), R.id.askReaderView, "field 'askReaderView'");
    }

    /**
     * Clears every field that bind assigned, so the activity no longer holds its views after
     * unbinding. Any field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.recycleViewWork = null;
        target.recyclerView = null;
        target.commentContentBox = null;
        target.teacherPhoto = null;
        target.teacherName = null;
        target.workDate = null;
        target.workText = null;
        target.deadLine = null;
        target.classTime = null;
        target.commitView = null;
        target.emptyPage = null;
        target.scroller = null;
        target.recordView = null;
        target.askReaderView = null;

    }
}
