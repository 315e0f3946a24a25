/*
 * Checks what IDOApp's start leaves behind and where its handlers send the user, using the
 * application Robolectric creates from the manifest, which the first test confirms is IDOApp. The
 * helpers drain the shadow application's queues of started activities and services into class-name
 * lists, so a test drains them first whenever it must see only what its own action starts. The ads
 * switch is set through PriviTroSdk.registerMagicConfig before splash and jump tests, as the page
 * opened depends on it. tearDown unregisters the app from the default EventBus after each test.
 */
package com.vallelia.cleaner;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Looper;

import com.b.common.manager.ActivityManager;
import com.god.clean.speed.clear.R;
import com.kk.keepalive.process.KJPerService;
import com.privitro.sdk.MagicConfig;
import com.privitro.sdk.PriviTroSdk;
import com.su.bs.ui.activity.BaseActivity;
import com.vallelia.cleaner.service.NotificationBarService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

import app.activity.ActivityStack;
import dl.app.JumpEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(app);
    }

    private List<String> startedActivities() {
        // Idles first so that activity starts posted to the looper are queued before draining.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Implicit intents have no component and are recorded by their action instead.
            names.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return names;
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            names.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return names;
    }

    private static void setAdsEnabled(boolean enabled) {
        // The flag is captured by the anonymous config, which replaces whatever config was
        // registered before.
        PriviTroSdk.registerMagicConfig(new MagicConfig() {
            @Override
            public boolean isEnabled() {
                return enabled;
            }
        });
    }

    /** The start ran through: subscriber on the bus, lifecycle callbacks feeding the activity count, services up. */
    @Test
    public void onCreateLeavesItsPartsRegistered() {
        assertTrue(app instanceof IDOApp);
        assertTrue(EventBus.getDefault().isRegistered(app));
        assertTrue(startedServices().contains(NotificationBarService.class.getName()));
        // Counted relative to the current value, since activities created earlier in the run may
        // already be counted.
        int before = ActivityManager.getInstance().getActivityCount();
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class).setup();
        assertEquals(before + 1, ActivityManager.getInstance().getActivityCount());
        // the same callbacks fill ActivityStack: the page is on top, and finishAll finishes it and empties the stack
        assertSame(page.get(), ActivityStack.getInstance().getTopActivity());
        // finishAll must both finish the page and leave the stack without a top activity.
        ActivityStack.getInstance().finishAll();
        assertTrue(page.get().isFinishing());
        assertNull(ActivityStack.getInstance().getTopActivity());
        // Destroying the page brings the count back down through the same lifecycle callbacks.
        page.pause().stop().destroy();
        assertEquals(before, ActivityManager.getInstance().getActivityCount());
    }

    /** The attribute of the meta-data xml (named as the action) of the service the action resolves to. */
    private String serviceMetaData(String action, int attr) throws Exception {
        PackageManager pm = app.getPackageManager();
        // Resolves the service answering the action within the app's own package, asking for
        // meta-data so the xml named by the action key can be loaded.
        ResolveInfo info = pm.resolveService(new Intent(action).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA);
        XmlResourceParser xml = info.serviceInfo.loadXmlMetaData(pm, action);
        // The empty loop only advances the parser to the root element's start tag.
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        // The attribute array has one entry, so index 0 is the requested attribute.
        return app.getResources().obtainAttributes(xml, new int[]{attr}).getString(0);
    }

    /**
     * Keep-alive: the main keep-alive service is started and the sync account is registered, under the app's
     * authenticator for its type and with the app's sync adapter for its authority.
     */
    @Test
    public void keepAliveServiceAndAccountAreStarted() throws Exception {
        assertTrue(startedServices().contains(KJPerService.class.getCanonicalName()));
        String type = app.getString(R.string.k_a_l_account_type);
        String authority = app.getString(R.string.k_a_l_authority);
        Account[] accounts = AccountManager.get(app).getAccountsByType(type);
        // Exactly one account of the app's type must be registered, with automatic sync on for the
        // app's authority.
        assertEquals(1, accounts.length);
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], authority));
        assertEquals(type, serviceMetaData(AccountManager.ACTION_AUTHENTICATOR_INTENT, android.R.attr.accountType));
        assertEquals(authority, serviceMetaData("android.content.SyncAdapter", android.R.attr.contentAuthority));
        assertEquals(type, serviceMetaData("android.content.SyncAdapter", android.R.attr.accountType));
    }

    @Test
    public void splashLeadsToHomeWhenAdsAreOff() {
        setAdsEnabled(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // With ads off, splash starts HomeActivity first and finishes itself.
        assertEquals(HomeActivity.class.getName(), startedActivities().get(0));
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
    }

    /** Background, then back to a page: the back-to-app splash opens over it. */
    @Test
    public void returnFromBackgroundOpensCallBackSplash() {
        setAdsEnabled(true);
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class).setup();
        // Pausing and stopping the only page sends the app to the background; the drain then
        // clears anything started so far.
        page.pause().stop();
        startedActivities();
        page.start();
        // Read from the page's own shadow, since the splash is started from that activity.
        Intent next = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(CallBackSplashActivity.class.getName(), next.getComponent().getClassName());
        page.pause().stop().destroy();
    }

    /**
     * Each reachable branch of onJumpToActivity. The gallery and background-start branches test the same hidden
     * (empty) target as the settings branch, so they are never reached.
     */
    @Test
    public void jumpEventsOpenTheNamedPage() {
        // Drained first so the lists below hold only what each posted event starts.
        startedActivities();
        EventBus.getDefault().post(new JumpEvent(StringDecoder.decode(""), null));
        List<String> settings = startedActivities();
        assertTrue(settings.contains(HomeActivity.class.getName()));
        assertTrue(settings.contains(SettingActivity.class.getName()));

        // With ads off, a class-name target opens that page directly over home; with ads on, the
        // same event opens the back-to-app splash instead.
        setAdsEnabled(false);
        EventBus.getDefault().post(new JumpEvent(UpgradeActivity.class.getName(), null));
        List<String> direct = startedActivities();
        assertTrue(direct.contains(HomeActivity.class.getName()));
        assertTrue(direct.contains(UpgradeActivity.class.getName()));

        setAdsEnabled(true);
        EventBus.getDefault().post(new JumpEvent(UpgradeActivity.class.getName(), null));
        assertTrue(startedActivities().contains(CallBackSplashActivity.class.getName()));
    }

    @Test
    public void bootBroadcastReachesBootCompleteReceiver() {
        // Drained first, so the list after the broadcast holds only services the boot receiver
        // started, one of them named from the package name.
        startedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> services = startedServices();
        assertTrue(services.contains(app.getPackageName() + StringDecoder.decode("")));
        assertTrue(services.contains(KJPerService.class.getCanonicalName()));
    }
}
