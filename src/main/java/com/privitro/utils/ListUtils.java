/*
 * Null-tolerant emptiness check for lists, in which a null list counts as empty.
 */
package com.privitro.utils;

import com.vallelia.cleaner.StringDecoder;

import java.util.List;

public class ListUtils {
    static {
        StringDecoder.decode("bQ==");
    }

    public static <V> boolean isEmpty(List<V> list) {
        return list == null || list.isEmpty();
    }
}
