package com.renteto.parents.utils;

import java.util.Collection;

/**
 * Size of a list that may be null.
 */
public class ListUtils {

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
