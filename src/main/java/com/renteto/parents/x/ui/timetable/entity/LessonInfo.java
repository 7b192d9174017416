/*
 * Mutable holder for one lesson's times, name and status as public fields, with a title and two
 * booleans behind accessors; hidden has a setter but no getter in this class.
 */
package com.renteto.parents.x.ui.timetable.entity;

public class LessonInfo {
    public String startTime;
    public String endTime;

    public String name;

    private String title;

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    private boolean hidden;
    private boolean checked;

    public String status;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean selected) {
        this.checked = selected;
    }

}
