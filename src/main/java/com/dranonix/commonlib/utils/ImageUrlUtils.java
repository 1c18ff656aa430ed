/*
 * Turns an image key into a URL: null gives "", absolute http(s) links pass through, and anything
 * else becomes "<others_showImage base>?key=<key>", inserted without URL encoding.
 */
package com.dranonix.commonlib.utils;

import com.dranonix.cbgapimanager.CBGApiManager;


public class ImageUrlUtils {
    public static String formatImageUrl(String key) {
        if (key == null) {
            return "";
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        String baseImageUrl = CBGApiManager.getInstance().getFullUrlByResourceId("others_showImage");
        return String.format("%s?key=%s", baseImageUrl, key);
    }
}
