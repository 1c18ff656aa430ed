package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement server: the API map (which URL each resource id has) and the "others" module: file upload and
 * showing an uploaded picture by its key.
 */
public class Others {

    /** upload key -> file bytes */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** every API-map load: the community code it was for */
    public final List<String> apiMapLoads = new ArrayList<>();

    Others(ReplacementServer server) {
        server.path("/communityuser/api/queryModuleList", false, call -> server.modules());
        server.path("/communityuser/api/queryResourceList", false, call -> {
            apiMapLoads.add(call.str("quarterCode"));
            return server.resourcesOf(call.need("moduleCode"), call.self());
        });
        server.api("others_uploadFile", call -> {
            List<String> keys = new ArrayList<>();
            for (ReplacementServer.Part part : call.parts()) {
                if ("files".equals(part.name)) {
                    String key = UUID.randomUUID().toString().replace("-", "") + "_" + part.fileName;
                    files.put(key, part.bytes);
                    keys.add(key);
                }
            }
            if (keys.isEmpty()) {
                throw new ReplacementServer.Fail("没有上传文件");
            }
            return keys;
        });
        server.openApi("others_showImage", call -> {
            byte[] bytes = files.get(call.query.get("key"));
            return bytes == null ? new ReplacementServer.Raw(404, "text/plain", new byte[0])
                    : new ReplacementServer.Raw(200, "image/jpeg", bytes);
        });
    }
}
