/*
 * Tests config updating against a local ConfigServer whose list URL reaches ConfigFetcher through
 * a system property. One test drives the periodic check by posting a CleanEvent and counting
 * server hits. Another gives ConfigDownloader a typed list of url, filename and md5 entries and
 * checks which files land in the files folder and what DownloadEvent it posts. The last checks
 * that a downloaded strategy file changes the ad count that a home page load reports. Each test
 * gets a fresh server, which is stopped and whose property is cleared afterwards.
 */
package app.dataupdate;

import android.app.Application;

import com.b.common.util.Md5Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tools.lib.dataupdate.bean.ConfigItemBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privitro.common.config.ParametersConfig;
import com.vallelia.cleaner.HomePageAdTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import configserver.ConfigServer;
import dl.event.CleanEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigUpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ConfigServer server;
    /**
     * Filled by onDownload, and only while this test instance is registered on the default
     * EventBus.
     */
    private ConfigUpdater.DownloadEvent lastDownload;

    @Before
    public void setUp() throws Exception {
        server = new ConfigServer();
        // The key is ConfigFetcher.SERVER_PROPERTY, and the property is set before each test body
        // runs, so fetches during the test go to this server's list path.
        System.setProperty(ConfigFetcher.SERVER_PROPERTY, server.url("/list.json"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ConfigFetcher.SERVER_PROPERTY);
        EventBus.getDefault().unregister(app);
    }

    /**
     * Hashes the UTF-8 bytes with the same Md5Util, so an entry built from the served text carries
     * a matching checksum.
     */
    private static String md5(String text) {
        return Md5Util.getMd5(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Polls every 50 ms for at most 200 rounds, about 10 s. On timeout it returns without failing
     * and leaves the following assertions to report the problem.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    /** Event 9876 fetches the list from the server and records the check time: a check within 20 minutes does nothing. */
    @Test
    public void fetchThenSecondCheckWithinTwentyMinutesDoesNothing() throws Exception {
        server.put("/list.json", new JsonObject().toString());
        ConfigUpdater updater = ConfigUpdater.getInstance(app);
        EventBus.getDefault().post(new CleanEvent(9876));
        // The wait needs both conditions: the list was fetched once, and the updater has cleared
        // its isUpdating flag.
        waitUntil(() -> server.hits("/list.json") == 1 && !updater.isUpdating);
        assertEquals(1, server.hits("/list.json"));
        assertFalse(updater.isUpdating);

        // This runs right after the first check, well inside 20 minutes, so the hit count must
        // stay at 1.
        updater.startUpdateIfDue();
        assertEquals(1, server.hits("/list.json"));
    }

    @Subscribe
    public void onDownload(ConfigUpdater.DownloadEvent event) {
        lastDownload = event;
    }

    /** Downloads go to the files folder only when the MD5 matches the list's; the run reports the kept count. */
    @Test
    public void downloaderKeepsOnlyFilesWithTheListedMd5() {
        server.put("/a.json", "{\"a\":1}");
        server.put("/b.json", "{\"b\":2}");
        JsonArray items = new JsonArray();
        // a.json is listed with the md5 of the text the server returns, so it should be kept.
        items.add(item("a.json", md5("{\"a\":1}")));
        // b.json is listed with the md5 of different text, so its download must be dropped.
        items.add(item("b.json", md5("something else")));
        // Registered only around the download. Because the assertions follow with no wait, the
        // event must arrive before unregister.
        EventBus.getDefault().register(this);
        download(items);
        EventBus.getDefault().unregister(this);

        assertTrue(new File(app.getFilesDir(), "a.json").exists());
        assertFalse(new File(app.getFilesDir(), "b.json").exists());
        // Status 1 and count 1: one file kept out of the two listed.
        assertEquals(1, lastDownload.status);
        assertEquals(1, lastDownload.count);
    }

    /**
     * A downloaded ad strategy reaches the next ad load without a restart: the home page shows no ad under the
     * strategy read first (none for its position), then one from the downloaded strategy.
     */
    @Test
    public void downloadedAdStrategyReachesTheNextAdLoad() throws Exception {
        HomePageAdTest.write(ParametersConfig.PARAMETERS_FILE, HomePageAdTest.PARAMS);
        // The strategy holds only the key "other", so the home page position finds no entry and
        // shows 0 ads.
        HomePageAdTest.write(ParametersConfig.STRATEGY_FILE, "{\"other\":[]}");
        assertEquals(0, HomePageAdTest.homePageAds());

        // The server serves the real strategy under the strategy file's own name, so the download
        // overwrites the file that was read first.
        server.put("/" + ParametersConfig.STRATEGY_FILE, HomePageAdTest.STRATEGY);
        JsonArray items = new JsonArray();
        items.add(item(ParametersConfig.STRATEGY_FILE, md5(HomePageAdTest.STRATEGY)));
        download(items);
        // Waits until ParametersConfig holds a strategy for the key "" before counting ads again.
        waitUntil(() -> ParametersConfig.getStrategy("") != null);
        assertEquals(1, HomePageAdTest.homePageAds());
    }

    /**
     * Gson turns the JsonArray into List<ConfigItemBean.Data> through an anonymous TypeToken,
     * because the downloader takes typed beans and not JSON.
     */
    private void download(JsonArray items) {
        new ConfigDownloader(app).download(new Gson().fromJson(items, new TypeToken<List<ConfigItemBean.Data>>() {
        }.getType()));
    }

    /**
     * Builds one list entry whose url points at this server and whose filename is the plain name.
     */
    private JsonObject item(String name, String md5) {
        JsonObject item = new JsonObject();
        item.addProperty("url", server.url("/" + name));
        item.addProperty("filename", name);
        item.addProperty("md5", md5);
        return item;
    }
}
