package com.b.common.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * 应用当前能否展示开屏广告：屏幕亮着且未锁屏
 */
public class AppStateUtils {

    public static boolean isAppReady(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && !powerManager.isInteractive()) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager == null || !keyguardManager.isKeyguardLocked();
    }
}
