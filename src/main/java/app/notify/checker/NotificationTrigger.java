/*
 * Decides whether to post a status notification for one of four categories and remembers what it
 * posted so it can be cancelled by key. checkAndNotify reads the current value from
 * SystemStatusProvider. It compares that value with the remote NotifyCondition's limit and checks
 * the hour interval since the matching TimeUtil last-run time. When both pass, it shows the
 * notification through NotificationManagerHelper and stores it in pendingNotifications.
 * cancelNotification later looks the notification up by key, cancels it and drops it from the map.
 */
package app.notify.checker;

import com.b.common.util.Singleton;
import com.b.common.util.SizeFormatUtil;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.re.co.b.RemoteConfig;

import dl.app.AppContextHolder;
import app.junk.cleaner.SystemStatusProvider;
import dl.config.AppConfigHolder;
import dl.notify.NotificationManagerHelper;
import dl.timer.TimeUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class NotificationTrigger {

	// runs before the holder below is created; the result is not used
	static {
		StringDecoder.decode("");
	}

	private static Singleton<NotificationTrigger> instanceHolder = new Singleton<NotificationTrigger>() {
		@Override
		protected NotificationTrigger create() {
			return new NotificationTrigger();
		}
	};
	private SystemStatusProvider statusProvider;
	/**
	 * Keyed by push key. A ConcurrentHashMap allows puts and removes from different threads, and
	 * storing under a key that is already present replaces the earlier notification.
	 */
	private Map<String, NotificationInfo> pendingNotifications;

	public static NotificationTrigger getInstance() {
		return instanceHolder.get();
	}

	private NotificationTrigger() {
		this.statusProvider = new SystemStatusProvider();
		this.pendingNotifications = new ConcurrentHashMap<String, NotificationInfo>();
	}

	/**
	 * Returns a decoded string when a notification is shown, and null when the category is unknown
	 * or its conditions are not met; only one category is checked per call.
	 */
	public String checkAndNotify(int category) {
		long now = System.currentTimeMillis();
		RemoteConfig.NotifyCondition condition = AppConfigHolder.INSTANCE.getConfig().getNotifyCondition();
		switch (category) {
			case 220037: {
				int limit = AppConfigHolder.INSTANCE.getConfig().getPriority().memSixtyPercent;
				int dataValue = statusProvider.getMemoryUsagePercent();
				// Both conditions must hold: enough time since the last run and a reading strictly
				// greater than the limit. With intervalHour 6 the gap must be at least 21,600,000
				// ms, and a reading equal to the limit does not notify.
				if (now - TimeUtil.getLastRunTime(2) >= TimeUnit.HOURS.toMillis
						(condition.getBoostCond().intervalHour) && dataValue > condition.getBoostCond().limit) {
					NotificationInfo notification = new NotificationInfo(limit, String.valueOf(dataValue), null, null, null, 0, StringDecoder.decode(""));
					NotificationManagerHelper.getInstance(AppContextHolder.appContext).show(notification, null);
					cacheNotification(notification, StringDecoder.decode(""));
					return StringDecoder.decode("");
				}
			}
			// Unmet conditions break out of the switch and reach the final null return.
			break;
			case 220038: {
				int limit = AppConfigHolder.INSTANCE.getConfig().getPriority().tempetureFortyFive;
				int dataValue = statusProvider.getCpuTemperature();
				if (now - TimeUtil.getLastRunTime(4) >= TimeUnit.HOURS.toMillis
						(condition.getCpuCond().intervalHour) && dataValue > condition.getCpuCond().limit) {
					NotificationInfo notification = new NotificationInfo(limit, String.valueOf(dataValue), null, null, null, 0, StringDecoder.decode(""));
					NotificationManagerHelper.getInstance(AppContextHolder.appContext).show(notification, null);
					cacheNotification(notification, StringDecoder.decode(""));
					return StringDecoder.decode("");
				}
			}
			break;
			case 220039: {
				int limit = AppConfigHolder.INSTANCE.getConfig().getPriority().consumeAppTen;
				int dataValue = statusProvider.getBackgroundProcessCount();
				if (now - TimeUtil.getLastRunTime(3) >= TimeUnit.HOURS.toMillis
						(condition.getBatteryCond().intervalHour) && dataValue > condition.getBatteryCond().limit) {
					NotificationInfo notification = new NotificationInfo(limit, String.valueOf(dataValue), null, null, null, 0, StringDecoder.decode(""));
					NotificationManagerHelper.getInstance(AppContextHolder.appContext).show(notification, null);
					cacheNotification(notification, StringDecoder.decode(""));
					return StringDecoder.decode("");
				}
			}
			break;
			case 220036: {
				int limit = AppConfigHolder.INSTANCE.getConfig().getPriority().junkHundred;
				long cacheSize = statusProvider.getCacheSize();
				// Bytes are turned into whole decimal megabytes for the limit check, so
				// 250,000,000 bytes gives 250; the notification text uses the formatted full size
				// instead.
				int dataValue = (int) (cacheSize / 1000L / 1000L);
				String message = SizeFormatUtil.formatSize(AppContextHolder.appContext, cacheSize);
				if (now - TimeUtil.getLastRunTime(20) >= TimeUnit.HOURS.toMillis
						(condition.getJunkCond().intervalHour) && dataValue > condition.getJunkCond().limit) {
					NotificationInfo notification = new NotificationInfo(limit, message, null, null, null, 0, StringDecoder.decode(""));
					NotificationManagerHelper.getInstance(AppContextHolder.appContext).show(notification, null);
					cacheNotification(notification, StringDecoder.decode(""));
					return StringDecoder.decode("");
				}
			}
			break;
		}
		return null;
	}

	private void cacheNotification(NotificationInfo notification, String pushKey) {
		pendingNotifications.put(pushKey, notification);
	}

	public void cancelNotification(String pushKey) {
		NotificationInfo info = pendingNotifications.get(pushKey);
		// Unknown keys are ignored, and the entry is removed only after its notification has been
		// cancelled.
		if (info != null) {
			NotificationManagerHelper.getInstance(AppContextHolder.appContext).cancel(info);
			pendingNotifications.remove(pushKey);
		}
	}
}
