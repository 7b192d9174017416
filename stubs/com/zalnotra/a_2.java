// Stand-in for the classroom SDK (not served by any registry): its build settings.
package com.zalnotra;

/**
 * Build settings of the classroom part.
 */
public final class a_2 {
    /** Whether the classroom part runs with debug logging. */
    public static final boolean d = false;
}
