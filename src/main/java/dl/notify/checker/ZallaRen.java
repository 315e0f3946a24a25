/*
 * Gathers device-state notifications and chooses which ones to show. collectNotifications runs
 * four checks in turn: cache size, CPU temperature, background processes and memory use. Each
 * check reads the status provider and, when a threshold is crossed, adds a NotificationInfo to the
 * shared NotificationInbox singleton, using a priority taken from priorityMap. The inbox then
 * yields the top two entries by priority. The constructor must run loadPriorities first, because
 * that call creates the status provider and fills the map every check reads. adjustSendLimit
 * separately tunes the persisted send limit from the sent-to-acceptable ratio that getUsageRatio
 * computes.
 */
package dl.notify.checker;

import android.content.Context;

import com.b.common.util.PermissionUtil;
import com.b.common.util.SizeFormatUtil;
import com.vallelia.cleaner.StringDecoder;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;
import com.zallaren.lib.checker.bean.NotificationInfo;

import dl.app.AppContextHolder;
import dl.event.CleanEvent;
import dl.event.EventBusHelper;
import dl.notify.exception.SortException;
import dl.pkg.AppInfoUtil;
import dl.process.ProcessRefresher;
import dl.notify.queue.NotificationInbox;
import app.junk.cleaner.SystemStatusProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZallaRen {
    static {
        StringDecoder.decode("");
    }

    private SystemStatusProvider statusProvider;
    private Context context;
    /**
     * This works as a latch: CleanEvent 1006 is posted once each time the temperature rises above
     * 25. The latch re-arms only after a reading of 25 or below.
     */
    private boolean alertArmed = true;
    /**
     * Every key a check looks up must be present in this map. Each lookup unboxes the Integer into
     * an int, so an absent key throws NullPointerException.
     */
    private Map<String, Integer> priorityMap;

    public ZallaRen(Context context) {
        this.context = context;
        loadPriorities();
    }

    private void checkJunkSize() {
        // Without the required permissions, no junk notification is produced at all.
        if (!PermissionUtil.hasPermissions(context, PermissionUtil.REQUIRED)) {
            return;
        }

        long size = statusProvider.getCacheSize();
        String formattedSize = SizeFormatUtil.formatSize(AppContextHolder.appContext, size);

        // The double division truncates. For example, 150,000,000 gives 150, which takes the first
        // branch. 50,000,000 gives 50, which takes the second. 5,999,999 gives 5, which is not
        // above 5, so nothing is added.
        if (100L < size / 1000 / 1000 ) {
            int priority = priorityMap.get(StringDecoder.decode(""));
            NotificationInfo info = new NotificationInfo(priority, formattedSize, null, null,null, 0, StringDecoder.decode(""));
            NotificationInbox.getInstance().add(info);
        } else if (5 < size / 1000 / 1000) {
            int priority = priorityMap.get(StringDecoder.decode(""));
            NotificationInfo info = new NotificationInfo(priority, formattedSize, null, null,null, 0, StringDecoder.decode(""));
            NotificationInbox.getInstance().add(info);
        }
    }

    private void checkTemperature() {
        int temp = statusProvider.getCpuTemperature();
        String formattedTemp = String.valueOf(temp);

        // The event latch is handled separately from the notification tiers below, so a single
        // reading can both post the event and add a notification.
        if (25 < temp) {
            if (alertArmed) {
                alertArmed = false;
                EventBusHelper.post(new CleanEvent(1006));
            }
        } else {
            alertArmed= true;
        }

        // A reading of 36 or more takes the top tier, and 26 to 35 takes the lower tier. For
        // example, a reading of 30 adds a lower-tier notification and, if the latch is armed, also
        // posts the event.
        if (35 < temp) {
            int priority = priorityMap.get(StringDecoder.decode(""));
            NotificationInfo info = new NotificationInfo(priority, formattedTemp, formattedTemp,null, null, 0, StringDecoder.decode(""));
            NotificationInbox.getInstance().add(info);
        } else if (25 < temp) {
            int priority = priorityMap.get(StringDecoder.decode(""));
            NotificationInfo info = new NotificationInfo(priority, formattedTemp, formattedTemp,null, null, 0, StringDecoder.decode(""));
            NotificationInbox.getInstance().add(info);
        }
    }

    private void checkConsumingApps() {
        // The process list is refreshed first so that the count read next reflects the processes
        // running now.
        ProcessRefresher.refresh(context);

        int counter = statusProvider.getBackgroundProcessCount();
        String itemsText = String.valueOf(counter);

        // More than 5 processes triggers a notification on the absolute count. Otherwise the count
        // is compared against the stored baseline.
        if (5 < counter) {
            int priority = priorityMap.get(StringDecoder.decode(""));
            NotificationInfo info = new NotificationInfo(priority, itemsText, itemsText,null, null, 0, StringDecoder.decode(""));
            NotificationInbox.getInstance().add(info);
        } else {
            //比较上次记录的相对值
            int tempcount = PushPreferences.INSTANCE.getLastProcessCount();
            // A negative stored count means there is no baseline, for example after the reset
            // below, so no relative check is made.
            if (tempcount<0){
                return;
            }
            // For example, a current count of 5 against a baseline of 1 gives 4. That is above 3,
            // so a notification carrying the difference is added and the baseline is cleared to
            // -1.
            tempcount = counter - tempcount;
            if (3 < tempcount) {
                //发通知
                String realCount = String.valueOf(tempcount);
                int priority = priorityMap.get(StringDecoder.decode(""));
                NotificationInfo info = new NotificationInfo(priority, null, realCount,null, null, 0, StringDecoder.decode(""));
                NotificationInbox.getInstance().add(info);
                //重置计数值
                PushPreferences.INSTANCE.setLastProcessCount(-1);
                return;
            }
        }
    }

    private void checkMemoryUsage() {
        int usagePercent = statusProvider.getMemoryUsagePercent();
        String formattedUsage = String.valueOf(usagePercent);

        // Usage of 61 or more takes the top tier and 51 to 60 the middle tier. At 50 or below, a
        // notification names the process with the most memory instead.
        if (60 < usagePercent) {
            int priority = priorityMap.get(StringDecoder.decode(""));
            NotificationInfo info = new NotificationInfo(priority, formattedUsage, null,null, null, 0, StringDecoder.decode(""));
            NotificationInbox.getInstance().add(info);
        } else if (50 < usagePercent) {
            int priority = priorityMap.get(StringDecoder.decode(""));
            NotificationInfo info = new NotificationInfo(priority, formattedUsage, null,null, null, 0, StringDecoder.decode(""));
            NotificationInbox.getInstance().add(info);
        } else {
            RunningAppProcessInfo info = statusProvider.getTopProcess();
            if (info != null) {
                String topApp = AppInfoUtil.getAppName(context.getPackageManager(), info.OooO0o0);
                long topProcessMemory = info.OooO0oo; // bytes
                // Integer division truncates to whole MiB. For example, 314,572,800 bytes gives
                // 300, and anything under 1,048,576 bytes gives 0.
                long usedMemory = topProcessMemory / (1024 * 1024); // M

                int priority = priorityMap.get(StringDecoder.decode(""));
                NotificationInfo item = new NotificationInfo(priority, topApp, null, null,String.valueOf(usedMemory), 0, StringDecoder.decode(""));
                NotificationInbox.getInstance().add(item);
            }
        }
    }

    private void loadPriorities() {
        // The provider is created only if it is still null. This keeps a single instance for the
        // object's lifetime.
        if (statusProvider == null) {
            statusProvider = new SystemStatusProvider();
        }

        priorityMap = PushPreferences.INSTANCE.getPriorityMap();
        // A stored non-empty map is used exactly as it is, and the configured priorities below are
        // not applied to it.
        if (priorityMap != null && priorityMap.size() > 0) {
            return;
        }

        // 取默认值作为兜底
        if (priorityMap == null) {
            // The defaults are copied into a ConcurrentHashMap. A stored map that is empty but not
            // null is kept and filled in place instead.
            priorityMap = new ConcurrentHashMap<String, Integer>(PushPreferences.INSTANCE.getDefaultPriorities());
        }

        // 用配置中的优先级填充
        priorityMap.put(StringDecoder.decode(""), PushPreferences.INSTANCE.getConfig().getPriority().junkHundred);
        priorityMap.put(StringDecoder.decode(""), PushPreferences.INSTANCE.getConfig().getPriority().junkTen);
        priorityMap.put(StringDecoder.decode(""), PushPreferences.INSTANCE.getConfig().getPriority().junkDepenTen);
        priorityMap.put(StringDecoder.decode(""), PushPreferences.INSTANCE.getConfig().getPriority().tempetureFortyFive);
        priorityMap.put(StringDecoder.decode(""), PushPreferences.INSTANCE.getConfig().getPriority().tempetureThirtyFive);
        priorityMap.put(StringDecoder.decode(""), PushPreferences.INSTANCE.getConfig().getPriority().consumeAppTen);
        priorityMap.put(StringDecoder.decode(""), PushPreferences.INSTANCE.getConfig().getPriority().consumeAppFive);
        priorityMap.put(StringDecoder.decode(""), PushPreferences.INSTANCE.getConfig().getPriority().memEightyPercent);
        priorityMap.put(StringDecoder.decode(""), PushPreferences.INSTANCE.getConfig().getPriority().memSixtyPercent);
        priorityMap.put(StringDecoder.decode(""), PushPreferences.INSTANCE.getConfig().getPriority().memHundred);
    }

    /**
     * 按当前发送率调整发送上限。
     */
    public int adjustSendLimit() {
        int nowLimit = PushPreferences.INSTANCE.getSendLimit();
        int maxLimit = PushPreferences.INSTANCE.getConfig().getLimit().sendMax;
        int minLimit = PushPreferences.INSTANCE.getConfig().getLimit().sendMin;
        float uplimitrate = PushPreferences.INSTANCE.getConfig().getLimit().incRate;
        float lowerlimitrate = PushPreferences.INSTANCE.getConfig().getLimit().decRate;
        // The configured rates are turned into whole percentages by truncation. For example, an
        // incRate of 0.8 gives 80, and a usage ratio of 0.85 gives 85, which is enough to raise
        // the limit.
        int upLimit = (int) (uplimitrate * 100);
        int lowerLimit = (int) (lowerlimitrate * 100);
        int usage = (int) (getUsageRatio() * 100);
        if (usage >= upLimit) {//发送率达到上调阈值，调大
            if (nowLimit < maxLimit) {
                // For example, with a current limit of 9 and a maximum of 10, the limit becomes
                // 10, not 11.
                nowLimit = Math.min(nowLimit + 2, maxLimit);//加两次，不超过上限
                PushPreferences.INSTANCE.onSendLimitRaised(nowLimit);
                PushPreferences.INSTANCE.getSendLimit();
                // The new limit is also written into the in-memory config object, so later reads
                // through getConfig see it.
                PushPreferences.INSTANCE.getConfig().getLimit().sendLimit = nowLimit;
            }
        } else if (lowerLimit <= usage && usage < upLimit) {//介于两个阈值之间，不变
        } else {//低于下调阈值，调小，但不低于最小值
            // The limit drops by one per call and never goes below sendMin. When usage is within
            // the band, the current limit is returned unchanged.
            if (nowLimit > minLimit) {
                nowLimit--;
                PushPreferences.INSTANCE.getConfig().getLimit().sendLimit = nowLimit;
                PushPreferences.INSTANCE.onSendLimitLowered(nowLimit);
            }
        }
        return nowLimit;
    }

    /**
     * 计算当前通知发送率
     */
    public float getUsageRatio() {
        //可接受的发送上限
        BigDecimal acceptableCount = new BigDecimal(PushPreferences.INSTANCE.getAcceptableCount());
        //累计发送数
        BigDecimal sentCount = new BigDecimal(PushPreferences.INSTANCE.getSentCount());
        new BigDecimal(0.0);
        // The result is rounded half-up to two decimals. For example, 7 sent out of 3 acceptable
        // gives 2.33. An acceptable count of zero makes divide throw ArithmeticException.
        return Float.parseFloat(sentCount.divide(acceptableCount, 2, RoundingMode.HALF_UP).toString());
    }

    public ArrayList<NotificationInfo> collectNotifications() throws SortException {
        // Each check may add entries to the shared inbox before the top entries are taken from it
        // below.
        checkJunkSize();
        checkTemperature();
        checkConsumingApps();
        checkMemoryUsage();

        ArrayList<NotificationInfo> ret;

        try {
            // At most two entries are removed. Any others stay in the singleton inbox for later
            // calls.
            ret = NotificationInbox.getInstance().takeTopTwo();
        } catch (SortException e) {
            int usagePercent = statusProvider.getMemoryUsagePercent();
            String formattedUsage = String.valueOf(usagePercent);

            int priority = priorityMap.get(StringDecoder.decode(""));
            NotificationInfo info = new NotificationInfo(priority, formattedUsage, null, null,null, 0, StringDecoder.decode(""));
            ret = new ArrayList<>();
            ret.add(info);
        }

        return ret;
    }
}
