package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement server: the communities' reference data (data/community.json: cities and communities).
 */
public class Community {

    public static class Quarter {
        public String code;
        public String name;
        public String region;
    }

    public final List<JsonObject> cities = new ArrayList<>();
    public final List<Quarter> quarters = new ArrayList<>();

    Community(ReplacementServer server) {
        JsonObject data = ReplacementServer.data("community");
        for (JsonElement e : data.getAsJsonArray("cities")) {
            cities.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("quarters")) {
            quarters.add(ReplacementServer.GSON.fromJson(e, Quarter.class));
        }
    }

    public String quarterName(String code) {
        for (Quarter q : quarters) {
            if (q.code.equals(code)) {
                return q.name;
            }
        }
        return null;
    }
}
