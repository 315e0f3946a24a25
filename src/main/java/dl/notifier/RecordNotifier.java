/*
 * A BaseNotifier whose title is a string resource formatted with the payload's title and whose
 * text lists the payload's package keys as app labels.
 */
package dl.notifier;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.god.clean.speed.clear.R;

import dl.notify.NotificationPayload;
import dl.pkg.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

// The notification telling how many notifications were recorded and from which apps.
public class RecordNotifier extends BaseNotifier {

    private RecordNotifier(Context context) {
        super(context);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void fill(NotificationCompat.Builder builder, NotificationPayload payload) {
        List<String> names = new ArrayList<>();
        // Null keys leave the text empty.
        if (payload.getKeys() != null) {
            for (String packageName : payload.getKeys()) {
                // AppInfoUtil falls back to the package name for apps that are not installed. For
                // example, keys "a.b" (installed, labelled Foo) and "c.d" (not installed) give
                // "Foo, c.d".
                names.add(AppInfoUtil.getAppName(context.getPackageManager(), packageName));
            }
        }
        builder.setContentTitle(context.getString(R.string.cleaning_record_title, payload.getTitle()))
                .setContentText(TextUtils.join(", ", names));
    }

    public static class Builder extends BaseNotifier.Builder<RecordNotifier> {
        Builder(Context context) {
            super(context);
        }

        @Override
        protected RecordNotifier create(Context context) {
            return new RecordNotifier(context);
        }
    }
}
