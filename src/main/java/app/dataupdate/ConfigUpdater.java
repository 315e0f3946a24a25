/*
 * Singleton that throttles configuration updates. startUpdateIfDue runs at most once per 20
 * minutes and waits 20 seconds after a failure before starting ConfigFetcher and a
 * RemoteSyncManager refresh. refreshConfigIfInvalid asks ConfigFilter which files to fetch. When
 * none are needed, the update finishes at once. Otherwise the result arrives later as a
 * DownloadEvent on EventBus. onUpdateFinished clears isUpdating and either persists the success
 * time in preferences or records the failure time.
 */
package app.dataupdate;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dl.prefs.PrefsUtil;
import dl.remotesync.RemoteSyncManager;

/**
 * @Description 配置更新器 - 负责服务器数据的获取和更新
 */
public class ConfigUpdater {
    
    private static final String lastCheckKey = StringDecoder.decode("");
    private static final long checkIntervalMillis = TimeUnit.MINUTES.toMillis(20);
    
    private static ConfigUpdater instance = null;
    
    private Context appContext;
    private ConfigFilter configFilter;
    private volatile long lastCheckTime;
    /**
     * Zero means no recent failure; the retry check then passes because the difference from the
     * current time is large.
     */
    private volatile long lastFailTime = 0;
    private ConfigDownloader configDownloader;
    public volatile boolean isUpdating;
    
    private ConfigUpdater(Context context) {
        appContext = context.getApplicationContext();
        configFilter = new ConfigFilter(appContext);
        configDownloader = new ConfigDownloader(appContext);
        isUpdating = false;
        //注册配置更新处理
        EventBus.getDefault().register(this);
        // Restores the last successful check time so the 20-minute throttle survives process
        // restarts.
        lastCheckTime = PrefsUtil.getLong(lastCheckKey);
    }
    
    /**
     * The context is used only on the first call; later calls return the existing instance
     * regardless of the argument.
     */
    public static ConfigUpdater getInstance(Context context) {
        synchronized (ConfigUpdater.class) {
            if (instance == null) {
                synchronized (ConfigUpdater.class) {
                    if (instance == null) {
                        instance = new ConfigUpdater(context);
                    }
                }
            }
            return instance;
        }
    }
    
    /**
     * 启动更新，如果符合时间限制。同步
     */
    public synchronized void startUpdateIfDue() {
        // Prevents overlapping runs; the flag stays set until onUpdateFinished clears it.
        if (isUpdating) {
            return;
        }
        // A stored check time later than now, for example after the clock was moved back, also
        // triggers an update.
        long currentTime = System.currentTimeMillis();
        
        // 上次检查时间晚于当前时间，或者已超过20分钟
        if (lastCheckTime > currentTime || currentTime - lastCheckTime > checkIntervalMillis) {
            // 上次失败后20秒内不重试
            if (currentTime - lastFailTime > 0 && currentTime - lastFailTime < 20 * 1000) {
                // Example: a failure at time t makes a call at t+5s compute 5000 ms and return
                // early, while a call at t+25s proceeds.
                return;
            }
            lastFailTime = 0;
            isUpdating = true;

            new ConfigFetcher().fetch();

            RemoteSyncManager.getInstance().refresh();
        }
    }

    /**
     * 检查并下载需要更新的配置文件
     */
    void refreshConfigIfInvalid() {
        // True means a download was started and completion will come from
        // onDataDownloadNotifyEvent.
        boolean notify = configFilter.loadConfigs(configDownloader);
        // 没有需要更新的文件，直接视为更新完成
        if (!notify) {
            onUpdateFinished(true);
        }
    }

    void recordCheckTime() {
        lastCheckTime = System.currentTimeMillis();
        PrefsUtil.putLong(lastCheckKey, lastCheckTime);
    }
    
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDataDownloadNotifyEvent(DownloadEvent event) {
        // Only status 1 ends an update; a count above zero records success and zero records a
        // failure, which starts the 20-second wait.
        if (event.status == 1) {
            if (event.count > 0) {
                onUpdateFinished(true);
            } else {
                onUpdateFinished(false);
            }
        }
    }
    
    /**
     * Storing zero makes the next startUpdateIfDue exceed the 20-minute interval, unless an update
     * is running or a failure was recent.
     */
    public void resetCheckTime() {
        lastCheckTime = 0L;
        PrefsUtil.putLong(lastCheckKey, lastCheckTime);
    }
    
    void onUpdateFinished(boolean success) {
        isUpdating = false;
        if (success) {
            recordCheckTime();
        } else {
            lastFailTime = System.currentTimeMillis();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateNotifyEvent(UpdateEvent event) {
    }
    
    public static class UpdateEvent {
        public UpdateEvent(String update) {
            payload = update;
        }
        
        public String payload;
    }
    
    public static class DownloadEvent {
        /**
         * The constructor is package-private, so only code in this package can create these
         * events.
         */
        DownloadEvent(int status, int count) {
            this.status = status;
            this.count = count;
        }

        public int status = 0;
        public int count = 0;
    }
    
    public InputStream openCachedFile(String fileName) {
        // Both helpers only delegate to ConfigStore.
        return ConfigStore.openFile(fileName);
    }
    
    public <T> T parseConfig(String data, Type type) {
        return ConfigStore.parse(data, type);
    }

}
