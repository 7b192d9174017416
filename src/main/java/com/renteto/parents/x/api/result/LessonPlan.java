package com.renteto.parents.x.api.result;

/**
 * One planned lesson of a course: date, time ("HH:mm-HH:mm"), number, period, teacher, whether
 * the class has taken place (classState "1") and the child's sign-up status.
 */
public class LessonPlan {
    private String lessonDate;
    private String lessonTime;
    private String lessonNumber;
    private String period;
    private String teacherName;
    private String classState;
    private int signStatus;

    public String getLessonDate() {
        return lessonDate;
    }

    public String getLessonTime() {
        return lessonTime;
    }

    public String getLessonNumber() {
        return lessonNumber;
    }

    public String getPeriod() {
        return period;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getClassState() {
        return classState;
    }

    public int getSignStatus() {
        return signStatus;
    }
}
