package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement server: the upgrade server (upgrade.example). The version check answers with the newest version it holds
 * for the app's channel (from data/upgrade.json, or one released with release()); its APK URL points at this server,
 * which serves the package file (placeholder bytes).
 */
public class Upgrade {

    static final String APK = "/communityuser/version/apk";

    /** channel -> newest version {versionCode, versionName, time, title, newFeature} */
    public final Map<String, JsonObject> newest = new ConcurrentHashMap<>();

    Upgrade(ReplacementServer server) {
        for (Map.Entry<String, JsonElement> e : ReplacementServer.data("upgrade").getAsJsonObject("channels").entrySet()) {
            newest.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        server.path("/communityuser/version", true, call -> {
            String channel = call.need("channelCode");
            JsonObject version = newest.get(channel);
            if (version == null) {
                throw new ReplacementServer.Fail("渠道 " + channel + " 没有版本");
            }
            JsonObject content = version.deepCopy();
            content.addProperty("url", call.self() + APK + "?channelCode=" + channel);
            return content;
        });
        server.path(APK, true, call -> {
            byte[] apk = apk(call.query.get("channelCode"));
            return apk == null ? new ReplacementServer.Raw(404, "text/plain", new byte[0])
                    : new ReplacementServer.Raw(200, "application/vnd.android.package-archive", apk);
        });
    }

    /** makes a version the newest of its channel */
    public void release(String channel, int versionCode, String versionName, String time, String title, String newFeature) {
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", versionCode);
        version.addProperty("versionName", versionName);
        version.addProperty("time", time);
        version.addProperty("title", title);
        version.addProperty("newFeature", newFeature);
        newest.put(channel, version);
    }

    /** the package file of a channel's newest version: a few KB naming the version, or null */
    public byte[] apk(String channel) {
        JsonObject version = channel == null ? null : newest.get(channel);
        if (version == null) {
            return null;
        }
        return ("smartcommunity " + version.get("versionName").getAsString() + "\n").repeat(500).getBytes(StandardCharsets.UTF_8);
    }
}
