package dl.task;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dl.event.CleanEvent;
import dl.state.HomeState;

/** Listens for the ad events of the app's pages: 1005 = the back-to-home splash ad was shown. */
public class AdTriggerRegistry {

    private static AdTriggerRegistry registered;

    public static synchronized void register() {
        if (registered == null) {
            registered = new AdTriggerRegistry();
            EventBus.getDefault().register(registered);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAdEvent(CleanEvent event) {
        if (event.getCode() == 1005) {
            HomeState.hasBackAd = true;
        }
    }
}
