/*
 * Static app-wide state; entrySource starts as an empty string, the other fields at false and 0.
 */
package dl.state;

public class AppState {
    public static boolean fromBackgroundStart;
    public static String entrySource = "";
    public static int notificationRecordCount;
}
