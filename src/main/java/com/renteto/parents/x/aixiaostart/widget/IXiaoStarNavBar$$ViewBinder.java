/*
 * Fills the seven view fields of an IXiaoStarNavBar from its own view tree. bind finds each id
 * under source, casts the view to the field's type and assigns it, and unbind sets the same seven
 * fields back to null. Only fields are bound here; the bar attaches its own click and touch
 * listeners after binding.
 */
package com.renteto.parents.x.aixiaostart.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;

public class IXiaoStarNavBar$$ViewBinder<T extends IXiaoStarNavBar> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required, so a layout missing any of them makes findRequiredView throw with the
   * quoted field description, and fields bound before that id stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.message = finder.castView((View) finder.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'");
    target.mine = finder.castView((View) finder.findRequiredView(source, R.id.mine, "field 'mine'"), R.id.mine, "field 'mine'");
    target.service = finder.castView((View) finder.findRequiredView(source, R.id.service, "field 'service'"), R.id.service, "field 'service'");
    target.tv_message_count_ixiao = finder.castView((View) finder.findRequiredView(source, R.id.tv_message_count_ixiao, "field 'tv_message_count_ixiao'"), R.id.tv_message_count_ixiao, "field 'tv_message_count_ixiao'");
    target.vectorCompatMessage = finder.castView((View) finder.findRequiredView(source, R.id.vectorCompatMessage, "field 'vectorCompatMessage'"), R.id.vectorCompatMessage, "field 'vectorCompatMessage'");
    target.vectorCompatService = finder.castView((View) finder.findRequiredView(source, R.id.vectorCompatService, "field 'vectorCompatService'"), R.id.vectorCompatService, "field 'vectorCompatService'");
    target.vectorCompatMine = finder.castView((View) finder.findRequiredView(source, R.id.vectorCompatMine, "field 'vectorCompatMine'"), R.id.vectorCompatMine, "field 'vectorCompatMine'");
  }

  @Override public void unbind(T target) {
    target.message = null;
    target.mine = null;
    target.service = null;
    target.tv_message_count_ixiao = null;
    target.vectorCompatMessage = null;
    target.vectorCompatService = null;
    target.vectorCompatMine = null;
  }
}
