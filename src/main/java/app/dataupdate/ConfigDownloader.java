package app.dataupdate;

import android.content.Context;

import com.b.common.util.Md5Util;
import com.tools.lib.dataupdate.bean.ConfigItemBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads config files into the files folder. A file is kept only when its MD5 is the one the list
 * gives; each kept file is announced as an UpdateEvent, the whole run as DownloadEvent(1, kept count).
 */
class ConfigDownloader {

    private final Context appContext;

    ConfigDownloader(Context context) {
        appContext = context.getApplicationContext();
    }

    void download(List<ConfigItemBean.Data> items) {
        Map<String, ConfigItemBean.Data> byName = new LinkedHashMap<>();
        for (ConfigItemBean.Data item : items) {
            byName.put(item.getFilename(), item);
        }
        int count = 0;
        for (ConfigItemBean.Data item : byName.values()) {
            if (downloadOne(item)) {
                count++;
                EventBus.getDefault().post(new ConfigUpdater.UpdateEvent(item.getFilename()));
            }
        }
        EventBus.getDefault().post(new ConfigUpdater.DownloadEvent(1, count));
    }

    private boolean downloadOne(ConfigItemBean.Data item) {
        byte[] data;
        try {
            data = ConfigFetcher.get(item.getUrl());
        } catch (IOException e) {
            return false;
        }
        if (!Md5Util.getMd5(new ByteArrayInputStream(data)).equalsIgnoreCase(item.getMd5())) {
            return false;
        }
        File target = new File(appContext.getFilesDir(), item.getFilename());
        File temp = new File(appContext.getFilesDir(), item.getFilename() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(data);
        } catch (IOException e) {
            temp.delete();
            return false;
        }
        return temp.renameTo(target);
    }
}
