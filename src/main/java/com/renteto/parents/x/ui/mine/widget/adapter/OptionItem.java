package com.renteto.parents.x.ui.mine.widget.adapter;

/**
 * One option of a picker: the label shown and the code sent to the server.
 */
public class OptionItem {
    private final String label;
    private final int value;

    public OptionItem(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    /** The code, as getValue. */
    public int getCode() {
        return value;
    }
}
