/*
 * Dialog that asks whether to update, built entirely in the constructor. It reports a tap to an
 * UpdateChoiceListener as 1 for confirm or 0 for cancel. In force mode the cancel button is
 * hidden, and confirming keeps the dialog open and relabels the button. Otherwise either button
 * closes the dialog.
 */
package com.renteto.parents.x.widget.appupdate;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.x.widget.R;

public class UpdateConfirmDialog extends Dialog {

    UpdateChoiceListener listener;
    private TextView sureButton, cancelButton;
    private TextView titleView;

    private boolean forceUpdate;

    public UpdateConfirmDialog(Context context, UpdateChoiceListener listener, boolean mForceUpdate) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        // Must be set before setupViews, which reads it to decide cancel visibility and the
        // confirm behaviour.
        this.forceUpdate = mForceUpdate;
        setupViews();
    }

    private void setupViews() {

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);

        sureButton = (TextView) contentView.findViewById(R.id.dialog_confirm_sure);
        cancelButton = (TextView) contentView.findViewById(R.id.dialog_confirm_cancle);
        titleView = (TextView) contentView.findViewById(R.id.dialog_confirm_title);

        if (forceUpdate) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, before the dialog is cancelled or relabelled.
                listener.onChoice(1);
                if (!forceUpdate) {
                    cancel();
                } else {
                    sureButton.setText("更新下载中...");
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChoice(0);
                cancel();
            }
        });

        super.setContentView(contentView);
    }

    /**
     * Returns this for chaining, e.g. new UpdateConfirmDialog(ctx, l,
     * false).setTitleText(t).show(); it works right after construction because titleView is bound
     * there.
     */
    public UpdateConfirmDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }
}
