/*
 * Merges the files into one map keyed section/key, a later file overriding earlier keys. An
 * unreadable file is logged and skipped, and the setters change memory only.
 */
package org.msevideo.core;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the core's configuration: [section] key=value files (factory values first, then the user's). */
public class LpConfig {
    private final Map<String, String> values = new HashMap<>();

    public LpConfig(String... files) {
        for (String file : files) {
            if (file != null) {
                load(file);
            }
        }
    }

    private void load(String file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String section = "";
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1);
                } else if (line.contains("=")) {
                    int eq = line.indexOf('=');
                    values.put(section + "/" + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            android.util.Log.w("LpConfig", "cannot read " + file, e);
        }
    }

    public String getString(String section, String key, String def) {
        String value = values.get(section + "/" + key);
        return value != null ? value : def;
    }

    public int getInt(String section, String key, int def) {
        String value = values.get(section + "/" + key);
        return value != null ? Integer.parseInt(value) : def;
    }

    public boolean getBool(String section, String key, boolean def) {
        String value = values.get(section + "/" + key);
        return value != null ? !"0".equals(value) : def;
    }

    public void setString(String section, String key, String value) {
        values.put(section + "/" + key, value);
    }

    public void setInt(String section, String key, int value) {
        setString(section, key, String.valueOf(value));
    }

    public void setBool(String section, String key, boolean value) {
        setString(section, key, value ? "1" : "0");
    }
}
