/*
 * Looks up the search boxes' hint string through the application instance, so callers need no
 * context.
 */
package com.renteto.parents.utils;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;

public class SearchHints {

    /**
     * The hint of the search boxes.
     */
    public static String getHint() {
        return ParentApplication.getInstance().getString(R.string.hint_search_course);
    }
}
