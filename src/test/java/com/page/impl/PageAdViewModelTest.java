/*
 * Drives PageAdViewModel's home page ad loading on the main looper's clock. Each test writes the
 * parameters and a strategy into the files folder, reloads ParametersConfig and builds a new
 * model. It then advances time and checks whether the ad holder has a ready AdController. The
 * first test waits for the third layer to load, shows that ad and checks that a different ad is
 * ready after the delay that follows an impression. The other two check the retry delay after
 * every layer fails and after a load started without a network.
 */
package com.page.impl;

import com.vallelia.cleaner.IDOApp;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdController;
import com.privitro.new1.AdDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

import dl.app.AppContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page's native ad: config files in the files folder, AdLoader's three layers, the stand-in SDK.
 * The position tag and chance key are hidden strings (""), so the configs use the key "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class PageAdViewModelTest {

    // layers 0 and 1 fail (Kuaishou posId 0), layer 2 has a Baidu feed source that loads
    private static final String STRATEGY = "{\"\":["
            + "{\"id\":\"0\",\"adTypeId\":\"ks_feed\",\"layer\":0,\"cpm\":50,\"cType\":\"feed\"},"
            + "{\"id\":\"0\",\"adTypeId\":\"ks_feed\",\"layer\":1,\"cpm\":40,\"cType\":\"feed\"},"
            + "{\"id\":\"2001\",\"adTypeId\":\"baidu_feed\",\"layer\":2,\"cpm\":30,\"cType\":\"feed\"}]}";
    /**
     * Gives layer 2 the failing id and type of layers 0 and 1, so all three layers fail.
     */
    private static final String FAILING = STRATEGY.replace("2001\",\"adTypeId\":\"baidu_feed", "0\",\"adTypeId\":\"ks_feed");
    /**
     * switch1 (45,000 ms) and switch2 (12,000 ms) are the retry delays the tests below expect.
     */
    private static final String PARAMS = "{\"native\":{\"\":{\"switch1\":45000,\"switch2\":12000,\"switch3\":90000,"
            + "\"parallDelay1\":300,\"parallDelay2\":600}}}";

    private Context context;
    private Activity activity;
    private FrameLayout container;
    private PageAdViewModel model;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContextHolder.context = context;
        AppContextHolder.appContext = context;
        // Clearing the loaders means no ad or loader carries over from an earlier test.
        AdDispatcher.LOADERS.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // the page refuses to show within 5 s of the last impression (0 at start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private void writeConfigs(String strategy) throws IOException {
        write(ParametersConfig.PARAMETERS_FILE, PARAMS);
        write(ParametersConfig.STRATEGY_FILE, strategy);
        // The reload comes after both files are written, and a new model is built after it, so
        // each test starts from its own strategy.
        ParametersConfig.reload(context);
        model = new PageAdViewModel();
        model.setActivity(activity);
    }

    private void write(String name, String text) throws IOException {
        try (FileWriter w = new FileWriter(new File(context.getFilesDir(), name))) {
            w.write(text);
        }
    }

    private AdController readyAd() {
        // Reads the holder's current value without advancing the clock.
        return model.getAdHolder(activity, container).getValue();
    }

    /** No ad until just before `after` ms from now; an ad once the retried load (600 ms) is done. */
    private void assertLoadRetriedAfter(long after) {
        // For example, with after = 12,000 the holder must be empty at 11,900 ms and hold an ad by
        // 12,900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after - 100));
        assertNull(readyAd());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotNull(readyAd());
    }

    @Test
    public void loadsThroughThreeLayers_showsAndSchedulesNextLoad() throws IOException {
        writeConfigs(STRATEGY);
        model.getAdHolder(activity, container);
        // 700 ms covers the 600 ms at which the low layer's load finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        AdController ad = model.getAdHolder(activity, container).getValue();
        assertNotNull(ad);
        // The ready ad is the layer 2 entry with id 2001, because layers 0 and 1 fail.
        assertEquals("2001", ad.getBeanId());
        assertEquals(2, ad.getBean().getLayer());

        assertTrue(model.showAd(activity, container));
        // Showing the ad places exactly one view in the container.
        assertEquals(1, container.getChildCount());

        // onAdImpressed: the next load comes after switch1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(44000));
        // At 44,000 ms after the impression, 1,000 ms short of switch1, no new ad is ready yet.
        assertNull(AdDispatcher.getLoader("").getReadyAd());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNotNull(readyAd());
        // By 46,000 ms a new ad is ready, and it is a different instance from the one shown.
        assertNotSame(ad, readyAd());
    }

    @Test
    public void allLayersFail_loadRetriedAfterSwitch2() throws IOException {
        writeConfigs(FAILING);
        model.getAdHolder(activity, container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the low layer fails at 600 ms
        assertNull(readyAd());
        // The working strategy is parsed in after the failed load, so the retry has a layer that
        // can load.
        ParametersConfig.parseStrategy(STRATEGY);
        // A retry delay of 12,000 ms matches switch2.
        assertLoadRetriedAfter(12000);
    }

    @Test
    public void noNetwork_loadRetriedAfterSwitch1() throws IOException {
        writeConfigs(STRATEGY);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network is missing only for the call that starts the load, then restored so the
        // retry can succeed.
        shadowOf(cm).setActiveNetworkInfo(null);
        model.getAdHolder(activity, container);
        shadowOf(cm).setActiveNetworkInfo(network);
        // After a load with no network, the retry delay matches switch1, 45,000 ms.
        assertLoadRetriedAfter(45000);
    }
}
