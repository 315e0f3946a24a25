/*
 * Holds one static method, doNothing, whose body is empty.
 */
package com.vallelia.cleaner;

public class PlaceholderUtils {
    public static void doNothing() {
    }
}
