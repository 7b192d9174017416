/*
 * Copies the views of a HomePageTempletefifthFragment layout into the fragment's fields and clears
 * them again. bind looks up each view by id, casts it to the field's type, and assigns it. The
 * menu view also gets a debounced click listener that calls target.onViewClick. unbind sets the
 * same 18 fields to null so the fragment drops its references to the view tree.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class HomePageTempletefifthFragment$$ViewBinder<T extends HomePageTempletefifthFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The single view local is reused for every lookup. The description string passed with
		// each lookup names the field, so a failed lookup reports which binding could not be
		// resolved.
		View view;
		view = finder.findRequiredView(source, R.id.city, "field 'city'");
		target.city = finder.castView(view, R.id.city, "field 'city'");
		view = finder.findRequiredView(source, R.id.coveringVercital, "field 'coveringVercital'");
		// coveringVercital and statusBarPlaceHolder are plain View fields, so the found view is
		// assigned without castView.
		target.coveringVercital = view;
		view = finder.findRequiredView(source, R.id.search, "field 'search'");
		target.search = finder.castView(view, R.id.search, "field 'search'");
		view = finder.findRequiredView(source, R.id.titleArea, "field 'titleArea'");
		target.titleArea = finder.castView(view, R.id.titleArea, "field 'titleArea'");
		// The scroller field is bound to the swipe_target id, not to an id named after the field.
		view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
		target.scroller = finder.castView(view, R.id.swipe_target, "field 'scroller'");
		view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
		target.statusBarPlaceHolder = view;
		view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
		target.banner = finder.castView(view, R.id.banner, "field 'banner'");
		view = finder.findRequiredView(source, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
		target.autoScrollDotsContainer = finder.castView(view, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
		view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
		target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		view = finder.findRequiredView(source, R.id.searchOutContainer, "field 'searchOutContainer'");
		target.searchOutContainer = finder.castView(view, R.id.searchOutContainer, "field 'searchOutContainer'");
		view = finder.findRequiredView(source, R.id.titleAreaOut, "field 'titleAreaOut'");
		target.titleAreaOut = finder.castView(view, R.id.titleAreaOut, "field 'titleAreaOut'");
		view = finder.findRequiredView(source, R.id.searchHead, "field 'searchHead'");
		target.searchHead = finder.castView(view, R.id.searchHead, "field 'searchHead'");
		view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
		target.homeMessage = finder.castView(view, R.id.homeMessage, "field 'homeMessage'");
		view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
		target.homeMessageNum = finder.castView(view, R.id.homeMessageNum, "field 'homeMessageNum'");
		view = finder.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClick'");
		target.menu = finder.castView(view, R.id.menu, "field 'menu'");
		// DebouncingOnClickListener passes the clicked view through doClick, so onViewClick can
		// switch on its id. Taps that arrive close together are filtered before they reach
		// onViewClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clicked
			) {
				target.onViewClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
		target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
	}

	@Override
	public void unbind(T target) {
		target.city = null;
		target.coveringVercital = null;
		target.search = null;
		target.titleArea = null;
		target.scroller = null;
		target.statusBarPlaceHolder = null;
		target.banner = null;
		target.autoScrollDotsContainer = null;
		target.featuredCategories = null;
		target.recyclerView = null;
		target.swipeToLoadLayout = null;
		target.searchOutContainer = null;
		target.titleAreaOut = null;
		target.searchHead = null;
		target.homeMessage = null;
		target.homeMessageNum = null;
		target.menu = null;
		target.searchContainer = null;
	}
}
