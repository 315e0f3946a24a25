/*
 * Drives the Settings list, its child page and the About page under Robolectric with the IDOApp
 * application, checking stored switch values, started intents and one view's visibility. Each test
 * builds its activity with setup(), which brings it to the resumed state. Before reading
 * RecyclerView rows, a test idles the main looper, because the rows exist only after the queued
 * layout work has run. setUp points the context holder at the current test's application before
 * any activity is built.
 */
package com.vallelia.cleaner;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.manager.SettingManager;
import com.god.clean.speed.clear.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dl.app.AppContextHolder;
import dl.prefs.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings list, its child page, and About's links and hidden channel line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class SettingAndAboutTest {

    @Before
    public void setUp() {
        // This runs before every test because Robolectric makes a new application for each test.
        // Without it, the holder would keep an earlier test's app. The chained assignment gives
        // both fields the same object.
        AppContextHolder.context = AppContextHolder.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void switchItemFlipsItsStoredValue() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.setting_rv);
        // The rows become children of the RecyclerView only once the main looper has run its
        // pending layout work, and getChildAt(0) below relies on that.
        idle();
        assertEquals(3, list.getAdapter().getItemCount());
        View notifyBar = list.getChildAt(0);
        assertEquals(activity.getString(R.string.ui_setting_notify_bar),
                ((TextView) notifyBar.findViewById(R.id.setting_title)).getText().toString());
        // With true as the default, an unset key reads as on, so this passes whether the value is
        // stored or absent.
        assertTrue(PrefsUtil.getBoolean(SettingManager.KEY_NOTIFY_BAR, true));

        // One click on the first row flips the stored value from true to false.
        notifyBar.performClick();
        assertFalse(PrefsUtil.getBoolean(SettingManager.KEY_NOTIFY_BAR, true));
    }

    @Test
    public void groupItemOpensChildPageWithItsItems() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.setting_rv);
        idle();
        // The second row is a group: clicking it starts SettingChildActivity rather than flipping
        // a value. Robolectric records the intent instead of launching the activity.
        list.getChildAt(1).performClick();
        Intent child = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingChildActivity.class.getName(), child.getComponent().getClassName());

        // The recorded intent is passed to a new controller, so the child page receives whatever
        // extras the group row put on it.
        SettingChildActivity page = Robolectric.buildActivity(SettingChildActivity.class, child).setup().get();
        RecyclerView children = page.findViewById(R.id.recycler_view);
        assertEquals(5, children.getAdapter().getItemCount());
    }

    @Test
    public void aboutLinksOpenWebPageAndFourTapsShowChannel() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Each link click is followed by an idle, so any posted start runs before the next click.
        activity.findViewById(R.id.tv_privacy).performClick();
        idle();
        activity.findViewById(R.id.tv_service).performClick();
        idle();
        // getNextStartedActivity pops the recorded intents in order, so the first pop is the
        // privacy link's intent and the second is the service link's.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(WebActivity.class.getName(), service.getComponent().getClassName());
        // Building WebActivity from the privacy intent only checks that the page starts from it
        // without throwing.
        Robolectric.buildActivity(WebActivity.class, privacy).setup();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View hidden = activity.findViewById(R.id.tv_hide);
        // Three toolbar taps leave the line gone and the fourth shows it, so the reveal needs
        // exactly four taps on a fresh page.
        for (int i = 0; i < 3; i++) {
            toolbar.performClick();
        }
        assertEquals(View.GONE, hidden.getVisibility());
        toolbar.performClick();
        assertEquals(View.VISIBLE, hidden.getVisibility());
    }

    /**
     * Runs every task queued on the main looper now, without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
