/*
 * Drives one NativeAdLoader layer on the Robolectric main looper and checks how it picks sources
 * from a parsed strategy, when it reports to its dispatcher, and when it reuses an ad it already
 * holds. Each test parses a strategy for the shared tag, calls load, then drains the looper so the
 * SDK answers posted there run. The dispatcher only counts its calls into results, so tests assert
 * on those counts together with the loader's state and cached ad.
 */
package com.privitro.new1;

import com.vallelia.cleaner.IDOApp;
import android.app.Activity;
import android.os.Looper;

import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.utils.AdUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of one layer (NativeAdLoader) with the stand-in SDKs: source filtering, best-wait, all-failed, cache reuse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class NativeAdLoaderTest {

    private static final String TAG = "layer_test";

    /**
     * JUnit makes a new test instance per test method, so both counters start at zero in every
     * test.
     */
    private final int[] results = new int[2]; // loaded, failed
    private Activity activity;
    private NativeAdLoader loader;

    /**
     * The strategy is fetched through AdUtils on every call rather than held, so a later
     * strategy() call in a test changes what the loader sees.
     */
    private static class Position implements AdConfig {
        public String getChanceKey() {
            return "key";
        }

        public String getChanceValue() {
            return "value";
        }

        public List<ItemBean> getAdRequestStrategy() {
            return AdUtils.getStrategy(TAG);
        }

        public String getAdPositionTag() {
            return TAG;
        }

        public int getAdRequestAcceptedAdWidthInDp() {
            return 320;
        }

        public int getAdRequestAcceptedAdHeightInDp() {
            return 0;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // paralNum 1 makes the loader request one source at a time, so the bid order decides which
        // source answers first, and closedTypes video is what rules out source 5 in
        // filtersSources.
        ParametersConfig.parseParameters("{\"native\":{\"" + TAG + "\":{\"closedTypes\":[\"video\"],"
                + "\"layers\":[{\"paralNum\":1,\"loadDeep\":6,\"bestWaitTime\":500,\"timeOut\":1500}]}}}");
        AdDispatcher dispatcher = new AdDispatcher() {
            @Override
            public void onLoaded(NativeAdLoader l) {
                results[0]++;
            }

            @Override
            public void onFailed(NativeAdLoader l) {
                results[1]++;
            }
        };
        AdLoader.AdPositionState state = new AdLoader.AdPositionState.Builder(null, new Position()).build();
        // The last argument is the layer index, 0 here, so strategy entries marked layer 1 belong
        // to another layer.
        loader = new NativeAdLoader(dispatcher, state, 0);
    }

    private static String source(String id, String type, int layer, int cpm, String cType) {
        return "{\"id\":\"" + id + "\",\"adTypeId\":\"" + type + "\",\"layer\":" + layer + ",\"cpm\":" + cpm
                + ",\"cType\":\"" + cType + "\"}";
    }

    private void strategy(String... sources) {
        // Replaces the whole strategy for the tag; called with no sources it leaves an empty list.
        ParametersConfig.parseStrategy("{\"" + TAG + "\":[" + String.join(",", sources) + "]}");
    }

    private void idle() {
        // Runs every task already queued on the main looper, which is where the SDK answers
        // arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filtersSources_requestsOnlyTheValidOne() {
        // the invalid ones bid higher, so any one let through would be requested first (one at a time)
        strategy(source("1", "unknown_type", 0, 900, "feed"),
                source("2", AdTypes.BAIDU_FEED, 1, 800, "feed"),
                source("", AdTypes.BAIDU_FEED, 0, 700, "feed"),
                source("4", AdTypes.BAIDU_FEED, 0, 0, "feed"),
                source("5", AdTypes.BAIDU_FEED, 0, 600, "video"),
                source("6", AdTypes.BAIDU_FEED, 0, 10, "feed"));
        // Sources 1 to 5 are each ruled out by one field (unknown type, layer 1, empty id, zero
        // cpm, closed video type), leaving only source 6.
        assertTrue(loader.load(activity));
        idle();
        assertTrue(loader.isLoaded());
        assertEquals("6", loader.getCachedAd().getBeanId());
    }

    @Test
    public void noValidSource_layerFailsAtOnce() {
        strategy(source("2", AdTypes.BAIDU_FEED, 1, 800, "feed"));
        // The only entry is for layer 1, so layer 0 has nothing to request: load returns false and
        // the failed state is set at once, before the looper runs.
        assertFalse(loader.load(activity));
        assertEquals(104, loader.getState());
    }

    @Test
    public void bestWait_keepsLoadingWhileAnotherSourceIsInFlight() {
        // Two sources in flight at once and no closed types, replacing the parameters from setUp.
        ParametersConfig.parseParameters("{\"native\":{\"" + TAG + "\":{\"layers\":[{\"paralNum\":2,"
                + "\"bestWaitTime\":500,\"timeOut\":1500}]}}}");
        strategy(source("11", AdTypes.BAIDU_FEED, 0, 50, "feed"), source("12", AdTypes.KS_FEED, 0, 40, "feed"));
        assertTrue(loader.load(activity));
        // Runs only the first queued answer; with the second source still in flight the layer
        // keeps loading instead of reporting.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the first source answers
        assertTrue(loader.isLoading());
        assertEquals(0, results[0]);
        // The dispatcher hears onLoaded once, after both answers.
        idle(); // the second answers: nothing left in flight
        assertTrue(loader.isLoaded());
        assertEquals(1, results[0]);
    }

    @Test
    public void allSourcesFail_layerFails() {
        strategy(source("0", AdTypes.KS_FEED, 0, 50, "feed"), source("-1", AdTypes.KS_FEED, 0, 40, "feed"));
        assertTrue(loader.load(activity));
        idle();
        // Two requests fail, yet onFailed is counted once.
        assertEquals(104, loader.getState());
        assertEquals(1, results[1]);
    }

    @Test
    public void cachedAd_isReusedWithoutNewRequest() {
        strategy(source("21", AdTypes.BAIDU_FEED, 0, 50, "feed"));
        assertTrue(loader.load(activity));
        idle();
        assertEquals(1, results[0]);
        strategy(); // a new request could not start now
        loader.resetState();
        // The second load is answered from the cached ad without touching the looper, so isLoaded
        // is already true and onLoaded reaches 2.
        assertTrue(loader.load(activity));
        assertTrue(loader.isLoaded());
        assertEquals(2, results[0]);
        assertEquals("21", loader.getCachedAd().getBeanId());
    }

    @Test
    public void activityCollected_failuresStillEndTheLayer() throws Exception {
        strategy(source("0", AdTypes.KS_FEED, 0, 50, "feed"), source("-1", AdTypes.KS_FEED, 0, 40, "feed"));
        assertTrue(loader.load(activity));
        // Reflection swaps the private activity reference for an empty one after the requests have
        // started, so the failure path must still end the layer with a single onFailed.
        Field ref = NativeAdLoader.class.getDeclaredField("activityRef");
        ref.setAccessible(true);
        ref.set(loader, new WeakReference<Activity>(null)); // the activity is destroyed and collected
        idle();
        assertEquals(104, loader.getState());
        assertEquals(1, results[1]);
    }
}
