/*
 * Starts the KJPerService keep-alive service by class name and registers the sync account, taking
 * its authority, display name and account type from string resources.
 */
package com.page;

import android.content.Context;

import com.god.clean.speed.clear.R;
import com.kk.keepalive.process.KJPerService;

import dl.account.AccountSync;
import dl.service.ServiceLauncher;

/** After boot: brings the keep-alive service and the sync account back. */
public class PageLauncher {

    public static void launch(Context context) {
        ServiceLauncher.start(context, KJPerService.class.getCanonicalName());
        AccountSync.register(context.getString(R.string.k_a_l_authority),
                context.getString(R.string.app_name), context.getString(R.string.k_a_l_account_type));
    }
}
