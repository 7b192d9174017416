/*
 * Pairs each comment level with a display text and a string value; the first three levels carry
 * the values "1" to "3", read through the two getters.
 */
package com.renteto.parents.x.ui.timetable.comment;

public enum CommentLevel {

    kink("好评", "1"),
    average("中评", "2"),
    violent("差评", "3"),
    all("全部","")
    ;

    CommentLevel(String text, String value) {
        this.text = text;
        this.value = value;
    }

    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
