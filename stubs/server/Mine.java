package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement server: the "mine" calls of the user module. Per person: the message-push switch and the houses it
 * lives in, each with its "receive door-station calls" switch (seeded from data/mine.json). user_myData answers them,
 * user_receiveMessagesPushOff and user_receiveHouseDoorCallSwitch change them.
 */
public class Mine {

    public static class House {
        public String id;
        public String houseName;
        public int doorStatus;
    }

    public static class Settings {
        public int msgStatus = 1;
        public List<House> houses = new ArrayList<>();
    }

    /** personId -> that person's switches and houses */
    public final Map<String, Settings> persons = new ConcurrentHashMap<>();
    private final ReplacementServer server;

    Mine(ReplacementServer server) {
        this.server = server;
        JsonObject seed = ReplacementServer.data("mine").getAsJsonObject("persons");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            persons.put(e.getKey(), ReplacementServer.GSON.fromJson(e.getValue(), Settings.class));
        }
        server.api("user_myData", call -> {
            Settings s = of(call, call.need("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("houseCount", s.houses.size());
            data.put("msgStatus", s.msgStatus);
            data.put("houseDoorStatus", s.houses);
            return data;
        });
        server.api("user_receiveMessagesPushOff", call -> {
            Settings s = of(call, call.need("id"));
            s.msgStatus = status(call, "msgStatus");
            return s.msgStatus;
        });
        server.api("user_receiveHouseDoorCallSwitch", call -> {
            String houseId = call.need("id");
            int status = status(call, "doorStatus");
            for (Users.Person p : server.users.of(call).quarters.values()) {
                for (House h : settings(p.personId).houses) {
                    if (h.id.equals(houseId)) {
                        h.doorStatus = status;
                        return status;
                    }
                }
            }
            throw new ReplacementServer.Fail("房屋不存在");
        });
    }

    private static int status(ReplacementServer.Call call, String name) {
        int status = call.num(name, -1);
        if (status != 0 && status != 1) {
            throw new ReplacementServer.Fail(name + " 不正确");
        }
        return status;
    }

    /** the settings of a person of the signed-in account */
    private Settings of(ReplacementServer.Call call, String personId) {
        for (Users.Person p : server.users.of(call).quarters.values()) {
            if (personId.equals(p.personId)) {
                return settings(personId);
            }
        }
        throw new ReplacementServer.Fail("人员不存在");
    }

    /** a person's settings; a person with none yet has the push switch on and no house */
    public Settings settings(String personId) {
        return persons.computeIfAbsent(personId, id -> new Settings());
    }
}
