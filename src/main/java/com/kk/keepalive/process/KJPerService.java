package com.kk.keepalive.process;

import com.kj.KJ;
import com.vallelia.cleaner.service.NotificationBarService;

/** The main keep-alive service: runs in the foreground with the notification bar and keeps its partner up. */
public class KJPerService extends NotificationBarService {

    @Override
    public void onCreate() {
        super.onCreate();
        KJ.startOthers(this, KJPerService.class.getCanonicalName());
    }
}
