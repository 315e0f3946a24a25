/*
 * Shows the rows of a settings list and acts on taps by row type. A switch row reads its on state
 * from preferences under the row's key, falling back to the row's default, and a tap inverts the
 * stored value and rebinds the row. For the notification bar key, a tap also either sends the user
 * to the system notification settings or refreshes the bar. A group row opens SettingChildActivity
 * with the row's title and children, and a page row starts the activity named by the row.
 */
package com.cc.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.manager.SettingBean;
import com.b.common.manager.SettingManager;
import com.god.clean.speed.clear.R;
import com.vallelia.cleaner.SettingChildActivity;
import com.vallelia.cleaner.StringDecoder;

import dl.notify.NotifyManager;
import dl.prefs.PrefsUtil;

import java.util.List;

// Settings rows: a switch row flips its stored value, a group row opens SettingChildActivity, a page row opens its page.
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.Holder> {
    /** Request code of the system notification settings page; AbsSettingActivity refreshes the bar on its result. */
    public static final int REQUEST_NOTIFICATION_PERMISSION = 126;

    private final Context context;
    private final List<SettingBean> items;

    /**
     * items may be null, in which case the list shows no rows.
     */
    public SettingAdapter(Context context, List<SettingBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final SettingBean bean = items.get(position);
        holder.title.setText(bean.getTitle());
        if (bean.getType() == SettingBean.TYPE_SWITCH) {
            holder.switchView.setVisibility(View.VISIBLE);
            // The state lives in preferences, so each bind shows the stored value, whatever a
            // recycled holder showed before.
            holder.switchView.setChecked(PrefsUtil.getBoolean(bean.getKey(), bean.isDefaultOn()));
        } else {
            holder.switchView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because rows may have moved since this bind.
                onItemClick(bean, holder.getAdapterPosition());
            }
        });
    }

    private void onItemClick(SettingBean bean, int position) {
        switch (bean.getType()) {
            case SettingBean.TYPE_SWITCH:
                // The switch view is not read; the stored value is inverted, and notifyItemChanged
                // then rebinds the row to show it.
                boolean on = !PrefsUtil.getBoolean(bean.getKey(), bean.isDefaultOn());
                PrefsUtil.putBoolean(bean.getKey(), on);
                notifyItemChanged(position);
                if (SettingManager.KEY_NOTIFY_BAR.equals(bean.getKey())) {
                    onNotifyBarChanged(on);
                }
                break;
            case SettingBean.TYPE_GROUP:
                Intent child = new Intent(context, SettingChildActivity.class);
                child.putExtra(StringDecoder.decode(""), bean.getTitle());
                child.putExtra(StringDecoder.decode(""), bean.getChildren());
                startPage(child);
                break;
            case SettingBean.TYPE_PAGE:
                startPage(new Intent().setClassName(context, bean.getPageClass()));
                break;
        }
    }

    private void onNotifyBarChanged(boolean on) {
        // The settings page opens only when the bar is turned on while the app's notifications are
        // blocked and the context is an Activity; turning it off, or any other case, just
        // refreshes the bar.
        if (on && !NotificationManagerCompat.from(context).areNotificationsEnabled() && context instanceof Activity) {
            Intent intent;
            // From Android 8.0 the app's own notification settings page is opened; older versions
            // get the app details page, addressed by a package URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
            }
            ((Activity) context).startActivityForResult(intent, REQUEST_NOTIFICATION_PERMISSION);
        } else {
            NotifyManager.getInstance().refresh(context);
        }
    }

    private void startPage(Intent intent) {
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final SwitchCompat switchView;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.setting_title);
            switchView = itemView.findViewById(R.id.setting_switch);
        }
    }
}
