package com.zalnotra.ui.classroom;

import android.view.View;
import android.widget.TextView;

/**
 * Views of the classroom page that the helpers change: the tip shown while a participant has the
 * app in the background.
 */
public class ClassroomPageUi {
    public View backgroundTipLayout;
    public TextView backgroundTipText;
}
