package com.vallelia.cleaner;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.OpenableColumns;

import com.b.common.util.Md5Util;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.BetaReceiver;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import configserver.ConfigServer;
import dl.upgradeui.UpgradeDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The upgrade SDK's own download and install. The app starts Bugly in zh-CN, once a process: this class runs alone.
 * The host's part: the SDK's reports go to a loopback server, and the SDK is told this process's name as Bugly reads
 * it here (the pid's number, for /proc has no entry for the host's pid), since its upgrade part starts only there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class, qualifiers = "zh-rCN")
public class UpgradeInstallTest {

    private static ConfigServer reports;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> installRequests = new ArrayList<>();

    @BeforeClass
    public static void upgradeHost() throws IOException {
        reports = new ConfigServer();
        CrashReport.setServerUrl(reports.url("/"));
        Beta.initProcessName = String.valueOf(Process.myPid());
    }

    @AfterClass
    public static void stopReports() {
        reports.stop();
    }

    /**
     * The SDK's offer opens the upgrade page, whose confirm has the SDK download the APK; its own installer then asks
     * for the install through its file provider. A URL the server lacks ends with no install.
     */
    @Test
    public void servedUpgradeEndsInAnInstallRequestForTheDownloadedFile() throws Exception {
        // a device's external storage root holds the apps' Android/data folders; Robolectric's root lies elsewhere
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // the SDK starts 8 s after the app (Beta.initDelay); on a first run it then empties its APK folder
        CleaningEventsTest.await(() -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(receiver -> receiver.broadcastReceiver instanceof BetaReceiver));
        ConfigServer server = new ConfigServer(loopbackTls());
        byte[] apk = {1, 2, 3, 4, 5};
        server.put("/new.apk", apk);

        offer(server.url("/missing.apk"), apk);
        CleaningEventsTest.await(() -> server.hits("/missing.apk") == 1
                && Beta.getStrategyTask().getStatus() != DownloadTask.DOWNLOADING);
        assertFalse(installRequested());

        offer(server.url("/new.apk"), apk);
        CleaningEventsTest.await(this::installRequested);
        // the provider hands out the downloaded file: the served APK's size
        try (Cursor file = app.getContentResolver().query(installRequests.get(0).getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(apk.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        server.stop();
    }

    /** The SDK downloads over HTTPS only: the server's TLS, with a loopback certificate this JVM trusts. */
    private static SSLContext loopbackTls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = UpgradeInstallTest.class.getResourceAsStream("/upgrade/localhost.p12")) {
            keys.load(in, "loopback".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("PKIX");
        keyManagers.init(keys, "loopback".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        return tls;
    }

    /** The SDK hands on an offer of versionCode 2 at url; the page it opens is confirmed, and closes. */
    private void offer(String url, byte[] apk) {
        Beta.onUpgradeReceived("", 1, "", 0, 1, 2, "", url, apk.length, Md5Util.getMd5(new ByteArrayInputStream(apk)),
                "", 1, 1, 0, "", false, false, 0, "", 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (!UpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        ActivityController<UpgradeActivity> page = Robolectric.buildActivity(UpgradeActivity.class, next).setup();
        ((UpgradeDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        page.pause().stop().destroy();
    }

    /** Whether the SDK's own installer (through its file provider) has asked for an install so far. */
    private boolean installRequested() {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())
                    && (app.getPackageName() + ".fileProvider").equals(next.getData().getAuthority())) {
                installRequests.add(next);
            }
        }
        return !installRequests.isEmpty();
    }
}
