/*
 * Thin wrappers that launch an external process from a list of command arguments, converted to a
 * String array, and destroy a given process.
 */
package com.dranonix.bclloglibrary.helper;

import com.dranonix.bclloglibrary.util.BCLLogArrayUtil;

import java.io.IOException;
import java.util.List;

public class BCLLogRuntimeHelper {
    public static Process exec(List<String> list) throws IOException {
        return Runtime.getRuntime().exec(BCLLogArrayUtil.toArray(list, String.class));
    }

    public static void destroy(Process process) {
        process.destroy();
    }
}
