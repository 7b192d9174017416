package com.renteto.parents.x.widget.selectdialog;

import android.view.View;

import com.renteto.parents.x.widget.selectdialog.model.SelectItem;

public class SelectListeners {

    /**
     * Told of the picked item (its view, then its position) or of the cancel button.
     */
    public interface OnSelectListener {
        void onItemClick(View view, SelectItem item);

        void onItemSelected(View view, int position);

        void onCancel(View view);
    }
}
