/*
 * Builds `HomeActivity` with frames paused and drives it through its buttons. `idle` moves the
 * main looper by 20 ms, and `waitFor` polls a condition between such steps; both are also used by
 * the other page tests. The clean button takes two presses: the first scans external storage and
 * shows the found size in `tv_size` and `tv_unit`, and the second deletes those files, shows a
 * toast and resets the label. Tests write files to external storage before pressing and find
 * `MainFragment` and the button's child fragment through the support fragment manager.
 */
package com.vallelia.cleaner;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.god.clean.speed.clear.R;
import com.mf.mainfunctions.modules.antivirus.AntiVirusActivity;
import com.vallelia.cleaner.adsense.mainpagenative.MainButtonLL2Fragment;
import com.vallelia.cleaner.fragment.MainFragment;
import com.wx.widget.view.ColorChangeBackground;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import dl.app.AppContextHolder;
import dl.eventlog.EventLogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page: MainFragment in the pager, the one-key clean button (scan, then clean) and the virus scan entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class HomeActivityTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() {
        // frames (layout, the button's endless animations) run only as the clock is moved on by idle()
        ShadowChoreographer.setPaused(true);
        // Both holder fields are set before the activity is built, so its setup finds a context.
        AppContextHolder.context = AppContextHolder.appContext = org.robolectric.RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @Test
    public void showsMainFragment() {
        // Keeps the last `MainFragment` among the manager's fragments, or null if there is none.
        Fragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                page = f;
            }
        }
        assertNotNull(page);
        assertTrue(page.isResumed());
        assertNotNull(activity.findViewById(R.id.btn_go));
    }

    @Test
    public void cleanButtonScansThenCleansPlacedFiles() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        // 2048 + 1024 = 3072 bytes, which the label must show as 3.0 with unit KB.
        File first = writeFile(new File(dir, "old1.apk"), 2048);
        File second = writeFile(new File(dir, "old2.apk"), 1024);
        final TextView size = activity.findViewById(R.id.tv_size);
        final TextView unit = activity.findViewById(R.id.tv_unit);

        activity.findViewById(R.id.btn_go).performClick();
        // The unit turning to KB marks the end of the scan; the first press must leave both files
        // in place.
        waitFor(() -> "KB".contentEquals(unit.getText()));
        assertEquals("3.0", size.getText().toString());
        assertTrue(first.exists() && second.exists());

        // The second press cleans: the toast repeats the scanned 3.0KB, the label returns to
        // `one_key_clean` and the unit is hidden.
        activity.findViewById(R.id.btn_go).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(first.exists() || second.exists());
        assertEquals(activity.getString(R.string.ui_clean_done, "3.0KB"), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.one_key_clean), size.getText().toString());
        assertEquals(View.GONE, unit.getVisibility());
    }

    @Test
    public void cleanButtonWithNoJunkScansAgainOnNextPress() throws Exception {
        final TextView state = activity.findViewById(R.id.tv_state);
        final TextView unit = activity.findViewById(R.id.tv_unit);
        activity.findViewById(R.id.btn_go).performClick();
        // With empty storage the scan still ends, setting `tv_state`'s text, but no unit is shown.
        waitFor(() -> state.getText().length() > 0);
        assertEquals(View.GONE, unit.getVisibility());
        // nothing to clean: the background fades back from the scan's colour
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ColorChangeBackground background = activity.findViewById(R.id.ccb_background);
        assertEquals(Color.TRANSPARENT, background.getColor());

        // A 10-byte file placed after the empty scan; the next press scans again instead of
        // cleaning, shown by unit B and the file still existing.
        File junk = writeFile(new File(Environment.getExternalStorageDirectory(), "late.apk"), 10);
        activity.findViewById(R.id.btn_go).performClick();
        waitFor(() -> "B".contentEquals(unit.getText()));
        assertTrue(junk.exists());
    }

    /** Leaving the page right after a scan: the button's animations stop and the delayed scan end does not throw. */
    @Test
    public void leavingRightAfterAScanStopsTheButtonAnimations() throws Exception {
        writeFile(new File(Environment.getExternalStorageDirectory(), "left.apk"), 10);
        final TextView unit = activity.findViewById(R.id.tv_unit);
        // The button fragment is a child of one of the activity's fragments, so each fragment's
        // child manager is searched; the last match is kept.
        MainButtonLL2Fragment button = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof MainButtonLL2Fragment) {
                    button = (MainButtonLL2Fragment) child;
                }
            }
        }
        activity.findViewById(R.id.btn_go).performClick();
        waitFor(() -> "B".contentEquals(unit.getText()));
        // After destroy, the rotate animator must be stopped; the two seconds of looper time then
        // run the delayed scan end, which must not throw.
        controller.pause().stop().destroy();
        assertFalse(button.getRotateAnimator().isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void scanVirusOpensAntiVirusPage() {
        // The click must start `AntiVirusActivity` and leave the recommend pop hidden.
        activity.findViewById(R.id.scan_virus).performClick();
        idle();
        assertEquals(AntiVirusActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.recommend_pop).getVisibility());
        // the press's message target is a hidden (empty) string, so MessageSender sends nothing after event 07
        List<List<String>> events = EventLogger.getRecentEvents();
        assertEquals(Arrays.asList(""), events.get(events.size() - 1));
    }

    /**
     * Writes `length` zero bytes, replacing any existing content, and returns the same `File`.
     */
    private static File writeFile(File file, int length) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
        return file;
    }

    /**
     * Twenty ms of main-looper time per call; with the choreographer paused, this is what advances
     * frames.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Up to 1000 rounds of a 10 ms sleep plus `idle`, about 10 s of real time and 20 s of looper
     * time, then asserts the condition so a timeout fails the test. The condition is checked
     * before the first round, so one that is already true returns at once.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.call());
    }
}
