/*
 * Builds a confirm dialog in code from the settings gathered in its Builder: an optional title, a
 * message, and a row of one or two equally wide buttons. build is the only way to create it,
 * because the constructor is private. Clicks on either button, and any way the dialog closes, go
 * to one ConfirmDialogListener, which fans each event out to a set of same-meaning callbacks. The
 * dialog keeps the Builder itself, so click and dismiss handlers read the builder's listener at
 * event time rather than at build time.
 */
package com.renteto.parents.x.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small confirm dialog: optional title, a message, and one or two buttons. The left button is
 * the negative one, the right button the positive one; either click reports to the listener and
 * closes the dialog.
 */
public class TipDialog extends Dialog {
    /**
     * The builder is held by reference, not copied. Changing the builder's listener after build
     * changes which listener an open dialog calls, while title, message and button texts are fixed
     * once the views are built.
     */
    private final Builder builder;

    private TipDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // The title feature has to be requested before setContentView, or Android throws, so this
        // line stays ahead of the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
        // Runs on every dismissal: after a button click, a back press when cancelable, or a touch
        // outside when that is allowed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (TipDialog.this.builder.listener != null) TipDialog.this.builder.listener.onDismiss(dialog);
            }
        });
        // The content is built last because createContent reads the builder field assigned above.
        setContentView(createContent(builder.context));
    }

    private View createContent(Context context) {
        // One 20dp padding is used for title sides and top and for all sides of the message, so at
        // density 2 that is 40 px.
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A 280dp minimum width keeps short messages from giving a narrow dialog.
        root.setMinimumWidth(dp(context, 280));

        // A null or empty title adds no view at all, so the message moves up to the top.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, 0);
            root.addView(title);
        }
        TextView message = new TextView(context);
        message.setText(builder.message);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad, pad, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        // In single-button mode only the positive button is added, and with weight 1 it fills the
        // whole row.
        if (!builder.singleButton) {
            // An empty negative text falls back to the built-in cancel label, and the positive
            // button below has its own built-in confirm label.
            TextView negative = button(context, TextUtils.isEmpty(builder.negativeText) ? "取消" : builder.negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so a button click reaches its callbacks
                    // first and onDismiss after them.
                    if (builder.listener != null) builder.listener.negativeClicked(TipDialog.this);
                    dismiss();
                }
            });
            // A zero width with weight 1 makes the two buttons share the row equally, whatever
            // their text lengths.
            buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView positive = button(context, TextUtils.isEmpty(builder.positiveText) ? "确定" : builder.positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) builder.listener.positiveClicked(TipDialog.this);
                dismiss();
            }
        });
        buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return root;
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return button;
    }

    /**
     * Rounds dp to pixels, so at density 3, dp(48) gives 144 px for the button row.
     */
    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Receives the button clicks and the dismissal. A positive click calls every positive
     * callback, a negative click every negative one; subclasses override the ones they need.
     */
    public static abstract class ConfirmDialogListener {
        /**
         * A positive click calls all five positive callbacks in this order, so a subclass that
         * overrides two of them has both run. negativeClicked does the same for the five negative
         * ones.
         */
        void positiveClicked(DialogInterface dialog) {
            onConfirm(dialog);
            onConfirmClick(dialog);
            onPositive(dialog);
            onPositiveClick(dialog);
            onRightClick(dialog);
        }

        void negativeClicked(DialogInterface dialog) {
            onCancel(dialog);
            onCancelClick(dialog);
            onNegative(dialog);
            onNegativeClick(dialog);
            onLeftClick(dialog);
        }

        public void onConfirm(DialogInterface dialog) {
        }

        public void onConfirmClick(DialogInterface dialog) {
        }

        public void onPositive(DialogInterface dialog) {
        }

        public void onPositiveClick(DialogInterface dialog) {
        }

        public void onRightClick(DialogInterface dialog) {
        }

        public void onCancel(DialogInterface dialog) {
        }

        public void onCancelClick(DialogInterface dialog) {
        }

        public void onNegative(DialogInterface dialog) {
        }

        public void onNegativeClick(DialogInterface dialog) {
        }

        public void onLeftClick(DialogInterface dialog) {
        }

        /**
         * Called on every dismissal, including after a button click, so it suits cleanup that must
         * run however the dialog closes.
         */
        public void onDismiss(DialogInterface dialog) {
        }
    }

    /**
     * Listener for dialogs that act on confirmation only.
     */
    public static abstract class ConfirmListener extends ConfirmDialogListener {
    }

    /**
     * Listener for notice dialogs: a button only closes the dialog.
     */
    public static class DialogButtonListener extends ConfirmDialogListener {
    }

    /**
     * Collects the dialog settings, and by default the dialog can be cancelled with back and by a
     * touch outside. Each setting has several alias methods that write the same field, so the last
     * call wins whichever name it used.
     */
    public static class Builder {
        /**
         * Has to be set before build, since the dialog and all its views are created from this
         * context.
         */
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private boolean singleButton;
        private boolean cancelable = true;
        private boolean cancelOnTouchOutside = true;
        private ConfirmDialogListener listener;

        public Builder() {
        }

        /**
         * Each call creates a new dialog from the current settings, and all dialogs built from one
         * builder share its listener.
         */
        public TipDialog build() {
            return new TipDialog(this);
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContext(Context context) {
            return context(context);
        }

        public Builder setActivity(Context context) {
            return context(context);
        }

        public Builder from(Context context) {
            return context(context);
        }

        public Builder with(Context context) {
            return context(context);
        }

        /**
         * A null or empty title leaves the title view out.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(String title) {
            return title(title);
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message) {
            return message(message);
        }

        public Builder content(String content) {
            return message(content);
        }

        public Builder setContent(String content) {
            return message(content);
        }

        /**
         * The positive, confirm and right aliases below all set this field, and an empty value
         * shows the built-in confirm label.
         */
        public Builder positiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveText(String text) {
            return positiveText(text);
        }

        public Builder positiveButton(String text) {
            return positiveText(text);
        }

        public Builder setPositiveButton(String text) {
            return positiveText(text);
        }

        public Builder confirmText(String text) {
            return positiveText(text);
        }

        public Builder setConfirmText(String text) {
            return positiveText(text);
        }

        public Builder setRightText(String text) {
            return positiveText(text);
        }

        public Builder setRightButtonText(String text) {
            return positiveText(text);
        }

        /**
         * The negative, cancel and left aliases below all set this field, and an empty value shows
         * the built-in cancel label.
         */
        public Builder negativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            return negativeText(text);
        }

        public Builder negativeButton(String text) {
            return negativeText(text);
        }

        public Builder setNegativeButton(String text) {
            return negativeText(text);
        }

        public Builder cancelText(String text) {
            return negativeText(text);
        }

        public Builder setCancelText(String text) {
            return negativeText(text);
        }

        public Builder setLeftText(String text) {
            return negativeText(text);
        }

        public Builder setLeftButtonText(String text) {
            return negativeText(text);
        }

        /**
         * When true, the negative text and callbacks go unused because no negative button is
         * built.
         */
        public Builder singleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        public Builder setSingleButton(boolean singleButton) {
            return singleButton(singleButton);
        }

        /**
         * Decides whether the back key closes the dialog, which then still reports onDismiss.
         */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            return cancelable(cancelable);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        /**
         * May stay null, and then the buttons only close the dialog.
         */
        public Builder listener(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setListener(ConfirmDialogListener listener) {
            return listener(listener);
        }

        public Builder setConfirmListener(ConfirmDialogListener listener) {
            return listener(listener);
        }

        public Builder setConfirmDialogListener(ConfirmDialogListener listener) {
            return listener(listener);
        }

        public Builder setDialogListener(ConfirmDialogListener listener) {
            return listener(listener);
        }

        public Builder buttonListener(ConfirmDialogListener listener) {
            return listener(listener);
        }
    }
}
