/*
 * Builds a Dialog whose content comes from a DialogHolder: the adapter's items with an optional
 * header and footer. Builder collects the settings; build passes them to the private constructor,
 * which asks the holder for the content view and wraps it in a HeightFrame that limits its height.
 * It then sizes and places the window. Item clicks go from the holder's callback to the builder's
 * listener together with this AdapterDialog, so the listener can dismiss it.
 */
package com.renteto.parents.x.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * A dialog listing an adapter's items (laid out by a DialogHolder) between an optional header and
 * footer, made through AdapterDialog.create(activity)...build(). By default it spans the screen
 * width at the bottom of the screen.
 */
public class AdapterDialog {

    private final Dialog dialog;

    private AdapterDialog(Builder builder) {
        dialog = new Dialog(builder.activity);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final OnDialogItemClickListener listener = builder.listener;
        // setHeadEnabled(false) drops the header even when one was set, so the holder receives
        // null.
        View header = builder.headEnabled ? builder.header : null;
        View content = builder.holder.createContent(builder.activity, header, builder.footer, builder.adapter,
                new DialogHolder.ItemCallback() {
                    @Override
                    public void onItemClick(Object item, View view, int position) {
                        if (listener != null) {
                            // The listener reads the builder's value at build time. Setting a
                            // listener on the builder after build has no effect on this dialog.
                            listener.onItemClick(AdapterDialog.this, item, view, position);
                        }
                    }
                });
        // With a height of 0 or less the frame measures normally. Otherwise it caps or fixes the
        // content's height.
        HeightFrame frame = new HeightFrame(builder.activity, builder.height, builder.expanded);
        // The content fills the frame only when an exact height is in force. Otherwise it wraps,
        // so a short list can stay below the cap.
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                builder.height > 0 && builder.expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        // The frame draws the white background, while the window itself is made transparent below.
        frame.setBackgroundColor(Color.WHITE);
        dialog.setContentView(frame);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        dialog.setCancelable(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(builder.gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            // A width of 0 or less, which is the default, makes the window span the full screen
            // width.
            params.width = builder.width > 0 ? builder.width : ViewGroup.LayoutParams.MATCH_PARENT;
            // The window wraps its content, so HeightFrame decides the final height.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Activity activity;
        /**
         * The default holder shows the items in a ListView.
         */
        private DialogHolder holder = new DefaultDialogHolder();
        private View header;
        private View footer;
        /**
         * The header is on by default. Turning it off hides the header without forgetting it.
         */
        private boolean headEnabled = true;
        private BaseAdapter adapter;
        private OnDialogItemClickListener listener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int gravity = Gravity.BOTTOM;
        /**
         * Width in pixels. 0 means full width.
         */
        private int width;
        private int height;
        private boolean expanded;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setHolder(DialogHolder holder) {
            this.holder = holder;
            return this;
        }

        public Builder setHeader(View header) {
            this.header = header;
            return this;
        }

        public Builder setHeader(int layoutId) {
            this.header = View.inflate(activity, layoutId, null);
            return this;
        }

        public Builder setHeadEnabled(boolean enabled) {
            this.headEnabled = enabled;
            return this;
        }

        public Builder setFooter(View footer) {
            this.footer = footer;
            return this;
        }

        public Builder setAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setOnItemClickListener(OnDialogItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * The content's height in pixels: at most this tall, or exactly this tall when expanded.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public AdapterDialog build() {
            return new AdapterDialog(this);
        }
    }

    /**
     * Holds the content at the given height: exactly when expanded, otherwise at most.
     */
    private static class HeightFrame extends FrameLayout {
        private final int height;
        private final boolean expanded;

        HeightFrame(Context context, int height, boolean expanded) {
            super(context);
            this.height = height;
            this.expanded = expanded;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Example: with a height of 600 px, content that is 400 px tall stays 400 px, and
            // content that is 900 px tall is capped at 600 px. When expanded it is 600 px either
            // way.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, expanded ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
