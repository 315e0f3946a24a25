package com.vallelia.cleaner;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The host's part between tests: Robolectric runs IDOApp as this class (its "Test" name) and makes a new app for each
 * test, while EventBus is static; after a test its app leaves the bus, as a process's app does when the process ends.
 */
public class TestIDOApp extends IDOApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeAllStickyEvents();
    }
}
