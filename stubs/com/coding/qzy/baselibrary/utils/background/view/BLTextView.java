// Stand-in for the com.coding.qzy base library (not served by any registry): a TextView whose
// background the library draws from layout attributes; here the layout's own background is kept.
package com.coding.qzy.baselibrary.utils.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BLTextView extends TextView {

    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
