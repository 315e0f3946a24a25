/*
 * Routes each push message by its type number through one shared instance. For types that are
 * shown, show() picks the battery dialog when a page of the app is on top. Otherwise it looks the
 * type up in TEXTS and builds a notification from its string resources and the values in the
 * message's Intent. Every type outside the first two branches is both shown and posted, so
 * subscribers hear even the types that have no entry.
 */
package dl.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.god.clean.speed.clear.R;
import com.v.junk.bean.junkclean.ApkFileBean;
import com.vallelia.cleaner.CallBackSplashActivity;
import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.activity.ActivityStack;
import app.battery.BatteryDialogManager;
import app.notify.checker.NotificationTrigger;

import dl.app.AppContextHolder;
import dl.dialog.ConfirmDialog;
import dl.event.EventBusHelper;
import dl.message.PushMessage;
import dl.notify.NotificationManagerHelper;

// Routes push messages: status checks to NotificationTrigger, the call-back splash to its screen; the rest are shown
// to the user (the battery dialog, else a notification) and posted on the event bus.
public final class MessageDispatcher {
    private static final MessageDispatcher instance = new MessageDispatcher();

    private MessageDispatcher() {
    }

    public static MessageDispatcher getInstance() {
        return instance;
    }

    public void dispatch(PushMessage<?> message) {
        int type = message.getType();
        // These are the four status types that ActionHandler sends; they are neither shown here
        // nor posted on the bus.
        if (type >= 220036 && type <= 220039) {
            NotificationTrigger.getInstance().checkAndNotify(type);
        } else if (type == 220040) {
            // The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed
            // or startActivity throws.
            Intent intent = new Intent(AppContextHolder.context, CallBackSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.context.startActivity(intent);
        } else {
            // A message whose data is not an Intent gets an empty one, so getIntExtra in show()
            // yields 0.
            show(type, message.getData() instanceof Intent ? (Intent) message.getData() : new Intent());
            // The message is posted after showing, whether or not its type matched a row in TEXTS.
            EventBusHelper.post(message);
        }
    }

    // Each type's title and text; a text takes the value its Intent carries (under a hidden key), APK files their names.
    private static final int[][] TEXTS = {
            {220081, R.string.push_battery_title, R.string.push_battery_text},
            {220082, R.string.push_battery_title, R.string.push_battery_text},
            {220022, R.string.push_low_battery_title, R.string.push_low_battery_text},
            {220006, R.string.push_full_charge_title, R.string.push_full_charge_text},
            {220008, R.string.push_charge_report_title, R.string.push_charge_report_text},
            {220043, R.string.push_power_check_title, R.string.push_power_check_text},
            {220045, R.string.push_apk_title, 0},
            {220078, R.string.push_unlock_title, R.string.push_unlock_text},
            {220024, R.string.push_photos_title, R.string.push_photos_text},
            {220030, R.string.push_first_reminder_title, R.string.push_first_reminder_text},
            {220029, R.string.push_second_reminder_title, R.string.push_second_reminder_text},
            {130001, R.string.push_home_alert_title, R.string.push_home_alert_text},
            {130003, R.string.push_back_alert_title, R.string.push_back_alert_text},
    };

    private void show(int type, Intent values) {
        Context context = AppContextHolder.context;
        // The extra key under which the Intent carries the value for the text.
        String key = StringDecoder.decode("");
        if (type == 220081 || type == 220082) {
            // The showing is recorded before the top page is checked, so it counts even when no
            // page is open and a notification goes out instead.
            BatteryDialogManager.getInstance().recordDialogShown();
            Activity top = ActivityStack.getInstance().getTopActivity();
            if (top != null) {
                showBatteryDialog(top);
                return;
            }
        }
        // Types are unique in TEXTS, so at most one notification goes out; a type with no row
        // shows nothing.
        for (int[] row : TEXTS) {
            if (row[0] != type) {
                continue;
            }
            String text;
            if (type == 220045) {
                List<String> names = new ArrayList<>();
                // Nameless entries are skipped; for example, APKs named a, b and null give the
                // text "a, b".
                for (ApkFileBean bean : values.<ApkFileBean>getParcelableArrayListExtra(key)) {
                    if (bean.getName() != null) {
                        names.add(bean.getName());
                    }
                }
                text = TextUtils.join(", ", names);
            } else {
                // row[2] is a format string filled with the int extra, which is 0 when the Intent
                // lacks it.
                text = context.getString(row[2], values.getIntExtra(key, 0));
            }
            NotificationManagerHelper.getInstance(context).show(type, context.getString(row[1]), text);
        }
    }

    // The battery dialog on the app's top page; its button opens the home page.
    private void showBatteryDialog(Activity top) {
        // The dialog is cancelable, so a back-press also closes it without opening anything.
        ConfirmDialog dialog = new ConfirmDialog(top, true);
        dialog.setMessage(R.string.push_battery_text);
        dialog.setPositiveText(R.string.push_battery_button);
        dialog.setNegativeText(R.string.remind_me_later);
        dialog.setCallback(new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                top.startActivity(new Intent(top, HomeActivity.class));
            }

            // The negative button only closes the dialog.
            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }
}
