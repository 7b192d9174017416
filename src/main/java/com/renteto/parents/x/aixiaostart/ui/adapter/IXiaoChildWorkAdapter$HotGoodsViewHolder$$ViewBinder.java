/*
 * Attaches the five row views of an IXiaoChildWorkAdapter.HotGoodsViewHolder: the child photo and
 * the course, start-time, end-time and child-name texts. Each is found by id in source and cast to
 * its widget type. The holder's constructor reaches this through ButterKnife.bind, and
 * IXiaoChildWorkAdapter writes into these fields on every bind.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoChildWorkAdapter$HotGoodsViewHolder$$ViewBinder<T extends IXiaoChildWorkAdapter.HotGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * All five lookups are required, so a row layout missing any of the ids fails with that
     * field's name.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivChildPhoto = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ivChildPhoto, "field 'ivChildPhoto'"), R.id.ivChildPhoto, "field 'ivChildPhoto'");
        target.tvCourseName = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'"), R.id.tvCourseName, "field 'tvCourseName'");
        target.tvStartTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'"), R.id.tvStartTime, "field 'tvStartTime'");
        target.tvEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'"),
                R.id.tvEndTime, "field 'tvEndTime'");
        target.tvChildName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvChildName, "field 'tvChildName'"),
                R.id.tvChildName, "field 'tvChildName'");
    }

    /**
     * Clears every field that bind set.
     */
    public void unbind(T target) {
        target.ivChildPhoto = null;
        target.tvCourseName = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvChildName = null;
    }
}
