/*
 * Drives the home page's battery tile with Robolectric. `openPage` clicks the tile, checks that
 * the started intent targets `WellaDexActivity`, builds that page from the intent and waits until
 * its list has an adapter; `names` then reads the adapter's items in order. The shadow
 * `ActivityManager` supplies the running processes. The test opens the page once with none set,
 * destroys it, seeds four processes through `process`, and reopens it before pressing stop.
 */
package com.vallelia.cleaner;

import android.app.ActivityManager;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.god.clean.speed.clear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home page's Battery saver tile opens the draining-apps page, which lists other apps' background processes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class BatterySaverTest {

    @Test
    public void tileOpensPageThatListsAndStopsBackgroundApps() throws Exception {
        // With frames paused, layout and animations advance only when `HomeActivityTest.idle`
        // moves the main looper's clock.
        ShadowChoreographer.setPaused(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeActivityTest.idle();
        // `setProcesses` on this shadow replaces the running list the page reads, and
        // `getBackgroundPackage` reports the last package passed to `killBackgroundProcesses`.
        ShadowActivityManager processes = shadowOf(home.getSystemService(ActivityManager.class));

        // none running (but this app): an empty list
        ActivityController<WellaDexActivity> page = openPage(home);
        // With no processes set, the adapter exists but holds zero items; `Arrays.asList()` gives
        // an empty list to compare against.
        assertEquals(Arrays.asList(), names(page));
        page.pause().stop().destroy();

        // Of these four, the assertion below expects only the music and chat entries, so both the
        // app's own package and the foreground-importance entry must be left out.
        processes.setProcesses(Arrays.asList(
                process(home.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED),
                process("com.example.front", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
                process("com.example.music", ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE),
                process("com.example.chat", ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)));
        // Reopening after `setProcesses` makes the new page read the seeded list; the earlier page
        // was already destroyed.
        page = openPage(home);
        assertEquals(Arrays.asList("com.example.music", "com.example.chat"), names(page));

        // The effect of the stop button is awaited through `waitFor` rather than checked at once.
        page.get().findViewById(R.id.wella_dex_stop).performClick();
        // stopped in the listed order: the last listed is the last stopped
        HomeActivityTest.waitFor(() -> "com.example.chat".equals(processes.getBackgroundPackage()));
        page.pause().stop().destroy();
    }

    /**
     * Builds the page from the same started intent so any extras reach it, and returns only after
     * the list's adapter is set; the poll fails after `waitFor`'s limit.
     */
    private static ActivityController<WellaDexActivity> openPage(HomeActivity home) throws Exception {
        home.findViewById(R.id.battery_saver).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WellaDexActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WellaDexActivity> page = Robolectric.buildActivity(WellaDexActivity.class, intent).setup();
        ListView list = page.get().findViewById(R.id.wella_dex_list);
        HomeActivityTest.waitFor(() -> list.getAdapter() != null);
        return page;
    }

    /**
     * Copies the items by position, so the `assertEquals` against a list of package names checks
     * both content and order.
     */
    private static List<Object> names(ActivityController<WellaDexActivity> page) {
        ListAdapter adapter = ((ListView) page.get().findViewById(R.id.wella_dex_list)).getAdapter();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i));
        }
        return names;
    }

    /**
     * The name's length is used as the pid and the package list is left null; only the process
     * name and importance matter to the page here.
     */
    private static ActivityManager.RunningAppProcessInfo process(String name, int importance) {
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(name, name.length(), null);
        // `importance` is a public field the constructor does not take, so it is set after
        // construction.
        process.importance = importance;
        return process;
    }
}
