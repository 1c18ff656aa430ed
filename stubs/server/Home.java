package server;

import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Replacement server: the home page's calls (data/home.json). The notices of a community (list, the banner of their
 * cover pictures, the detail web page). The home menu's to-do counts are work-order queries (Repairs).
 */
public class Home {

    public static final String NOTICE_PAGE = "/iip-communityserver/others/V1.4.1/notice/web/annoucementDetail.html";

    public static class Notice {
        public String id;
        public String quarter;
        public String titleName;
        public String publishTime;
        public String content;
        /** the cover picture's colour; the picture is served by others_showImage under coverImageUrl */
        public String cover;
        public String coverImageUrl;
    }

    public final List<Notice> notices = new CopyOnWriteArrayList<>();
    private final ReplacementServer server;

    Home(ReplacementServer server) {
        this.server = server;
        for (JsonElement e : ReplacementServer.data("home").getAsJsonArray("notices")) {
            addNotice(ReplacementServer.GSON.fromJson(e, Notice.class));
        }
        server.api("others_queryNoticeImageForApp", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Notice n : noticesOf(call)) {
                if (n.coverImageUrl != null) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", n.id);
                    item.put("coverImageUrl", n.coverImageUrl);
                    list.add(item);
                }
            }
            return page(call, list);
        });
        server.api("others_queryNoticeInfoForApp", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Notice n : noticesOf(call)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", n.id);
                item.put("titleName", n.titleName);
                item.put("publishTime", n.publishTime);
                item.put("coverImageUrl", n.coverImageUrl);
                list.add(item);
            }
            return page(call, list);
        });
        server.path(NOTICE_PAGE, false, call -> {
            Notice n = notice(call.query.get("id"));
            if (n == null) {
                return new ReplacementServer.Raw(404, "text/html;charset=UTF-8",
                        "<html><body>公告不存在</body></html>".getBytes(StandardCharsets.UTF_8));
            }
            String html = "<html><head><meta charset=\"utf-8\"><title>" + n.titleName + "</title></head><body><h3>"
                    + n.titleName + "</h3><p>" + n.publishTime + "</p><p>" + n.content + "</p></body></html>";
            return new ReplacementServer.Raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** adds a notice; its cover picture (if it has one) is stored as an uploaded file */
    public void addNotice(Notice n) {
        if (n.cover != null) {
            n.coverImageUrl = "notice_cover_" + n.id + ".png";
            server.others.files.put(n.coverImageUrl, picture(Color.decode(n.cover)));
        }
        notices.add(n);
    }

    public Notice notice(String id) {
        for (Notice n : notices) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        return null;
    }

    /** the notices of the request's community, newest first */
    private List<Notice> noticesOf(ReplacementServer.Call call) {
        String quarter = server.users.quarterOf(call, server.users.of(call));
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices) {
            if (n.quarter.equals(quarter)) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((Notice n) -> n.publishTime).reversed());
        return list;
    }

    /** needPage true: the page pageNum of pageSize items; count is the total */
    private static ReplacementServer.Page page(ReplacementServer.Call call, List<?> list) {
        if (!"true".equals(call.str("needPage"))) {
            return new ReplacementServer.Page(list, list.size());
        }
        return ReplacementServer.Page.of(list, call.num("pageNum", 1), call.num("pageSize", 10));
    }

    private static byte[] picture(Color color) {
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
