/*
 * A singleton reads and writes one private SharedPreferences file through the context in
 * AppContextHolder, fetching it again on each call. The send limit falls back to the remote
 * configuration's limit until a value is stored. The sent count is tied to the day it was written,
 * so it reads as 0 after a day change and addSentCount starts again from 1. Priorities are kept as
 * a JSON map, and the last process count reads -1 until it is first set.
 */
package dl.notify.checker;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.re.co.b.RemoteConfig;

import dl.app.AppContextHolder;
import dl.config.AppConfigHolder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

// Stored state of the status notifications: send limit, today's sent count, priorities, last process count.
public final class PushPreferences {
    public static final PushPreferences INSTANCE = new PushPreferences();

    private static final String PREFS_NAME = "push_preferences";
    private static final String KEY_SEND_LIMIT = "send_limit";
    private static final String KEY_SENT_COUNT = "sent_count";
    private static final String KEY_SENT_DAY = "sent_day";
    private static final String KEY_PRIORITY_MAP = "priority_map";
    private static final String KEY_LAST_PROCESS_COUNT = "last_process_count";

    private PushPreferences() {
    }

    /**
     * AppContextHolder.context must be set before any method here runs.
     */
    private SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public RemoteConfig getConfig() {
        return AppConfigHolder.INSTANCE.getConfig();
    }

    /** The priorities saved under their names, or null when none were saved. */
    public Map<String, Integer> getPriorityMap() {
        String json = prefs().getString(KEY_PRIORITY_MAP, null);
        if (json == null) {
            return null;
        }
        // Gson needs the TypeToken to keep the HashMap<String, Integer> type that erasure would
        // otherwise drop.
        return new Gson().fromJson(json, new TypeToken<HashMap<String, Integer>>() { }.getType());
    }

    public Map<String, Integer> getDefaultPriorities() {
        // The values come from a freshly constructed Priority, so these are its field defaults,
        // not the remotely configured ones.
        RemoteConfig.Priority p = new RemoteConfig.Priority();
        Map<String, Integer> map = new HashMap<>();
        map.put("junkHundred", p.junkHundred);
        map.put("junkTen", p.junkTen);
        map.put("junkDepenTen", p.junkDepenTen);
        map.put("tempetureFortyFive", p.tempetureFortyFive);
        map.put("tempetureThirtyFive", p.tempetureThirtyFive);
        map.put("consumeAppTen", p.consumeAppTen);
        map.put("consumeAppFive", p.consumeAppFive);
        map.put("memEightyPercent", p.memEightyPercent);
        map.put("memSixtyPercent", p.memSixtyPercent);
        map.put("memHundred", p.memHundred);
        return map;
    }

    public int getSendLimit() {
        // A stored limit, from either onSendLimitRaised or onSendLimitLowered, takes precedence
        // over the configured one.
        return prefs().getInt(KEY_SEND_LIMIT, getConfig().getLimit().sendLimit);
    }

    public void onSendLimitRaised(int limit) {
        prefs().edit().putInt(KEY_SEND_LIMIT, limit).apply();
    }

    public void onSendLimitLowered(int limit) {
        prefs().edit().putInt(KEY_SEND_LIMIT, limit).apply();
    }

    /** How many notifications may be sent today. */
    public int getAcceptableCount() {
        return getSendLimit();
    }

    /** How many notifications were sent today. */
    public int getSentCount() {
        SharedPreferences prefs = prefs();
        if (prefs.getInt(KEY_SENT_DAY, 0) != today()) {
            return 0;
        }
        return prefs.getInt(KEY_SENT_COUNT, 0);
    }

    public void addSentCount() {
        // getSentCount gives 0 on a new day, so the first send of a day stores 1 together with
        // today's day number.
        int count = getSentCount() + 1;
        prefs().edit().putInt(KEY_SENT_COUNT, count).putInt(KEY_SENT_DAY, today()).apply();
    }

    private static int today() {
        Calendar now = Calendar.getInstance();
        // Encodes the date as year*1000 plus the day of year, so day 45 gives year*1000+45. Day of
        // year is at most 366, so each date maps to its own number.
        return now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
    }

    public int getLastProcessCount() {
        // -1 means no count has been stored yet.
        return prefs().getInt(KEY_LAST_PROCESS_COUNT, -1);
    }

    public void setLastProcessCount(int count) {
        prefs().edit().putInt(KEY_LAST_PROCESS_COUNT, count).apply();
    }
}
