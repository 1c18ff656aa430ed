package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement server: each account's messages (seeded from data/messages.json; other modules add to them with
 * {@link #add}). user_queryMessageList pages them newest first, user_readMessage marks one
 * ({noticeRelationId}) or all ({readAll: true}) read, user_queryUnReadMessageCount counts the unread ones.
 */
public class Messages {

    public static class Message {
        public String noticeRelationId;
        public String titleName;
        public String text;
        public String publishTime;
        /** 1 read, 0 unread */
        public int readStatus;
    }

    /** account -> its messages, oldest first */
    public final Map<String, List<Message>> accounts = new ConcurrentHashMap<>();

    Messages(ReplacementServer server) {
        JsonObject seed = ReplacementServer.data("messages").getAsJsonObject("accounts");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            for (JsonElement m : e.getValue().getAsJsonArray()) {
                of(e.getKey()).add(ReplacementServer.GSON.fromJson(m, Message.class));
            }
        }
        server.api("user_queryMessageList", call -> {
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 10);
            if (pageNum < 1 || pageSize < 1) {
                throw new ReplacementServer.Fail("分页参数不正确");
            }
            List<Message> newestFirst = new ArrayList<>(of(call.account));
            java.util.Collections.reverse(newestFirst);
            return ReplacementServer.Page.of(newestFirst, pageNum, pageSize);
        });
        server.api("user_readMessage", call -> {
            boolean all = call.json().has("readAll") && call.json().get("readAll").getAsBoolean();
            String id = all ? null : call.need("noticeRelationId");
            boolean found = all;
            for (Message m : of(call.account)) {
                if (all || m.noticeRelationId.equals(id)) {
                    m.readStatus = 1;
                    found = true;
                }
            }
            if (!found) {
                throw new ReplacementServer.Fail("消息不存在");
            }
            return null;
        });
        server.api("user_queryUnReadMessageCount", call -> {
            int unread = 0;
            for (Message m : of(call.account)) {
                unread += m.readStatus == 1 ? 0 : 1;
            }
            return unread;
        });
    }

    /** an account's messages */
    public List<Message> of(String account) {
        return accounts.computeIfAbsent(account, a -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** a new unread message for the account (an audit result, a notice), as other modules send them */
    public Message add(String account, String titleName, String text) {
        Message m = new Message();
        m.noticeRelationId = UUID.randomUUID().toString().replace("-", "");
        m.titleName = titleName;
        m.text = text;
        m.publishTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        of(account).add(m);
        return m;
    }
}
