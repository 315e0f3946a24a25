package com.vallelia.cleaner;

import android.content.Intent;
import android.os.Looper;

import com.god.clean.speed.clear.R;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start to the settings page, which loads its scene's interstitial over the three layers. The page's
 * position tag and AdLoader's ad-type switch are hidden strings (""), so no source type resolves: each source is
 * reported as not started (90000) and the scene's load ends failed once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class PageInterstitialTest {

    private static final String PARAMS = "{\"interstitial\":{\"\":{\"parallDelay1\":300,\"parallDelay2\":600}}}";

    @Test
    public void settingsPageLoadsItsInterstitialAndEndsFailedOnce() throws IOException {
        StringBuilder items = new StringBuilder();
        for (int layer = 0; layer < 3; layer++) {
            items.append(layer == 0 ? "" : ",").append("{\"id\":\"unit").append(layer).append("\",\"adTypeId\":\"")
                    .append(AdTypes.BAIDU_FULLSCREEN).append("\",\"layer\":").append(layer).append(",\"cpm\":10}");
        }
        HomePageAdTest.write(ParametersConfig.PARAMETERS_FILE, PARAMS);
        HomePageAdTest.write(ParametersConfig.STRATEGY_FILE, "{\"\":[" + items + "]}");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3000);
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        idle(100);
        home.findViewById(R.id.action_setting).performClick();
        Intent toSettings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());
        ShadowLog.clear();
        Robolectric.buildActivity(SettingActivity.class, toSettings).setup();
        idle(3000);

        int notStarted = 0;
        int sceneFailed = 0;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("ReportSink")) {
            if (log.msg.startsWith("ad_source_result: |unit") && log.msg.contains("|90000|")) {
                notStarted++;
            }
            // the scene's own result: tag, chance, trace, code, time, layer (-1: none)
            if (log.msg.startsWith("ad_load_result: ") && log.msg.contains("|201|") && log.msg.endsWith("|-1")) {
                sceneFailed++;
            }
        }
        assertEquals(3, notStarted);
        assertEquals(1, sceneFailed);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
