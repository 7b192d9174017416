/*
 * A three-step indicator. The constructor inflates its layout, binds the three step views, reads
 * the step attribute from XML and enables the views for every step up to and including that one.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ModifyPhoneStepIndicator extends LinearLayout {
    @Bind(R.id.step1)
    TextView step1;
    @Bind(R.id.step2)
    TextView step2;
    @Bind(R.id.step3)
    TextView step3;

    public ModifyPhoneStepIndicator(Context context) {
        this(context, null);
    }

    public ModifyPhoneStepIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyPhoneStepIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_modify_phone_step_indicator, this, true);
        ButterKnife.bind(this);
        // With null attrs, as from the one-argument constructor, the returned array holds only
        // defaults, so the step falls back to 1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ModifyPhoneStepIndicator);
        if (typedArray != null) {
            // Reads the step attribute. It defaults to step 1 when unset.
            int step = typedArray.getInt(R.styleable.ModifyPhoneStepIndicator_mpsi00_step, 1);
            renderCurrentStep(step);
            typedArray.recycle();
        }
    }

    private void renderCurrentStep(int step) {
        // The cases fall through from higher to lower. Step 3 enables step3, step2 and step1; step
        // 2 enables step2 and step1; step 1 enables only step1. Any other value, such as 0 or 4,
        // enables nothing, and no case disables a view.
        switch (step) {
            default:
                break;
            case 3:
                step3.setEnabled(true);
            case 2:
                step2.setEnabled(true);
            case 1:
                step1.setEnabled(true);
                break;
        }
    }
}
