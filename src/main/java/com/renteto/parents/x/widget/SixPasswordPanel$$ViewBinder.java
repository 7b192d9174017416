/*
 * Binds SixPasswordPanel's views with ButterKnife. bind looks up each required child by id in the
 * source and assigns it to the target's package-private fields, casting each to the field's type
 * except clickFrame, which is already a View. unbind nulls the same eight fields.
 */
package com.renteto.parents.x.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class SixPasswordPanel$$ViewBinder<T extends com.renteto.parents.x.widget.SixPasswordPanel> implements ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is absent, and the quoted field description goes into
		// the error message.
		view = finder.findRequiredView(source, R.id.bit1, "field 'bit1'");
		target.bit1 = finder.castView(view, R.id.bit1, "field 'bit1'");
		view = finder.findRequiredView(source, R.id.bit2, "field 'bit2'");
		target.bit2 = finder.castView(view, R.id.bit2, "field 'bit2'");
		view = finder.findRequiredView(source, R.id.bit3, "field 'bit3'");
		target.bit3 = finder.castView(view, R.id.bit3, "field 'bit3'");
		view = finder.findRequiredView(source, R.id.bit4, "field 'bit4'");
		target.bit4 = finder.castView(view, R.id.bit4, "field 'bit4'");
		view = finder.findRequiredView(source, R.id.bit5, "field 'bit5'");
		target.bit5 = finder.castView(view, R.id.bit5, "field 'bit5'");
		view = finder.findRequiredView(source, R.id.bit6, "field 'bit6'");
		target.bit6 = finder.castView(view, R.id.bit6, "field 'bit6'");
		view = finder.findRequiredView(source, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
		target.sixPasswordPanel = finder.castView(view, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
		view = finder.findRequiredView(source, R.id.clickFrame, "field 'clickFrame'");
		target.clickFrame = view;
	}

	@Override
	public void unbind(T target) {
		// Drops every view reference so the target no longer holds the bound views.
		target.bit1 = null;
		target.bit2 = null;
		target.bit3 = null;
		target.bit4 = null;
		target.bit5 = null;
		target.bit6 = null;
		target.sixPasswordPanel = null;
		target.clickFrame = null;
	}
}
