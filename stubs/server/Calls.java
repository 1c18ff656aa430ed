package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Replacement server: the door-station calls of the app's intercom — which call the resident answered
 * (device_pad_answer) and which one the app hung up (device_pad_refuse), each as "deviceId/callId".
 */
public class Calls {

    public final List<String> answered = Collections.synchronizedList(new ArrayList<>());
    public final List<String> refused = Collections.synchronizedList(new ArrayList<>());

    Calls(ReplacementServer server) {
        server.api("device_pad_answer", call -> answered.add(call.need("sDeviceId") + "/" + call.need("sId")));
        server.api("device_pad_refuse", call -> refused.add(call.need("sDeviceId") + "/" + call.need("sId")));
    }
}
