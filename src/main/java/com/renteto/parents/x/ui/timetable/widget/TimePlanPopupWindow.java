package com.renteto.parents.x.ui.timetable.widget;

import android.widget.PopupWindow;

/**
 * Popup of the lesson times of a course on the course details screen.
 */
public class TimePlanPopupWindow extends PopupWindow {
}
