/*
 * Shows an AlertDialog in a DialogFragment with a fixed title and message and two buttons. The
 * discount id is read from the fragment's arguments under ARG_DISCOUNT_ID when the dialog is
 * created. The positive button passes it to the listener set through setListener. The negative
 * button has no handler, so it only closes the dialog.
 */
package com.renteto.parents.x.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Offers the courses of a discount plan: confirming hands the plan id (argument "DISCOUNTID") to
 * the listener, which opens the course list for it.
 */
public class DiscountRuleDialog extends DialogFragment {
    public static final String ARG_DISCOUNT_ID = "DISCOUNTID";
    private DiscountRuleListener listener;

    public interface DiscountRuleListener {
        void onRuleSelected(String ruleId);
    }

    public void setListener(DiscountRuleListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        // Every show uses the same fragment tag.
        show(manager, "DiscountRuleDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, or no value under the key, the listener receives null.
        final String discountId = getArguments() == null ? null : getArguments().getString(ARG_DISCOUNT_ID);
        return new AlertDialog.Builder(getActivity())
                .setTitle("优惠规则")
                .setMessage("该课程参加优惠活动，查看适用的课程")
                .setPositiveButton("查看课程", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing happens unless a listener has been set. AlertDialog closes
                        // itself after this handler either way.
                        if (listener != null) listener.onRuleSelected(discountId);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
