package com.vallelia.cleaner;

import android.os.Looper;
import android.view.ViewGroup;

import com.god.clean.speed.clear.R;
import com.privitro.common.config.ParametersConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home page's ads: with a strategy config written to the files folder, the page shows a stand-in SDK's ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class HomePageAdTest {

    // the page's position tag is a hidden string (""); layers 0 and 1 fail (Kuaishou posId 0), layer 2 loads
    public static final String STRATEGY = "{\"\":["
            + "{\"id\":\"0\",\"adTypeId\":\"ks_feed\",\"layer\":0,\"cpm\":50,\"cType\":\"feed\"},"
            + "{\"id\":\"0\",\"adTypeId\":\"ks_feed\",\"layer\":1,\"cpm\":40,\"cType\":\"feed\"},"
            + "{\"id\":\"2001\",\"adTypeId\":\"baidu_feed\",\"layer\":2,\"cpm\":30,\"cType\":\"feed\"}]}";
    public static final String PARAMS = "{\"native\":{\"\":{\"switch1\":45000,\"switch2\":12000,\"switch3\":90000,"
            + "\"parallDelay1\":300,\"parallDelay2\":600}}}";

    @Test
    public void homePageShowsAnAdFromItsStrategy() throws IOException {
        write(ParametersConfig.PARAMETERS_FILE, PARAMS);
        write(ParametersConfig.STRATEGY_FILE, STRATEGY);
        assertEquals(1, homePageAds());
    }

    /** Opens the home page and counts the ads it shows (in the list's banner); the page closes again. */
    public static int homePageAds() {
        // a device has been up for a while: the page shows no ad within 5 s of the last one (0 at boot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // frames not paused: a paused frame's layout barrier would hold the SDK's posted answers
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        // the three spots share the hidden tag's loader; the last bound (the list's banner) holds its callbacks
        ViewGroup list = home.get().findViewById(R.id.ad_banner_main_list);
        int ads = list.getChildCount();
        home.pause().stop().destroy();
        return ads;
    }

    public static void write(String name, String text) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
