/*
 * A BaseNotifier whose content is a fixed title and text from string resources; the payload passed
 * to show is ignored. Instances come only from builder(context), whose Builder's create calls the
 * private constructor.
 */
package dl.notifier;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.god.clean.speed.clear.R;

import dl.notify.NotificationPayload;

// The notification cleaner's standing notification.
public class DefaultNotifier extends BaseNotifier {

    private DefaultNotifier(Context context) {
        super(context);
    }

    /**
     * The Builder constructor is package-private, so this method is the way in from outside the
     * package. The channel and id still need to be set on the returned builder.
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void fill(NotificationCompat.Builder builder, NotificationPayload payload) {
        builder.setContentTitle(context.getString(R.string.cleaning_default_title))
                .setContentText(context.getString(R.string.cleaning_default_text));
    }

    public static class Builder extends BaseNotifier.Builder<DefaultNotifier> {
        Builder(Context context) {
            super(context);
        }

        @Override
        protected DefaultNotifier create(Context context) {
            return new DefaultNotifier(context);
        }
    }
}
