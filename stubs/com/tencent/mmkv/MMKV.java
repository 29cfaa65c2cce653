// Stand-in for MMKV: a persistent key-value store per id, kept as a properties file under the
// app's files dir and written on every change. decodeString() reads a string, encode() writes one.
package com.tencent.mmkv;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class MMKV {
    private static final Map<String, MMKV> opened = new HashMap<>();
    private static File root;
    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static synchronized String initialize(Context context) {
        root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getPath();
    }

    /**
     * The mode argument is ignored in this stub, unlike MMKV, where it selects single- or
     * multi-process access.
     */
    public static synchronized MMKV mmkvWithID(String id, int mode) {
        if (root == null) throw new IllegalStateException("MMKV not initialized");
        File file = new File(root, id);
        return opened.computeIfAbsent(file.getPath(), p -> new MMKV(file));
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized boolean encode(String key, String value) {
        values.setProperty(key, value);
        return sync();
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        sync();
    }

    /**
     * This stub rewrites the whole properties file on each change, where MMKV persists through a
     * memory-mapped file.
     */
    public synchronized boolean sync() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
