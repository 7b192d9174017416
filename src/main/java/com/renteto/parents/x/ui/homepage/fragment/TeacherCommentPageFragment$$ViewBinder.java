/*
 * Connects `TeacherCommentPageFragment`'s fields to their views in the inflated layout. Every
 * lookup is required, so a layout missing any of these ids makes `bind` throw, with the quoted
 * text naming the field. The views are the score labels, the star bars, the three level counters
 * and the "all" filter, the comment list, the empty page, the scroll container and the header
 * block. Each one except `header` passes through `castView`, which casts it to the field's
 * declared type. `unbind` clears every field, so the fragment holds no view references after its
 * view is gone.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TeacherCommentPageFragment$$ViewBinder<T extends TeacherCommentPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // `castView` casts the found view to the field type, so a layout view of a different class
    // fails here when binding.
    target.gradeCounter = finder.castView((View) finder.findRequiredView(source, R.id.gradeCounter, "field 'gradeCounter'"), R.id.gradeCounter, "field 'gradeCounter'");
    target.starLevel = finder.castView((View) finder.findRequiredView(source, R.id.starLevel, "field 'starLevel'"), R.id.starLevel, "field 'starLevel'");
    target.commentCounter = finder.castView((View) finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'"), R.id.commentCounter, "field 'commentCounter'");
    target.courseStarLevel = finder.castView((View) finder.findRequiredView(source, R.id.courseStarLevel, "field 'courseStarLevel'"), R.id.courseStarLevel, "field 'courseStarLevel'");
    target.serviceStarLevel = finder.castView((View) finder.findRequiredView(source, R.id.serviceStarLevel, "field 'serviceStarLevel'"), R.id.serviceStarLevel, "field 'serviceStarLevel'");
    target.teachingLevelBar = finder.castView((View) finder.findRequiredView(source, R.id.teachingLevelBar, "field 'teachingLevelBar'"), R.id.teachingLevelBar, "field 'teachingLevelBar'");
    // The `comments` field is bound from the `swipe_target` id, not an id named after the field.
    target.comments = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'comments'"), R.id.swipe_target, "field 'comments'");
    target.emptyPage = finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    target.allAppraise = finder.castView((View) finder.findRequiredView(source, R.id.allAppraise, "field 'allAppraise'"), R.id.allAppraise, "field 'allAppraise'");
    target.kindAppraiseCounter = finder.castView((View) finder.findRequiredView(source, R.id.kindAppraiseCounter, "field 'kindAppraiseCounter'"), R.id.kindAppraiseCounter, "field 'kindAppraiseCounter'");
    target.averageAppraiseCounter = finder.castView((View) finder.findRequiredView(source, R.id.averageAppraiseCounter, "field 'averageAppraiseCounter'"), R.id.averageAppraiseCounter, "field 'averageAppraiseCounter'");
    target.violentAppraiseCounter = finder.castView((View) finder.findRequiredView(source, R.id.violentAppraiseCounter, "field 'violentAppraiseCounter'"), R.id.violentAppraiseCounter, "field 'violentAppraiseCounter'");
    target.scroller = finder.castView((View) finder.findRequiredView(source, R.id.scroller, "field 'scroller'"), R.id.scroller, "field 'scroller'");
    // `header` is declared as a plain `View`, so it is used without `castView`.
    target.header = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
  }

  @Override
  public void unbind(T target) {
    // Clears all fourteen bound fields in the same order they were bound.
    target.gradeCounter = null;
    target.starLevel = null;
    target.commentCounter = null;
    target.courseStarLevel = null;
    target.serviceStarLevel = null;
    target.teachingLevelBar = null;
    target.comments = null;
    target.emptyPage = null;
    target.allAppraise = null;
    target.kindAppraiseCounter = null;
    target.averageAppraiseCounter = null;
    target.violentAppraiseCounter = null;
    target.scroller = null;
    target.header = null;
  }
}
