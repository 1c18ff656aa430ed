/*
 * Keeps each store id as a properties file under the root folder, rewritten whole on every change,
 * with every value held as text.
 */
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library can't load under Robolectric: a small key-value
 * store with the members the app calls. Each store id is one properties file in the root folder given to
 * {@link #initialize(String)}, written on every change, so values survive the process.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String sRootDir;
    private static final Map<String, MMKV> sStores = new HashMap<>();

    private final File mFile;
    private final Properties mValues = new Properties();

    private MMKV(File file) {
        mFile = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                mValues.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: can't read " + file, e);
            }
        }
    }

    public static String initialize(String rootDir) {
        sRootDir = rootDir;
        new File(rootDir).mkdirs();
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    /**
     * The mode is ignored here, unlike MMKV, where MULTI_PROCESS_MODE lets several processes read
     * and write one store.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        File file = new File(sRootDir, mmapID + ".properties");
        MMKV store = sStores.get(file.getAbsolutePath());
        if (store == null) {
            store = new MMKV(file);
            sStores.put(file.getAbsolutePath(), store);
        }
        return store;
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return put(key, String.valueOf(value));
    }

    /**
     * Bytes pass through ISO-8859-1, which maps each byte to one char and back, so decodeBytes
     * returns them unchanged.
     */
    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : new String(value, StandardCharsets.ISO_8859_1));
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String v = decodeString(key, null);
        return v == null ? defaultValue : v.getBytes(StandardCharsets.ISO_8859_1);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return key == null ? defaultValue : mValues.getProperty(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = decodeString(key, null);
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = decodeString(key, null);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = decodeString(key, null);
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = decodeString(key, null);
        return v == null ? defaultValue : Float.parseFloat(v);
    }

    public synchronized void removeValueForKey(String key) {
        if (key != null && mValues.remove(key) != null) {
            save();
        }
    }

    public synchronized void clearAll() {
        mValues.clear();
        save();
    }

    private synchronized boolean put(String key, String value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.setProperty(key, value);
        }
        return save();
    }

    private boolean save() {
        mFile.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(mFile)) {
            mValues.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
