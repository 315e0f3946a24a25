/*
 * Resolves a jump event's target through the routes map, which NavigationInitializer fills with
 * simple class names. It then starts that activity in a new task, passing Parcelable data as an
 * extra.
 */
package dl.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import dl.app.JumpEvent;

/** Opens the page a jump event names (a route name or an activity class name). */
public class NavigationDispatcher {

    public static final String EXTRA_JUMP_DATA = "jump_data";
    static final Map<String, String> routes = new HashMap<>();

    public static void dispatch(Context context, JumpEvent event) {
        String target = event.getTarget();
        // A null or empty target does nothing.
        if (TextUtils.isEmpty(target)) {
            return;
        }
        // A target missing from routes is used as a full class name. An unknown class makes
        // startActivity throw ActivityNotFoundException.
        String className = routes.containsKey(target) ? routes.get(target) : target;
        Intent intent = new Intent();
        intent.setClassName(context, className);
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Data that is null or not Parcelable is left out of the intent.
        if (event.getData() instanceof Parcelable) {
            intent.putExtra(EXTRA_JUMP_DATA, (Parcelable) event.getData());
        }
        context.startActivity(intent);
    }
}
