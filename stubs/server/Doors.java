package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replacement server: the remote door module. The door devices of each community (data/doors.json: Dranonix type
 * 30001, RuiJie type 20901; a page of them), a remote unlock (recorded; an unknown device is refused), a QR code for a door, the
 * number of opens a daily password allows, and the daily passwords the app keeps here after creating them on Weiju.
 */
public class Doors {

    public static class Device {
        public String quarter;
        public String communityId;
        public String deviceCode;
        public String type;
        public String area;
        public int apartmentId;
    }

    public static class Unlock {
        public String account;
        public String personId;
        public String deviceCode;
        public String deviceType;
        public long time;
    }

    public static class Password {
        public String id;
        public String account;
        public String apartmentId;
        public int count;
        public long createTime;
        public long expiredTime;
        public String doorPassword;
        public String doorPasswordId;
    }

    public final List<Device> devices = new ArrayList<>();
    /** community code -> how many opens a daily password allows */
    public final Map<String, Integer> openDoorNumber = new ConcurrentHashMap<>();
    public final List<Unlock> unlocks = Collections.synchronizedList(new ArrayList<>());
    /** QR code -> the door it opens */
    public final Map<String, Device> qrCodes = new ConcurrentHashMap<>();
    /** id -> daily password */
    public final Map<String, Password> passwords = new ConcurrentHashMap<>();
    private final AtomicInteger passwordIds = new AtomicInteger();

    Doors(ReplacementServer server) {
        JsonObject data = ReplacementServer.data("doors");
        for (JsonElement e : data.getAsJsonArray("devices")) {
            devices.add(ReplacementServer.GSON.fromJson(e, Device.class));
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("openDoorNumber").entrySet()) {
            openDoorNumber.put(e.getKey(), e.getValue().getAsInt());
        }
        server.api("device_pad_hasPads", call -> {
            Users.Account a = server.users.of(call);
            String quarter = server.users.quarterOf(call, a);
            List<Device> list = new ArrayList<>();
            if (a.quarters.containsKey(quarter)) {
                for (Device d : devices) {
                    if (d.quarter.equals(quarter)) {
                        list.add(d);
                    }
                }
            }
            return ReplacementServer.Page.of(list, call.num("pageNum", 1), call.num("pageSize", 20));
        });
        server.api("device_ruiJie_createRuiJieRemoteUnlock", call -> {
            JsonObject p = call.json().getAsJsonObject("parameters");
            Device d = device(server, call, p);
            Unlock u = new Unlock();
            u.account = call.account;
            u.personId = p.has("personId") ? p.get("personId").getAsString() : null;
            u.deviceCode = d.deviceCode;
            u.deviceType = p.has("deviceType") ? p.get("deviceType").getAsString() : null;
            u.time = System.currentTimeMillis();
            unlocks.add(u);
            return new ReplacementServer.Page(null, 0, "开门成功");
        });
        server.api("device_ruiJie_createRuiJieQrCode", call -> {
            Device d = device(server, call, call.json().getAsJsonObject("parameters"));
            String code = d.deviceCode + ":" + UUID.randomUUID().toString().replace("-", "");
            qrCodes.put(code, d);
            return code;
        });
        server.api("device_ruiJie_queryOpenDoorNumberReal", call -> {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("openDoorNumber", openDoorNumber.getOrDefault(server.users.quarterOf(call, server.users.of(call)), 0));
            return content;
        });
        server.api("device_ruiJie_queryRandomOpenDoorPassword", call -> {
            String apartmentId = call.need("apartmentId");
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Password p : passwords.values()) {
                if (p.account.equals(call.account) && p.apartmentId.equals(apartmentId) && p.count > 0 && p.expiredTime > now) {
                    list.add(content(p));
                }
            }
            return list;
        });
        // the app saves a new password here, and sends {id, count} to the same call to refresh a password's count
        server.api("device_ruiJie_receiveRandomOpenDoorPassword", call -> {
            if (call.str("doorPassword") == null) {
                Password p = passwords.get(call.need("id"));
                if (p == null || !p.account.equals(call.account)) {
                    throw new ReplacementServer.Fail("动态密码不存在");
                }
                p.count = call.num("count", p.count);
                return null;
            }
            Password p = new Password();
            p.id = String.valueOf(passwordIds.incrementAndGet());
            p.account = call.account;
            p.apartmentId = call.need("apartmentId");
            p.count = call.num("count", 0);
            p.createTime = Long.parseLong(call.need("createTime"));
            p.expiredTime = Long.parseLong(call.need("expiredTime"));
            p.doorPassword = call.need("doorPassword");
            p.doorPasswordId = call.need("doorPasswordId");
            passwords.put(p.id, p);
            return null;
        });
    }

    /** the request's door among the community's devices, or a refusal */
    private Device device(ReplacementServer server, ReplacementServer.Call call, JsonObject parameters) {
        String code = parameters == null || !parameters.has("deviceCode") ? null : parameters.get("deviceCode").getAsString();
        String quarter = server.users.quarterOf(call, server.users.of(call));
        for (Device d : devices) {
            if (d.quarter.equals(quarter) && d.deviceCode.equals(code)) {
                return d;
            }
        }
        throw new ReplacementServer.Fail("设备不存在");
    }

    private static Map<String, Object> content(Password p) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", p.id);
        c.put("apartmentId", p.apartmentId);
        c.put("count", p.count);
        c.put("createTime", p.createTime);
        c.put("expiredTime", p.expiredTime);
        c.put("doorPassword", p.doorPassword);
        c.put("doorPasswordId", p.doorPasswordId);
        return c;
    }
}
