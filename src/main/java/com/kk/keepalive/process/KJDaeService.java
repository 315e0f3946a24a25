package com.kk.keepalive.process;

import com.kj.KJ;
import com.vallelia.cleaner.service.NotificationBarService;

/** The partner keep-alive service (in its own process): brings the main one back when started. */
public class KJDaeService extends NotificationBarService {

    @Override
    public void onCreate() {
        super.onCreate();
        KJ.startOthers(this, KJDaeService.class.getCanonicalName());
    }
}
