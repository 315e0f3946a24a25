package dl.push;

import android.content.Context;

import com.vallelia.cleaner.service.ServiceController;

/** Refreshes what the app pushes to the user's notification area. */
public class PushRefresher {

    private static final PushRefresher instance = new PushRefresher();

    public static PushRefresher getInstance() {
        return instance;
    }

    public void refresh(Context context) {
        ServiceController.getInstance().refreshAll();
    }
}
