package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement server: the door-station calls of the app's intercom — which calls still ring (a door station rings
 * with ring(); it stops when the station hangs up, or when a resident answers or refuses), whether a pushed call still
 * rings and the SIP account the resident takes it with (device_pad_callAlive), which call the resident answered
 * (device_pad_answer) and which one the app hung up (device_pad_refuse), each as "deviceId/callId".
 */
public class Calls {

    public static final String SIP_DOMAIN = "sip.community.example";
    public static final int SIP_PORT = 5060;

    public final Set<String> ringing = ConcurrentHashMap.newKeySet();
    public final List<String> answered = Collections.synchronizedList(new ArrayList<>());
    public final List<String> refused = Collections.synchronizedList(new ArrayList<>());

    Calls(ReplacementServer server) {
        server.api("device_pad_answer", call -> end(answered, call.need("sDeviceId") + "/" + call.need("sId")));
        server.api("device_pad_refuse", call -> end(refused, call.need("sDeviceId") + "/" + call.need("sId")));
        server.api("device_pad_callAlive", call -> {
            String deviceId = call.need("sDeviceId");
            String callId = call.need("sId");
            Doors.Device device = null;
            for (Doors.Device d : server.doors.devices) {
                if (d.deviceCode.equals(deviceId)) {
                    device = d;
                }
            }
            if (device == null) {
                throw new ReplacementServer.Fail("设备不存在");
            }
            Users.Person person = server.users.of(call).quarters.get(device.quarter);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("alive", person != null && ringing.contains(deviceId + "/" + callId));
            if (person != null) {
                // the resident's SIP account on the community's SIP server
                content.put("domain", SIP_DOMAIN);
                content.put("port", SIP_PORT);
                content.put("userName", person.personId);
                content.put("password", Integer.toHexString((call.account + person.personId).hashCode()));
                content.put("communityId", device.communityId);
                content.put("personId", person.personId);
            }
            return content;
        });
    }

    /** a door station calls the residents: the call rings until hung up, answered or refused */
    public void ring(String deviceId, String callId) {
        ringing.add(deviceId + "/" + callId);
    }

    /** the door station gives up the call */
    public void hangUp(String deviceId, String callId) {
        ringing.remove(deviceId + "/" + callId);
    }

    private boolean end(List<String> list, String call) {
        ringing.remove(call);
        return list.add(call);
    }
}
