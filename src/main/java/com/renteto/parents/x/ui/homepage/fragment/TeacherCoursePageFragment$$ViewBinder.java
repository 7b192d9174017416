/*
 * Attaches the four views of the teacher course page to the fragment's fields in bind, and clears
 * them again in unbind. Each lookup goes through findRequiredView and then castView, with the
 * quoted field name as the description given to the finder.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class TeacherCoursePageFragment$$ViewBinder<T extends TeacherCoursePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = (TextView) finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = (EmptyPageLayout) finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    // The RecyclerView for the courses field is looked up under swipe_target rather than under an
    // id named after the field, so the layout must give the list that id.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'courses'");
    target.courses = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'courses'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  /**
   * Nulling every field leaves the fragment holding no reference to these views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.courseCounter = null;
    target.emptyPage = null;
    target.courses = null;
    target.swipeToLoadLayout = null;
  }
}
