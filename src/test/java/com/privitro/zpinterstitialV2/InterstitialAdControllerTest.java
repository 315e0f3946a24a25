/*
 * Runs InterstitialAdController for one scene on the Robolectric main looper and checks what the
 * scene's AdCallback hears and in which order. The controller holds a list of layer loaders
 * reached through its layers field; setUp gives it delays of 500 and 1000 ms and an empty
 * strategy. Because no source builds an ad here, a test first loads an SDK ad, wraps it and puts
 * it into one layer with handToLayer, then calls load, shows the ad and clicks the view that show
 * added to close it. Assertions compare load's return code, layer states and the full callback
 * log.
 */
package com.privitro.zpinterstitialV2;

import com.vallelia.cleaner.IDOApp;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.google.gson.Gson;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdTypes;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A scene's interstitial load over the three layers (PageInterstitialTest runs it from the settings page). zpinterstitialV2.AdLoader cannot build an ad here: its ad-type
 * switch compares with hidden strings (StringDecoder.decode("") == ""), so no source type resolves. A loaded ad is
 * handed to a layer the way AdLoader.onAdReady hands it (setLoaded + addListener + handleAdLoaded).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class InterstitialAdControllerTest {
    private static final String TAG = "inter_test";

    private ScenePage page;

    /**
     * One activity acting as both arguments of AdRequest; each callback appends a token, so a test
     * can compare the whole sequence, catching both order and repeats.
     */
    public static class ScenePage extends Activity implements AdCallback, InterstitialAdMarker {
        final StringBuilder events = new StringBuilder();

        public String getChanceKey() {
            return "key";
        }

        public String getChanceValue() {
            return "value";
        }

        public List<ItemBean> getAdRequestStrategy() {
            return AdUtils.getStrategy(getAdPositionTag());
        }

        public String getAdPositionTag() {
            return TAG;
        }

        public void onAdPrepared() {
            events.append("prepared;");
        }

        public void onAdImpressed() {
            events.append("impressed;");
        }

        public void onAdClosed() {
            events.append("closed;");
        }

        public void onAdClicked() {
            events.append("clicked;");
        }

        public void onAdRewarded() {
            events.append("rewarded;");
        }

        public void onAdVideoSkipped() {
            events.append("skipped;");
        }

        public void onAdFailed() {
            events.append("failed;");
        }
    }

    @Before
    public void setUp() {
        PriviTroSdk.registerMagicConfig(null);
        ParametersConfig.parseParameters("{\"interstitial\":{\"" + TAG + "\":{\"parallDelay1\":500,\"parallDelay2\":1000}}}");
        // An empty list for the tag, so no layer has a source of its own and only handToLayer can
        // supply an ad.
        ParametersConfig.parseStrategy("{\"" + TAG + "\":[]}");
        page = Robolectric.buildActivity(ScenePage.class).setup().get();
        // Initialized before any SDK ad object is created in the tests.
        GMMediationAdSdk.initialize(page, "app");
    }

    @Test
    public void noSourceEndsInFailedOnce() {
        InterstitialAdController controller = new InterstitialAdController(new InterstitialAdController.AdRequest(page, page));
        // load answers 10005 at once; idle(3000) goes past both delays so the later layers also
        // run and fail, and the scene must still hear onAdFailed only once.
        assertEquals(10005, controller.load(page));
        idle(3000);
        assertEquals("failed;", page.events.toString());
    }

    @Test
    public void loadedAdIsShownThroughTheSdkAndTheSceneHearsPreparedImpressedClosed() {
        InterstitialAdController controller = new InterstitialAdController(new InterstitialAdController.AdRequest(page, page));
        GMInterstitialAd sdkAd = new GMInterstitialAd(page, "unit0");
        sdkAd.loadAd(null, new com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
            }

            @Override
            public void onInterstitialLoadFail(com.bytedance.msdk.api.AdError adError) {
            }
        });
        // Lets the work loadAd posted run before the ad is wrapped and handed over.
        idle(10);
        handToLayer(controller, 0, new GmInterstitialAdWrapper(TAG, item(0, AdTypes.GM_INTERSTITIAL), sdkAd));

        // Layer 0 already holds a ready ad, so load returns 10000 and onAdPrepared is logged
        // before load returns, with no idling.
        assertEquals(10000, controller.load(page));
        assertEquals("prepared;", page.events.toString());
        ViewGroup content = page.findViewById(android.R.id.content);
        // The child count before show marks the index at which the added view will sit.
        int before = content.getChildCount();
        assertTrue(controller.show(page, null));
        idle(10);
        assertEquals(before + 1, content.getChildCount()); // the SDK's ad covers the page
        // Clicking the added view is what closes the ad, giving impressed then closed.
        content.getChildAt(before).performClick();
        idle(10);
        assertEquals("prepared;impressed;closed;", page.events.toString());
        idle(3000); // the delayed layers see layer 0 ready and stay idle
        // Layer 1 is still in its untouched state after its delay has passed.
        assertEquals(101, controller.layers.get(1).getState());
        assertEquals("prepared;impressed;closed;", page.events.toString());
    }

    @Test
    public void lowerLayerWinsWhenUpperLayersHaveNoSourceAndRewardReachesRewardCallback() {
        final StringBuilder events = new StringBuilder();
        // A local scene that is also a RewardCallback, so the controller can pass the reward
        // through onReward as well as onAdRewarded; both hooks return false so neither blocks nor
        // skips the ad.
        class RewardScene extends RewardCallback implements AdCallback {
            public void onReward(int count, String adMsg, String rewardType) {
                events.append(rewardType).append(count).append(';');
            }

            public boolean shouldBlock() {
                return false;
            }

            public boolean shouldSkip() {
                return false;
            }

            public void onAdPrepared() {
                events.append("prepared;");
            }

            public void onAdImpressed() {
                events.append("impressed;");
            }

            public void onAdClosed() {
                events.append("closed;");
            }

            public void onAdClicked() {
                events.append("clicked;");
            }

            public void onAdRewarded() {
                events.append("rewarded;");
            }

            public void onAdVideoSkipped() {
                events.append("skipped;");
            }

            public void onAdFailed() {
                events.append("failed;");
            }
        }
        InterstitialAdController controller = new InterstitialAdController(
                new InterstitialAdController.AdRequest(page, new RewardScene()));
        GMRewardAd sdkAd = new GMRewardAd(page, "unit2");
        sdkAd.loadAd(null, new com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(com.bytedance.msdk.api.AdError adError) {
            }

            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
        idle(10);
        handToLayer(controller, 2, new GmRewardAdWrapper(TAG, item(2, AdTypes.GM_REWARD), sdkAd));

        // layers 0 and 1 have no source, so layer 2 is asked at once and its ad is the scene's
        assertEquals(10000, controller.load(page));
        assertEquals("prepared;", events.toString());
        // Read straight after load, without idling, so the upper layers failed during load itself.
        assertEquals(104, controller.layers.get(0).getState());
        assertEquals(104, controller.layers.get(1).getState());
        ViewGroup content = page.findViewById(android.R.id.content);
        int before = content.getChildCount();
        assertTrue(controller.show(page, null));
        idle(10);
        content.getChildAt(before).performClick(); // watched to the end, then closed
        idle(10);
        // The reward reaches both hooks in turn: onAdRewarded, then onReward with TYPE_REWARD and
        // a count of 1, all before closed.
        assertEquals("prepared;impressed;rewarded;" + RewardCallback.TYPE_REWARD + "1;closed;", events.toString());
    }

    /**
     * The ad is marked loaded and given the layer as listener before handleAdLoaded, then the
     * looper runs the posted handling.
     */
    private void handToLayer(InterstitialAdController controller, int layer, InterstitialAdBase ad) {
        InterstitialAdLoader loader = controller.layers.get(layer);
        ad.setLoaded(true);
        ad.addListener(loader);
        loader.handleAdLoaded(layer, ad, false, false, false);
        idle(10);
    }

    /**
     * The id unit plus layer matches the unit name the test gave the SDK ad.
     */
    private static ItemBean item(int layer, String type) {
        return new Gson().fromJson("{\"id\":\"unit" + layer + "\",\"adTypeId\":\"" + type + "\",\"layer\":" + layer
                + ",\"cpm\":10}", ItemBean.class);
    }

    /**
     * Advances the looper clock by the given time and runs each task due within it, so a layer
     * delayed 500 ms starts only once the summed idles pass 500.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
