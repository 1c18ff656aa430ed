package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement server: the communities' reference data (data/community.json: cities and communities), the cities and
 * communities one can choose (by city, or by name within a city) and switching the account's default community.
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
        server.path("/communityuser/region/selectEffectiveCity", false, call -> cities);
        server.path("/communityuser/quarters/query", false, call -> {
            String region = call.str("region");
            String name = call.str("name");
            List<Quarter> found = new ArrayList<>();
            for (Quarter q : quarters) {
                if ((region == null || region.equals(q.region)) && (name == null || q.name.contains(name))) {
                    found.add(q);
                }
            }
            return found;
        });
        server.path("/communityuser/switchQuarter", false, call -> {
            String code = call.need("quarterCode");
            if (quarterName(code) == null) {
                throw new ReplacementServer.Fail("小区不存在");
            }
            Users.Account a = server.users.of(call);
            a.quarters.putIfAbsent(code, new Users.Person());
            a.defaultQuarter = code;
            Map<String, Object> login = server.users.login(a, null);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("defaultQuarter", login.get("defaultQuarter"));
            reply.put("quarterMap", login.get("quarterMap"));
            return reply;
        });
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
