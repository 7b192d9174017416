/*
 * A styled confirm dialog with cancel and ok text views. The constructor sets the content view
 * before binding so the views exist to be found. onCreate, which runs before the dialog first
 * appears, attaches one shared click listener to both views. Cancel calls its listener and then
 * dismisses, while ok only calls its listener and leaves the dialog open.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LessonSureTipDialog extends Dialog {
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.ok)
    TextView ok;

    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;

    /**
     * Null listeners are skipped, so either button works with no callback set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
                case R.id.cancel:
                    if (cancelListener != null) cancelListener.onClick(v);
                    dismiss();
                    break;
                case R.id.ok:
                    if (okListener != null) okListener.onClick(v);
                    break;
            }
        }
    };

    public LessonSureTipDialog(Context context) {
        super(context, R.style.TipDialogStyle);
        setContentView(R.layout.dialog_lesson_sure);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancel.setOnClickListener(clickListener);
        ok.setOnClickListener(clickListener);
    }
}
