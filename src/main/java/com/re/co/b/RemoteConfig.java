/*
 * Holds the app's remote settings as public nested objects, one per area, each with a getter on
 * the outer class. Defaults sit in field initialisers, except for Condition, whose values come in
 * through its constructor.
 */
package com.re.co.b;

// The app's remote configuration; every field starts at its default.
public class RemoteConfig {

    public NotifyCondition notifyCondition = new NotifyCondition();
    public Priority notisPriority = new Priority();
    public Limit limit = new Limit();
    public BackAlert backAlert = new BackAlert();
    public HomeAlert homeAlert = new HomeAlert();
    public BatteryDialogConfig batteryDialog = new BatteryDialogConfig();
    public KeysConfig keysConfig = new KeysConfig();
    public PicCompress picCompress = new PicCompress();
    public Switches switches = new Switches();

    public NotifyCondition getNotifyCondition() {
        return notifyCondition;
    }

    /**
     * The getter is named getPriority while the field it returns is notisPriority.
     */
    public Priority getPriority() {
        return notisPriority;
    }

    public Limit getLimit() {
        return limit;
    }

    public BackAlert getBackAlert() {
        return backAlert;
    }

    public HomeAlert getHomeAlert() {
        return homeAlert;
    }

    public BatteryDialogConfig getBatteryDialog() {
        return batteryDialog;
    }

    public KeysConfig getKeysConfig() {
        return keysConfig;
    }

    public PicCompress getPicCompress() {
        return picCompress;
    }

    public Switches getSwitches() {
        return switches;
    }

    /** One status check: how often it may notify and the value it must pass. */
    public static class Condition {
        public int intervalHour;
        public int limit;

        /**
         * Condition has no defaults of its own; NotifyCondition supplies them for each check.
         */
        public Condition(int intervalHour, int limit) {
            this.intervalHour = intervalHour;
            this.limit = limit;
        }
    }

    public static class NotifyCondition {
        /**
         * Every check defaults to a 4-hour interval, and only the limits differ: boost 60, cpu 45,
         * battery 10, junk 100.
         */
        public Condition boostCond = new Condition(4, 60);
        public Condition cpuCond = new Condition(4, 45);
        public Condition batteryCond = new Condition(4, 10);
        public Condition junkCond = new Condition(4, 100);

        public Condition getBoostCond() {
            return boostCond;
        }

        public Condition getCpuCond() {
            return cpuCond;
        }

        public Condition getBatteryCond() {
            return batteryCond;
        }

        public Condition getJunkCond() {
            return junkCond;
        }
    }

    /** Notification priorities: a lower value is shown first. */
    public static class Priority {
        /**
         * The defaults run from 1 to 10 with no ties, so junkHundred comes first and memHundred
         * last.
         */
        public int junkHundred = 1;
        public int tempetureFortyFive = 2;
        public int consumeAppTen = 3;
        public int memEightyPercent = 4;
        public int junkTen = 5;
        public int tempetureThirtyFive = 6;
        public int consumeAppFive = 7;
        public int memSixtyPercent = 8;
        public int junkDepenTen = 9;
        public int memHundred = 10;
    }

    /** Send limits per day and the quiet hours (notifications only between startTime and endTime). */
    public static class Limit {
        /**
         * The default sendLimit of 4 lies inside the sendMin-to-sendMax range of 2 to 10.
         */
        public int sendLimit = 4;
        public int sendMax = 10;
        public int sendMin = 2;
        public float incRate = 0.8f;
        public float decRate = 0.3f;
        /**
         * With the defaults 8 and 22 the window spans 14 hours.
         */
        public int startTime = 8;
        public int endTime = 22;
    }

    public static class BackAlert {
        /**
         * Back and home alerts share the same defaults: interval 3600, maxNum 3, and the switch
         * on.
         */
        public long interval = 3600L;
        public int maxNum = 3;
        public boolean backSw = true;
    }

    public static class HomeAlert {
        public long interval = 3600L;
        public int maxNum = 3;
        public boolean homeSw = true;
    }

    /**
     * The default of 86400 seconds is 24 hours.
     */
    public static class BatteryDialogConfig {
        /** seconds between two battery dialogs */
        public long displayInterval = 86400L;
    }

    public static class KeysConfig {
        public String aMapKey = "";
    }

    /**
     * The default limit is 2 × 1024 × 1024 = 2,097,152 bytes, which is 2 MiB.
     */
    public static class PicCompress {
        /** pictures larger than this many bytes are offered for compression */
        public long picLimit = 2L * 1024 * 1024;
    }

    /** Remote feature switches. */
    public static class Switches {
        /**
         * All seven switches default to true.
         */
        public boolean chargeReport = true;
        public boolean autoClean = true;
        public boolean lowBattery = true;
        public boolean fullCharge = true;
        public boolean firstReminder = true;
        public boolean secondReminder = true;
        public boolean picCompress = true;
    }
}
