/*
 * Binds seventeen views of the rolling-order submit screen to the activity's fields and clears
 * them again. The bind method looks up each id in the source through the finder, casts the found
 * view to the field's declared type and assigns it to the target. The unbind method nulls the same
 * fields, so the activity no longer holds those views.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The generic bound lets one binder serve the activity and any subclass of it, since it touches
 * only fields declared on the activity.
 */
public class RollingSubOrderActivity$$ViewBinder<T extends RollingSubOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For each field, findRequiredView fails with the quoted description if the id is absent from
     * the source, and castView reports the same description if the view has the wrong type, so a
     * layout change surfaces here at bind time.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup because each found view is needed only until
        // it is cast and stored.
        View view;
        view = finder.findRequiredView(source, R.id.tvSubOrder, "field 'tvSubOrder'");
        target.tvSubOrder = (TextView) finder.castView(view, R.id.tvSubOrder, "field 'tvSubOrder'");
        view = finder.findRequiredView(source, R.id.realCost, "field 'realCost'");
        target.realCost = (TextView) finder.castView(view, R.id.realCost, "field 'realCost'");
        view = finder.findRequiredView(source, R.id.ll_sub_order_bottom, "field 'll_sub_order_bottom'");
        target.ll_sub_order_bottom = (RelativeLayout) finder.castView(view, R.id.ll_sub_order_bottom, "field 'll_sub_order_bottom'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
        target.tv_nick_name = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
        target.rl_head = (RelativeLayout) finder.castView(view, R.id.rl_head, "field 'rl_head'");
        view = finder.findRequiredView(source, R.id.iv_default, "field 'iv_default'");
        target.iv_default = (ImageView) finder.castView(view, R.id.iv_default, "field 'iv_default'");
        view = finder.findRequiredView(source, R.id.iv_student_status, "field 'iv_student_status'");
        target.iv_student_status = (ImageView) finder.castView(view, R.id.iv_student_status, "field 'iv_student_status'");
        // The head view is cast to the third-party circular image view, so the layout must declare
        // that widget type under this id.
        view = finder.findRequiredView(source, R.id.civ_head, "field 'civ_head'");
        target.civ_head = (CircleImageView) finder.castView(view, R.id.civ_head, "field 'civ_head'");
        view = finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation'");
        target.tv_relation = (TextView) finder.castView(view, R.id.tv_relation, "field 'tv_relation'");
        view = finder.findRequiredView(source, R.id.courseName, "field 'courseName'");
        target.courseName = (TextView) finder.castView(view, R.id.courseName, "field 'courseName'");
        view = finder.findRequiredView(source, R.id.courseHour, "field 'courseHour'");
        target.courseHour = (TextView) finder.castView(view, R.id.courseHour, "field 'courseHour'");
        view = finder.findRequiredView(source, R.id.coursePrice, "field 'coursePrice'");
        target.coursePrice = (TextView) finder.castView(view, R.id.coursePrice, "field 'coursePrice'");
        view = finder.findRequiredView(source, R.id.courseOtoImg, "field 'courseOtoImg'");
        target.courseOtoImg = (ImageView) finder.castView(view, R.id.courseOtoImg, "field 'courseOtoImg'");
        view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
        target.agreement = (TextView) finder.castView(view, R.id.agreement, "field 'agreement'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.textCampusDetails, "field 'textCampusDetails'");
        target.textCampusDetails = (TextView) finder.castView(view, R.id.textCampusDetails, "field 'textCampusDetails'");
        // The final binding follows the same lookup-then-cast pattern; a field added to the
        // activity needs both a pair here and a matching null assignment in unbind.
        view = finder.findRequiredView(source, R.id.llSingature, "field 'llSingature'");
        target.llSingature = (LinearLayout) finder.castView(view, R.id.llSingature, "field 'llSingature'");
    }

    /**
     * Clears exactly the fields that bind assigned, in the same order, so no view reference
     * outlives the binding.
     */
    @Override
    public void unbind(T target) {
        target.tvSubOrder = null;
        target.realCost = null;
        target.ll_sub_order_bottom = null;
        target.tv_nick_name = null;
        target.rl_head = null;
        target.iv_default = null;
        target.iv_student_status = null;
        target.civ_head = null;
        target.tv_relation = null;
        target.courseName = null;
        target.courseHour = null;
        target.coursePrice = null;
        target.courseOtoImg = null;
        target.agreement = null;
        target.checkbox = null;
        target.textCampusDetails = null;
        target.llSingature = null;
    }
}
