/*
 * Adds an account to AccountManager and turns on both automatic sync and an hourly periodic sync
 * for the given authority, so the system schedules syncs for that account and authority.
 */
package dl.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.os.Bundle;

import com.kunyu.lib.app_proxy.app.AppProxy;

/** Registers the app's sync account so the system's periodic sync wakes the app. */
public class AccountSync {

    /**
     * addPeriodicSync takes seconds, so this is one hour; the system may shift the actual run
     * time.
     */
    private static final long SYNC_PERIOD_SECONDS = 60 * 60;

    public static void register(String authority, String accountName, String accountType) {
        Account account = new Account(accountName, accountType);
        AccountManager accountManager = AccountManager.get(AppProxy.getContext());
        // If the account already exists this returns false without throwing, so repeated calls
        // keep one account while the sync settings below are applied again.
        accountManager.addAccountExplicitly(account, null, null);
        ContentResolver.setIsSyncable(account, authority, 1);
        ContentResolver.setSyncAutomatically(account, authority, true);
        ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, SYNC_PERIOD_SECONDS);
    }
}
