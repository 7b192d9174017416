/*
 * Wires the photo selector popup's clicks with ButterKnife. The takePhoto, fromAlbum and cancel
 * views are each looked up in the source view and given a debouncing listener that forwards to the
 * same onClick on the target. findRequiredView fails when an id is missing from the layout, and
 * the "method 'onClick'" text names the binding in that failure message.
 */
package com.renteto.parents.x.ui.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class PhotoSelectorPopupWindow$$ViewBinder<T extends PhotoSelectorPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.takePhoto, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // All three listeners call one onClick, which tells the clicks apart by
                        // view id; the debouncing base drops repeat clicks that come in quick
                        // succession.
                        target.onClick(view);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.fromAlbum, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.cancel, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Nothing is undone here, since bind only set listeners and stored no view fields on the
     * target.
     */
    @Override
    public void unbind(T target) {
    }
}
