/*
 * Reads, writes, checks and lists files under the app's private files folder for the page, and
 * also offers asset reads to other Java code. execute takes one JSON object holding a path, runs
 * the action and answers with a string. exists answers "true" or "false", list answers JSON array
 * text, and read answers the file's UTF-8 text. Every path goes through file, which resolves it
 * against getFilesDir, and readAll is the one routine that drains a stream into bytes.
 */
package com.cyvalia.meteor_neutrino_boost.lone.main;

import android.util.Log;

import com.cyvalia.meteor_neutrino_boost.MainActivity;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IJSManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Files of the page and of SubPump. Every path is relative to the app's files directory.
 */
public class IFileManager {

    private enum Action {
        exists, list, read, write, Empty
    }

    private MainActivity activity;

    public IFileManager(MainActivity activity) {
        this.activity = activity;
    }

    public void execute(String actionAsString, JSONArray args, IJSManager adapter) {
        Action action = Action.Empty;
        try {
            action = Action.valueOf(actionAsString);
        } catch (IllegalArgumentException e) {
            Log.e("PLUGIN", "unexpected error", e);
        }
        try {
            // Every action needs a first object with a path, even one that ends up Empty; without
            // it the call gets the generic error.
            JSONObject obj = args.getJSONObject(0);
            String path = obj.getString("path");
            switch (action) {
                case exists:
                    adapter.success("" + fileExists(path));
                    break;
                case list:
                    adapter.success(new JSONArray(getFilesList(path)).toString());
                    break;
                case read:
                    try {
                        // A missing file raises an IOException and yields Cannot read plus the
                        // path. The bytes are decoded as UTF-8, matching how write stores them.
                        adapter.success(new String(readAll(new FileInputStream(file(path))), StandardCharsets.UTF_8));
                    } catch (IOException e) {
                        adapter.error("Cannot read " + path);
                    }
                    break;
                case write:
                    // data is required here; if it is absent, JSONException gives the generic
                    // error rather than Cannot write.
                    if (writeFile(obj.getString("data").getBytes(StandardCharsets.UTF_8), path)) {
                        adapter.success();
                    } else {
                        adapter.error("Cannot write " + path);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.error("File IManager error");
        }
    }

    /**
     * The path is joined to the files folder as given, so "notes/a.txt" becomes files/notes/a.txt.
     */
    private File file(String path) {
        return new File(activity.getFilesDir(), path);
    }

    public List<String> getFilesList(String path) {
        // File.list returns null when the path is missing or not a folder, and that becomes an
        // empty list. The order is whatever the file system gives.
        String[] names = file(path).list();
        return names == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names));
    }

    public List<String> getAssetsList(String path) {
        try {
            // Lists the APK's bundled assets, not the files folder; a failed listing yields an
            // empty list.
            return new ArrayList<>(Arrays.asList(activity.getAssets().list(path)));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public boolean fileExists(String path) {
        return file(path).exists();
    }

    public boolean circularCreate(String path) {
        // mkdirs also returns false when the folder already exists.
        return file(path).mkdirs();
    }

    public byte[] readAsset(String path) {
        try {
            return readAll(activity.getAssets().open(path));
        } catch (IOException e) {
            Log.e("FILES", "cannot read asset " + path, e);
            // Null, not an empty array, tells callers the asset could not be read.
            return null;
        }
    }

    /**
     * Creates the missing folders of the path, then writes the bytes over any file there.
     */
    public boolean writeFile(byte[] content, String path) {
        File target = file(path);
        // The result is not checked; if the folders cannot be made, opening the stream fails and
        // the method returns false.
        target.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(content);
            return true;
        } catch (IOException e) {
            Log.e("FILES", "cannot write " + path, e);
            return false;
        }
    }

    /**
     * Closes the given stream when done, even on failure, so callers hand ownership of it to this
     * method.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks. For example, a 20000-byte file takes reads of 8192, 8192 and
            // 3616 bytes before read returns -1.
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
