/*
 * ButterKnife view binder for HomeWorkCommitedDetailsActivity. bind() looks up each annotated view
 * by id in the source and casts it into the matching target field. unbind() clears the same
 * fields, so the activity does not keep views after teardown. Each field name and id here must
 * match a package-visible @Bind field in the activity.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * The type parameter lets the binder write straight into the activity's package-private fields.
 */
public class HomeWorkCommitedDetailsActivity$$ViewBinder<T extends com.renteto.parents.x.homework.ui.activity.HomeWorkCommitedDetailsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each view is stored in its field before the next
		// lookup overwrites it.
		View view;
		// findRequiredView fails with the quoted field description if the id is missing from the
		// inflated layout. castView then casts the found view to the field's declared type.
		view = finder.findRequiredView(source, R.id.recycleViewWork, "field 'recycleViewWork'");
		target.recycleViewWork = finder.castView(view, R.id.recycleViewWork, "field 'recycleViewWork'");
		view = finder.findRequiredView(source, R.id.recycleViewAnswer, "field 'recycleViewAnswer'");
		target.recycleViewAnswer = finder.castView(view, R.id.recycleViewAnswer, "field 'recycleViewAnswer'");
		view = finder.findRequiredView(source, R.id.myAnswer, "field 'myAnswer'");
		target.myAnswer = finder.castView(view, R.id.myAnswer, "field 'myAnswer'");
		view = finder.findRequiredView(source, R.id.ratingView, "field 'ratingView'");
		target.ratingView = finder.castView(view, R.id.ratingView, "field 'ratingView'");
		view = finder.findRequiredView(source, R.id.score, "field 'score'");
		target.score = finder.castView(view, R.id.score, "field 'score'");
		view = finder.findRequiredView(source, R.id.teacherComment, "field 'teacherComment'");
		target.teacherComment = finder.castView(view, R.id.teacherComment, "field 'teacherComment'");
		view = finder.findRequiredView(source, R.id.teacherPhoto, "field 'teacherPhoto'");
		target.teacherPhoto = finder.castView(view, R.id.teacherPhoto, "field 'teacherPhoto'");
		view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
		target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
		view = finder.findRequiredView(source, R.id.workDate, "field 'workDate'");
		target.workDate = finder.castView(view, R.id.workDate, "field 'workDate'");
		view = finder.findRequiredView(source, R.id.workText, "field 'workText'");
		target.workText = finder.castView(view, R.id.workText, "field 'workText'");
		view = finder.findRequiredView(source, R.id.deadLine, "field 'deadLine'");
		target.deadLine = finder.castView(view, R.id.deadLine, "field 'deadLine'");
		view = finder.findRequiredView(source, R.id.classTime, "field 'classTime'");
		target.classTime = finder.castView(view, R.id.classTime, "field 'classTime'");
		view = finder.findRequiredView(source, R.id.commentView, "field 'commentView'");
		target.commentView = finder.castView(view, R.id.commentView, "field 'commentView'");
		view = finder.findRequiredView(source, R.id.commitView, "field 'commitView'");
		target.commitView = finder.castView(view, R.id.commitView, "field 'commitView'");
		// The three RecordReaderVoiceView fields are bound like the others; the activity later
		// calls stopPlay and destory on them.
		view = finder.findRequiredView(source, R.id.answerReaderView, "field 'answerReaderView'");
		target.answerReaderView = finder.castView(view, R.id.answerReaderView, "field 'answerReaderView'");
		view = finder.findRequiredView(source, R.id.askReaderView, "field 'askReaderView'");
		target.askReaderView = finder.castView(view, R.id.askReaderView, "field 'askReaderView'");
		view = finder.findRequiredView(source, R.id.commentReaderView, "field 'commentReaderView'");
		// There are seventeen bound fields in all, and each one is set exactly once.
		target.commentReaderView = finder.castView(view, R.id.commentReaderView, "field 'commentReaderView'");
	}

	/**
	 * Nulls the same seventeen fields that bind() set. Any field added to bind() must also be
	 * cleared here.
	 */
	@Override
	public void unbind(T target) {
		target.recycleViewWork = null;
		target.recycleViewAnswer = null;
		target.myAnswer = null;
		target.ratingView = null;
		target.score = null;
		target.teacherComment = null;
		target.teacherPhoto = null;
		target.teacherName = null;
		target.workDate = null;
		target.workText = null;
		target.deadLine = null;
		target.classTime = null;
		target.commentView = null;
		target.commitView = null;
		target.answerReaderView = null;
		target.askReaderView = null;
		target.commentReaderView = null;
	}
}
