/*
 * Reads a named file through the config updater's cached-file stream into one string, and turns
 * JSON text into a string-keyed map with Gson. readAssetText joins lines with no separator, so
 * line breaks are dropped. That does not matter for JSON, because whitespace between tokens is
 * insignificant, so its output can go straight into parseJsonMap.
 */
package com.privitro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.dataupdate.ConfigUpdater;
import dl.reflect.TypeCapture;
import dl.logging.ReportSink;

import com.google.gson.Gson;
import com.vallelia.cleaner.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class AssetJsonUtils {

    private static final String logTag = StringDecoder.decode("");

    public static String readAssetText(Context context, String assetFileName) {
        StringBuilder assetText = new StringBuilder();
        // A null stream (nothing cached under that name) leaves the builder empty, so the method
        // returns an empty string rather than null.
        InputStream inputStream = ConfigUpdater.getInstance(context).openCachedFile(assetFileName);
        // Read errors are swallowed, and whatever lines were appended before the failure are still
        // returned.
        try {
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    assetText.append(line);
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
            }
        }
        ReportSink.report(logTag, "");
        return assetText.toString();
    }

    public static Map<String, ?> parseJsonMap(String content) {
        // Null or empty input returns null rather than an empty map, so callers must null-check
        // the result.
        if (TextUtils.equals(null, content) || TextUtils.equals("", content)) {
            return null;
        }
        Gson gson = new Gson();
        // Gson decodes into the type reported by the anonymous TypeCapture subclass. With untyped
        // values, Gson's default mapping gives nested maps, lists, strings, booleans and doubles
        // for every number.
        return gson.fromJson(content, new TypeCapture<HashMap<String, ?>>() {
        }.getType());
    }
}
