/*
 * Exercises SplashAdManager's chain of three SplashAdController steps on the Robolectric main
 * looper, reaching the steps by reflection through the manager's adChain. setUp parses splash
 * parameters (delays 500 and 1000 ms, show limit 5) and a strategy with no entry for the tag, then
 * builds a slot whose listener logs each callback and, on prepared, attaches the ad with
 * showLoaded. Tests give steps ads with handAdTo or hold a step in a state with setState, call
 * showSplash, advance the clock and compare the log, step states and container children. Other
 * tests cover the daily limit, disabled ads and attaching two native splash types without a skip
 * view.
 */
package com.privitro.zpsplashV2;

import com.vallelia.cleaner.IDOApp;
import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.AdError;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.google.gson.Gson;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdErrorCode;
import com.privitro.sdk.MagicConfig;
import com.privitro.sdk.PriviTroSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash manager's three layers. SplashAdLoader cannot build an ad here (its ad-type switch compares with hidden
 * strings), so a layer's ad is handed in the way the loader hands it: addListener + setLoaded + dispatchResult.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class SplashAdManagerTest {
    private static final String TAG = "splash_test";

    private Activity activity;
    private TextView skipView;
    private FrameLayout container;
    private SplashAdManager manager;
    private List<SplashAdController> steps;
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        PriviTroSdk.registerMagicConfig(null);
        ParametersConfig.parseStrategy("{\"other\":[]}");
        ParametersConfig.parseParameters("{\"splash\":{\"" + TAG + "\":{\"parallDelay1\":500,\"parallDelay2\":1000,"
                + "\"showLimit\":5}}}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        skipView = new TextView(activity);
        container = new FrameLayout(activity);
        activity.setContentView(container);
        manager = new SplashAdManager();
        manager.setSlot(new SplashAdManager.SplashSlot.SplashSlotBuilder(new SplashAdListener() {
            @Override
            public void onAdPrepared() {
                events.append("prepared;");
                // showLoaded runs inside onAdPrepared, and the expected log shows impressed is
                // logged before showLoaded returns, so attached comes after impressed.
                if (manager.showLoaded(activity, container)) {
                    events.append("attached;");
                }
            }

            @Override
            public void onAdImpressed() {
                events.append("impressed;");
            }

            @Override
            public void onAdClosed() {
                events.append("closed;");
            }

            @Override
            public void onAdClicked() {
                events.append("clicked;");
            }

            @Override
            public void onAdFailed() {
                events.append("failed;");
            }
        }, new SplashChance(TAG, "key", "value")).build());
        // Unchecked cast of the chain's private list; the tests index it 0 to 2 as the three
        // layers.
        steps = (List<SplashAdController>) field(field(manager, "adChain"), "steps");
    }

    @Test
    public void topLayerAdIsShownInContainerAndReportsClose() throws Exception {
        handAdTo(steps.get(0), 0);
        // idle(1500) runs past both delays, so any layer that was going to start has started.
        assertEquals(10000, manager.showSplash(activity, skipView, container));
        idle(1500);
        assertEquals("prepared;impressed;attached;", events.toString());
        // layer 0 is ready, so the delayed layers never start
        assertEquals(101, steps.get(1).getState());
        assertEquals(101, steps.get(2).getState());
        // Exactly one child: the shown ad, which the click then closes.
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        idle(10);
        assertEquals("prepared;impressed;attached;closed;", events.toString());
    }

    @Test
    public void lowerLayersStartByDelayAndWinOnlyAfterUpperFails() throws Exception {
        handAdTo(steps.get(2), 2);
        setState(steps.get(0), 102); // layer 0 still waiting for its sources
        assertEquals(10000, manager.showSplash(activity, skipView, container));
        // 400 ms is before delay 1, so layer 1 has not started.
        idle(400);
        assertEquals(101, steps.get(1).getState());
        // At 600 ms layer 1 has started and failed, as it has no sources.
        idle(200);
        assertEquals(104, steps.get(1).getState()); // started at delay 1, no sources
        assertEquals(101, steps.get(2).getState());
        // At 1100 ms layer 2 is past delay 2 and holds its ad, yet nothing is reported while layer
        // 0 is still waiting.
        idle(500);
        assertEquals(103, steps.get(2).getState()); // started at delay 2 with its ad
        assertEquals("", events.toString());
        // Once layer 0 fails, layer 2's ad is prepared, impressed and attached; only that prefix
        // of the log is checked.
        steps.get(0).dispatchLoadFailed(1, AdErrorCode.LOAD_NO_AD, false, false);
        idle(10);
        assertTrue(events.toString(), events.toString().startsWith("prepared;impressed;attached;"));
    }

    @Test
    public void allLayersFailedReportsFailedOnce() throws Exception {
        // Layer 0 is held waiting so that the others fail first; the single failed report must
        // wait for layer 0's own failure.
        setState(steps.get(0), 102);
        assertEquals(10000, manager.showSplash(activity, skipView, container));
        idle(1500);
        assertEquals("", events.toString());
        steps.get(0).dispatchLoadFailed(1, AdErrorCode.LOAD_NO_AD, false, false);
        idle(10);
        assertEquals("failed;", events.toString());
    }

    @Test
    public void frequencyLimitStopsRequestsOfTheDay() {
        // Replaces the parameters, so the delays from setUp no longer apply and the limit drops to
        // 1.
        ParametersConfig.parseParameters("{\"splash\":{\"" + TAG + "\":{\"showLimit\":1}}}");
        assertEquals(10005, manager.showSplash(activity, skipView, container)); // no sources, but counted
        // The second call is refused by the limit the first call used up.
        assertEquals(10004, manager.showSplash(activity, skipView, container));
    }

    @Test
    public void adsOffGoesStraightOn() {
        // With ads switched off, showSplash returns 10001 and the listener hears nothing, even
        // after 1500 ms.
        PriviTroSdk.registerMagicConfig(new MagicConfig() {
            @Override
            public boolean isEnabled() {
                return false;
            }
        });
        assertEquals(10001, manager.showSplash(activity, skipView, container));
        idle(1500);
        assertEquals("", events.toString());
    }

    @Test
    public void nativeSplashesShowWithoutSkipView() {
        // The item has no adTypeId; attach is called directly on each ad, with no manager
        // involved.
        ItemBean item = new Gson().fromJson("{\"id\":\"unit0\",\"layer\":0,\"cpm\":10}", ItemBean.class);
        assertTrue(new MBNativeSplashAd(TAG, item, new MBNativeHandler(new HashMap<>(), activity), new Campaign())
                .attach(activity, null, container));
        // Both attach with a null skip view and each adds one child, giving two.
        assertTrue(new BaiduNativeSplashAd(TAG, item, new NativeResponse("unit0")).attach(activity, null, container));
        assertEquals(2, container.getChildCount());
    }

    /** What SplashAdLoader does with an ad the SDK loaded after its layer stopped waiting. */
    private void handAdTo(SplashAdController step, int layer) {
        GMSplashAd sdkAd = new GMSplashAd(activity, "unit" + layer);
        sdkAd.loadAd(null, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
            }

            @Override
            public void onAdLoadTimeout() {
            }
        });
        // Lets the work loadAd posted run before the ad is wrapped.
        idle(10);
        ItemBean item = new Gson().fromJson("{\"id\":\"unit" + layer + "\",\"layer\":" + layer + ",\"cpm\":10}",
                ItemBean.class);
        GroMoreSplashAd ad = new GroMoreSplashAd(TAG, item, sdkAd);
        ad.addListener(step);
        ad.setLoaded(true);
        // The ad is given the step as listener and marked loaded before the result is dispatched,
        // then the looper runs what the step posted.
        step.dispatchResult(1, ad, false, false, true);
        idle(10);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Writes the private int directly, so a step can be held in a state without going through a
     * load.
     */
    private static void setState(SplashAdController step, int state) throws Exception {
        Field f = SplashAdController.class.getDeclaredField("state");
        f.setAccessible(true);
        f.setInt(step, state);
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
