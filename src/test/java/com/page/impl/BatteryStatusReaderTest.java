/*
 * Checks BatteryStatusReader against sticky battery broadcasts. The status is read from the latest
 * sticky intent, and isCharging follows that status.
 */
package com.page.impl;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import com.vallelia.cleaner.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryStatusReaderTest {

    /**
     * Reads the sticky battery broadcast (action and extra are hidden strings, so built from them): no broadcast gives
     * the defaults, charging counts as charging, discharging does not.
     */
    @Test
    public void readsStatusFromStickyBatteryBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // With no sticky broadcast yet, the status is 0 and the device does not count as charging.
        assertEquals(0, BatteryStatusReader.getBatteryStatus(app));
        assertFalse(BatteryStatusReader.isCharging(app));

        Intent battery = new Intent(StringDecoder.decode(""));
        battery.putExtra(StringDecoder.decode(""), BatteryManager.BATTERY_STATUS_CHARGING);
        // Because the broadcast is sticky, the reader finds it later without any receiver having
        // been registered when it was sent.
        app.sendStickyBroadcast(battery);
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, BatteryStatusReader.getBatteryStatus(app));
        assertTrue(BatteryStatusReader.isCharging(app));

        // The same intent is sent again with the extra replaced, so it takes the place of the
        // charging one.
        battery.putExtra(StringDecoder.decode(""), BatteryManager.BATTERY_STATUS_DISCHARGING);
        app.sendStickyBroadcast(battery);
        assertFalse(BatteryStatusReader.isCharging(app));
    }
}
