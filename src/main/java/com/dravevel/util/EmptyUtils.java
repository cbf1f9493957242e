/*
 * Null-or-empty checks over the value kinds the app passes around, plus a helper that turns a null
 * string into an empty one.
 */
package com.dravevel.util;

import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * null, "", empty collections/maps/arrays count as empty; every other value (0 and false too) does not.
 */
public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof SparseArray) {
            return ((SparseArray<?>) obj).size() == 0;
        }
        // Array.getLength also works on primitive arrays, so an int[0] counts as empty, while a
        // one-element array holding null does not.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * Returns "" for null and the same reference otherwise.
     */
    public static String BackNotNullStr(String str) {
        return str == null ? "" : str;
    }
}
