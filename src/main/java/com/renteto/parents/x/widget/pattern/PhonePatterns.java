package com.renteto.parents.x.widget.pattern;

/**
 * Group sizes for XEditText / XAutoCompleteEditText input.
 */
public class PhonePatterns {
    /** A mobile number shown as 3-4-4. */
    public static final int[] PHONE_PATTERN = {3, 4, 4};
    /** The login field uses the same grouping. */
    public static final int[] DEFAULT_PATTERN = PHONE_PATTERN;
}
