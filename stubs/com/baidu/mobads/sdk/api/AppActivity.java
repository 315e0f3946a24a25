// Stand-in for the Baidu ad SDK class of this name: no network; answers from a local placeholder ad.
package com.baidu.mobads.sdk.api;

public class AppActivity {
    private static boolean lpShowWhenLocked;

    public static void canLpShowWhenLocked(boolean show) {
        lpShowWhenLocked = show;
    }

    public static boolean isLpShowWhenLocked() {
        return lpShowWhenLocked;
    }
}
