/*
 * Connects RollingCourseDetailsActivity's annotated fields to the views of its layout, so the
 * activity can use them, and routes clicks on the back and menu icons to its onViewClick method.
 * bind looks up each required view by id and stores it on the target, cast to the field's type
 * where the field is not a plain View. unbind only clears those fields again. Every lookup is
 * required, so a layout missing any of these ids fails at bind time, and the description string
 * names the field or method in that failure message.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.flowlayout.TagFlowLayout;

public class RollingCourseDetailsActivity$$ViewBinder<T extends RollingCourseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of assignments does not matter, because each lookup is independent and reuses the
   * same local view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_img, "field 'iv_head_img'");
    target.iv_head_img = finder.castView(view, R.id.iv_head_img, "field 'iv_head_img'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rl_head_menu, "field 'rl_head_menu'");
    target.rl_head_menu = finder.castView(view, R.id.rl_head_menu, "field 'rl_head_menu'");
    view = finder.findRequiredView(source, R.id.sv_course_detail, "field 'sv_course_detail'");
    target.sv_course_detail = finder.castView(view, R.id.sv_course_detail, "field 'sv_course_detail'");
    // zidingyi is kept as a plain View with no cast, because the activity only searches inside it
    // for the itemOneToOne child that it uses as the custom-count tag.
    view = finder.findRequiredView(source, R.id.zidingyi, "field 'zidingyi'");
    target.zidingyi = view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tv_course_title'");
    target.tv_course_title = finder.castView(view, R.id.tv_course_title, "field 'tv_course_title'");
    view = finder.findRequiredView(source, R.id.jie, "field 'jie'");
    target.jie = finder.castView(view, R.id.jie, "field 'jie'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.jiajian, "field 'jiajian'");
    target.jiajian = finder.castView(view, R.id.jiajian, "field 'jiajian'");
    // left and right are plain Views that only need click listeners, which the activity attaches
    // in setListener to step the count down or up.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = view;
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = view;
    view = finder.findRequiredView(source, R.id.enter, "field 'enter'");
    target.enter = finder.castView(view, R.id.enter, "field 'enter'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    // These two ids are bound only to a method and not to a field, so unbind has nothing to clear
    // for them and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, then forwards the view to onViewClick, which tells back and menu apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_menu, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clearing the fields lets the views be released with the layout; any later access to them from
   * the activity would hit null.
   */
  @Override public void unbind(T target) {
    target.iv_head_img = null;
    target.title = null;
    target.rl_head_menu = null;
    target.sv_course_detail = null;
    target.zidingyi = null;
    target.num = null;
    target.tv_course_title = null;
    target.jie = null;
    target.flowLayout = null;
    target.count = null;
    target.jiajian = null;
    target.left = null;
    target.right = null;
    target.enter = null;
    target.bottom = null;
  }
}
