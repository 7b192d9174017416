package com.renteto.parents.x.widget.selectdialog.model;

/**
 * One choice of a SelectDialog: an id for the caller and the text shown.
 */
public class SelectItem {
    private final int id;
    private final String name;

    public SelectItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
