package dl.remotesync;

import app.config.MapKeyLoader;

/** After a config check: hands the keys of the remote config to the SDKs that read them. */
public class RemoteSyncManager {

    private static final RemoteSyncManager instance = new RemoteSyncManager();

    public static RemoteSyncManager getInstance() {
        return instance;
    }

    public void refresh() {
        MapKeyLoader.loadAMapKey();
    }
}
