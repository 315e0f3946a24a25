/*
 * Binds the system's sync manager to a sync adapter for the sync account's authority;
 * onPerformSync has an empty body, so each sync finishes with no work done.
 */
package dl.account;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

/** The sync adapter of the sync account's authority: a sync only wakes the app. */
public class SyncService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new SyncAdapter(this).getSyncAdapterBinder();
    }

    static class SyncAdapter extends AbstractThreadedSyncAdapter {
        SyncAdapter(Context context) {
            // The true is autoInitialize, so initialization requests are answered by marking the
            // account syncable.
            super(context, true);
        }

        @Override
        public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                SyncResult syncResult) {
        }
    }
}
