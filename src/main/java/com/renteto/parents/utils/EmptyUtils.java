/*
 * Null and empty checks; a collection counts as empty when its size is zero.
 */
package com.renteto.parents.utils;

import java.util.Collection;

public class EmptyUtils {
    public static <T> boolean isNull(T obj) {
        return obj == null;
    }

    public static <T> boolean isNullOrEmpty(Collection<T> list) {
        return isNull(list) || list.size() == 0;
    }
}
