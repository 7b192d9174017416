// Stand-in for Android-PickerView (not served by Maven Central): the dialog both pickers show: a
// bar with cancel, the title and confirm above a row of wheels (NumberPickers).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

abstract class PickerDialog {

    protected final Context context;
    private String title;
    private boolean cancelable = true;
    private OnDismissListener dismissListener;
    private Dialog dialog;

    PickerDialog(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    /** Adds the wheels to row, set to the current choice. */
    abstract void addWheels(LinearLayout row);

    /** Reports the choice on the wheels to the listener. */
    abstract void confirm();

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        Button ok = new Button(context);
        ok.setText("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        addWheels(row);
        root.addView(row);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(PickerDialog.this);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each wheel here is a platform NumberPicker, so its scrolling, looks and wrap-around come
     * from Android rather than from the library's own WheelView.
     */
    static NumberPicker wheel(Context context, String[] values, int value, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.length - 1));
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        picker.setValue(Math.max(0, Math.min(value, values.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
        return picker;
    }
}
