package app.dataupdate;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kunyu.lib.app_proxy.app.AppProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The fetched config list (kept in the files folder) and the config files it names. */
class ConfigStore {

    static final String LIST_FILE = "config_list.json";
    private static final Gson gson = new Gson();
    private static JsonObject configList;

    static void save(String json) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(context().getFilesDir(), LIST_FILE))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    static synchronized void load() {
        File file = new File(context().getFilesDir(), LIST_FILE);
        configList = null;
        if (!file.exists()) {
            return;
        }
        try {
            JsonElement root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            configList = root.isJsonObject() ? root.getAsJsonObject() : null;
        } catch (IOException | RuntimeException e) {
            configList = null;
        }
    }

    /** The list's entry under key, as type; null when there is none. */
    static synchronized <T> T parse(String key, Type type) {
        if (configList == null || !configList.has(key)) {
            return null;
        }
        try {
            return gson.fromJson(configList.get(key), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A config file: the downloaded one in the files folder, else the one shipped in the assets. */
    static InputStream openFile(String fileName) {
        File file = new File(context().getFilesDir(), fileName);
        try {
            return file.exists() ? new FileInputStream(file) : context().getAssets().open(fileName);
        } catch (IOException e) {
            return null;
        }
    }

    private static Context context() {
        return AppProxy.getContext();
    }
}
