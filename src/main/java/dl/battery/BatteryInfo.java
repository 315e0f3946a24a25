package dl.battery;

// A battery reading: level in percent, status as BatteryManager.BATTERY_STATUS_*.
public class BatteryInfo {
    public int level;
    public int status;

    public BatteryInfo(int level, int status) {
        this.level = level;
        this.status = status;
    }
}
