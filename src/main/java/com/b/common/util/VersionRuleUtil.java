/*
 * Matches an integer version against one rule string; a null, malformed or non-numeric rule gives
 * false rather than an exception.
 */
package com.b.common.util;

/**
 * Version rules of the config list: "*" (any), "120" (exactly), "100-130" (inclusive range),
 * ">=120", "<=120", ">120", "<120".
 */
public class VersionRuleUtil {

    public static boolean matches(int version, String rule) {
        if (rule == null) {
            return false;
        }
        String r = rule.trim();
        try {
            if (r.equals("*")) {
                return true;
            } else if (r.startsWith(">=")) {
                return version >= Integer.parseInt(r.substring(2).trim());
            } else if (r.startsWith("<=")) {
                return version <= Integer.parseInt(r.substring(2).trim());
            } else if (r.startsWith(">")) {
                return version > Integer.parseInt(r.substring(1).trim());
            } else if (r.startsWith("<")) {
                return version < Integer.parseInt(r.substring(1).trim());
            } else if (r.indexOf('-') > 0) {
                int dash = r.indexOf('-');
                return version >= Integer.parseInt(r.substring(0, dash).trim())
                        && version <= Integer.parseInt(r.substring(dash + 1).trim());
            }
            return version == Integer.parseInt(r);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
