package org.msevideo.mediastream;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the media streamer's filter factory (codec filters on/off). */
public class Factory {
    private final Map<String, Boolean> filters = new HashMap<>();

    public void enableFilterFromName(String name, boolean enable) {
        filters.put(name, enable);
    }
}
