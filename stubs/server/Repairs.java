package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replacement server: the "repair" module (event reports / work orders). Event types and the bookable time slices come
 * from data/repairs.json; work orders live in memory and move through the states WaitDispatch 1 -> Processing 2 ->
 * ProcessSuccess 3 -> HaveEvaluation 4 (RequestEnum.WorkOrderType). dispatch() and handle() are the dispatcher's and
 * the handler's steps (repair_apponitPerson, repair_handleWorkOrder); the community's handlers are in the data file.
 */
public class Repairs {

    public static final int WAIT_DISPATCH = 1;
    public static final int PROCESSING = 2;
    public static final int PROCESS_SUCCESS = 3;
    public static final int HAVE_EVALUATION = 4;

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class Order {
        public String id;
        public String orderNum;
        public int seq;
        public String account;
        public String quarter;
        public String reporterName;
        public String reportTime;
        public int state;
        public String eventType;
        public String eventTypeName;
        public String eventDesc;
        public List<String> eventPics = new ArrayList<>();
        public String position;
        public String handleTime;
        public String handleDayTime;
        public String relatePersonName;
        public String relatePersonPhone;
        // dispatch
        public String appointPersonName;
        public String appointTime;
        public String handlePersonId;
        public String handlePersonName;
        public String handlePersonMobile;
        public String allotDesc;
        // handling
        public Integer enableHandle;
        public String handleDesc;
        public List<String> handlePics = new ArrayList<>();
        public String handledTime;
        // evaluation
        public String commentContent;
        public int commentLevel;
        /** circulation history: operateTime, personName, stateString */
        public List<Map<String, String>> history = new ArrayList<>();
    }

    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger();
    private final ReplacementServer server;
    private final JsonObject data = ReplacementServer.data("repairs");

    Repairs(ReplacementServer server) {
        this.server = server;
        server.api("repair_getDictInfo", call -> {
            JsonElement dict = data.getAsJsonObject("dict").get(call.need("key"));
            if (dict == null) {
                throw new ReplacementServer.Fail("字典不存在");
            }
            return dict;
        });
        server.api("repair_queryAllSlice", call -> slices());
        server.api("repair_submitWorkOrder", call -> submit(server.users.of(call), quarter(call), call.json()).id);
        server.api("repair_queryWorkOrder", this::query);
        server.api("repair_queryWorkOrderById", call -> detail(orderIn(quarter(call), call.need("id"))));
        server.api("repair_commentWorkOrder", call -> {
            Order o = orderIn(quarter(call), call.need("id"));
            if (!o.account.equals(call.account)) {
                throw new ReplacementServer.Fail("工单不存在");
            }
            if (o.state != PROCESS_SUCCESS) {
                throw new ReplacementServer.Fail("工单当前状态不能评价");
            }
            int level = call.num("commentLevel", 0);
            if (level < 1 || level > 5) {
                throw new ReplacementServer.Fail("评价星级应为1-5星");
            }
            o.commentContent = call.need("commentContent");
            o.commentLevel = level;
            o.state = HAVE_EVALUATION;
            history(o, o.reporterName, "已评价");
            return null;
        });
        server.api("repair_getHandlePerson", call -> {
            JsonElement handlers = data.getAsJsonObject("handlers").get(call.need("residentialQuarterId"));
            return handlers == null ? new ArrayList<>() : handlers;
        });
        server.api("repair_apponitPerson", call -> {
            String quarter = quarter(call);
            Users.Person dispatcher = person(server.users.of(call), quarter);
            if (!dispatcher.stringPermissions.contains("notDoneEvent:orderAppoint")) {
                throw new ReplacementServer.Fail("没有派单权限");
            }
            JsonObject allot = object(call, "communityWorkOrderAllotVo");
            Order o = orderIn(quarter, need(allot, "workOrderId"));
            String handlerId = need(allot, "handlePersonId");
            JsonElement handlers = data.getAsJsonObject("handlers").get(quarter);
            for (JsonElement h : handlers == null ? new com.google.gson.JsonArray() : handlers.getAsJsonArray()) {
                JsonObject handler = h.getAsJsonObject();
                if (handler.get("id").getAsString().equals(handlerId)) {
                    JsonElement desc = allot.get("allotDesc");
                    dispatch(o.id, dispatcher.personName, handlerId, handler.get("name").getAsString(),
                            handler.get("mobile").getAsString(), desc == null || desc.isJsonNull() ? "" : desc.getAsString());
                    return null;
                }
            }
            throw new ReplacementServer.Fail("处理人不存在");
        });
        server.api("repair_handleWorkOrder", call -> {
            String quarter = quarter(call);
            Users.Person handler = person(server.users.of(call), quarter);
            JsonObject vo = object(call, "communityWorkOrderHandleVo");
            Order o = orderIn(quarter, need(vo, "workOrderId"));
            int enableHandle = vo.has("enableHandle") ? vo.get("enableHandle").getAsInt() : -1;
            if (enableHandle != 0 && enableHandle != 1) {
                throw new ReplacementServer.Fail("enableHandle 不正确");
            }
            List<String> pics = new ArrayList<>();
            if (vo.has("handlePics") && vo.get("handlePics").isJsonArray()) {
                for (JsonElement key : vo.getAsJsonArray("handlePics")) {
                    if (!server.others.files.containsKey(key.getAsString())) {
                        throw new ReplacementServer.Fail("图片不存在");
                    }
                    pics.add(key.getAsString());
                }
            }
            JsonElement desc = vo.get("handleDesc");
            handle(o.id, handler.personId, enableHandle, desc == null || desc.isJsonNull() ? "" : desc.getAsString(), pics);
            return null;
        });
    }

    /** the days from today on with the slices still ahead (today's started slices are gone) */
    private List<Map<String, Object>> slices() {
        List<Map<String, Object>> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        for (int d = 0; d < data.get("daysAhead").getAsInt(); d++) {
            LocalDate date = today.plusDays(d);
            List<JsonElement> slices = new ArrayList<>();
            for (JsonElement slice : data.getAsJsonArray("timeSlices")) {
                if (d > 0 || slice.getAsJsonObject().get("startTime").getAsString().compareTo(now) > 0) {
                    slices.add(slice);
                }
            }
            if (slices.isEmpty()) {
                continue;
            }
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day", date.format(DateTimeFormatter.ofPattern("MM-dd")));
            day.put("week", WEEK[date.getDayOfWeek().getValue() - 1]);
            day.put("year", String.valueOf(date.getYear()));
            day.put("timeSliceVos", slices);
            days.add(day);
        }
        return days;
    }

    private String quarter(ReplacementServer.Call call) {
        return server.users.quarterOf(call, server.users.of(call));
    }

    private Users.Person person(Users.Account a, String quarter) {
        Users.Person p = a.quarters.get(quarter);
        if (p == null) {
            throw new ReplacementServer.Fail("该账号在本小区没有人员信息");
        }
        return p;
    }

    /** a new work order reported by the account in the community (body as repair_submitWorkOrder gets it) */
    public Order submit(Users.Account a, String quarter, JsonObject body) {
        Users.Person p = person(a, quarter);
        Order o = new Order();
        o.eventType = need(body, "eventType");
        for (JsonElement t : data.getAsJsonObject("dict").getAsJsonArray("eventType")) {
            if (t.getAsJsonObject().get("value").getAsString().equals(o.eventType)) {
                o.eventTypeName = t.getAsJsonObject().get("name").getAsString();
            }
        }
        if (o.eventTypeName == null) {
            throw new ReplacementServer.Fail("事件类型不存在");
        }
        o.position = need(body, "position");
        o.eventDesc = need(body, "eventDesc");
        o.handleTime = need(body, "handleTime");
        o.handleDayTime = need(body, "handleDayTime");
        o.relatePersonName = need(body, "relatePersonName");
        o.relatePersonPhone = need(body, "relatePersonPhone");
        if (body.has("eventPics") && body.get("eventPics").isJsonArray()) {
            for (JsonElement key : body.getAsJsonArray("eventPics")) {
                if (!server.others.files.containsKey(key.getAsString())) {
                    throw new ReplacementServer.Fail("图片不存在");
                }
                o.eventPics.add(key.getAsString());
            }
        }
        o.seq = seq.incrementAndGet();
        o.id = String.valueOf(o.seq);
        o.orderNum = "BX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", o.seq);
        o.account = a.account;
        o.quarter = quarter;
        o.reporterName = p.personName;
        o.reportTime = LocalDateTime.now().format(TIME);
        o.state = WAIT_DISPATCH;
        history(o, p.personName, "已上报");
        orders.put(o.id, o);
        return o;
    }

    /** the dispatcher assigns a waiting order to a handler: it is then being processed */
    public void dispatch(String id, String dispatcherName, String handlePersonId, String handlePersonName,
                         String handlePersonMobile, String allotDesc) {
        Order o = order(id);
        if (o.state != WAIT_DISPATCH) {
            throw new ReplacementServer.Fail("工单当前状态不能派单");
        }
        o.appointPersonName = dispatcherName;
        o.appointTime = LocalDateTime.now().format(TIME);
        o.handlePersonId = handlePersonId;
        o.handlePersonName = handlePersonName;
        o.handlePersonMobile = handlePersonMobile;
        o.allotDesc = allotDesc;
        o.state = PROCESSING;
        history(o, dispatcherName, "已派单");
    }

    /** the assigned handler enters the result (enableHandle: WorkOrderDealType 0 not disposed / 1 disposed) */
    public void handle(String id, String handlePersonId, int enableHandle, String handleDesc, List<String> handlePics) {
        Order o = order(id);
        if (o.state != PROCESSING || !o.handlePersonId.equals(handlePersonId)) {
            throw new ReplacementServer.Fail("工单当前状态不能处理");
        }
        o.enableHandle = enableHandle;
        o.handleDesc = handleDesc;
        o.handlePics = new ArrayList<>(handlePics);
        o.handledTime = LocalDateTime.now().format(TIME);
        o.state = PROCESS_SUCCESS;
        history(o, o.handlePersonName, "已处理");
    }

    public Order order(String id) {
        Order o = orders.get(id);
        if (o == null) {
            throw new ReplacementServer.Fail("工单不存在");
        }
        return o;
    }

    private Order orderIn(String quarter, String id) {
        Order o = order(id);
        if (!o.quarter.equals(quarter)) {
            throw new ReplacementServer.Fail("工单不存在");
        }
        return o;
    }

    private static String need(JsonObject body, String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            throw new ReplacementServer.Fail(name + " 不能为空");
        }
        return e.getAsString();
    }

    private static JsonObject object(ReplacementServer.Call call, String name) {
        JsonElement e = call.json().get(name);
        if (e == null || !e.isJsonObject()) {
            throw new ReplacementServer.Fail(name + " 不能为空");
        }
        return e.getAsJsonObject();
    }

    private static void history(Order o, String personName, String stateString) {
        Map<String, String> h = new LinkedHashMap<>();
        h.put("operateTime", LocalDateTime.now().format(TIME));
        h.put("personName", personName);
        h.put("stateString", stateString);
        o.history.add(h);
    }

    /** roleFlag 1 report (the caller's own) / 2 dispatch (the community's) / 3 handle (assigned to the caller);
     * queryFlag 0 all / 1 todo / 2 done (todo: waiting for that role); finishFlag 0 / 1 (processed or not); paged */
    private Object query(ReplacementServer.Call call) {
        Users.Account a = server.users.of(call);
        String quarter = quarter(call);
        int role = call.num("roleFlag", 1);
        String personId = role == 3 ? person(a, quarter).personId : null;
        int queryFlag = call.num("queryFlag", 0);
        int finishFlag = call.num("finishFlag", -1);
        List<Order> matched = new ArrayList<>();
        for (Order o : orders.values()) {
            boolean mine = role == 1 ? o.account.equals(a.account)
                    : role == 2 || (o.handlePersonId != null && o.handlePersonId.equals(personId));
            int todoState = role == 2 ? WAIT_DISPATCH : PROCESSING;
            boolean todo = role == 1 ? o.state < PROCESS_SUCCESS : o.state == todoState;
            if (mine && o.quarter.equals(quarter)
                    && (queryFlag == 0 || (queryFlag == 1) == todo)
                    && (finishFlag < 0 || (finishFlag == 1) == (o.state >= PROCESS_SUCCESS))) {
                matched.add(o);
            }
        }
        matched.sort((x, y) -> y.seq - x.seq);
        List<Order> page = matched;
        if (call.json().has("needPage") && call.json().get("needPage").getAsBoolean()) {
            int size = call.num("pageSize", 20);
            int from = Math.min((call.num("pageNum", 1) - 1) * size, matched.size());
            page = matched.subList(from, Math.min(from + size, matched.size()));
        }
        List<Map<String, Object>> content = new ArrayList<>();
        for (Order o : page) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", o.id);
            item.put("orderNum", o.orderNum);
            item.put("eventDesc", o.eventDesc);
            item.put("position", o.position);
            item.put("reportTime", o.reportTime);
            item.put("state", o.state);
            item.put("stateName", data.getAsJsonObject("stateNames").get(String.valueOf(o.state)).getAsString());
            content.add(item);
        }
        return new ReplacementServer.Page(content, matched.size());
    }

    /** REEventDetailBean: report, dispatch, handling, evaluation and the circulation history */
    private Map<String, Object> detail(Order o) {
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("eventTypeName", o.eventTypeName);
        report.put("eventDesc", o.eventDesc);
        report.put("eventPics", o.eventPics);
        report.put("position", o.position);
        report.put("handleTime", o.handleTime);
        report.put("handleDayTime", o.handleDayTime);
        report.put("relatePersonName", o.relatePersonName);
        report.put("relatePersonPhone", o.relatePersonPhone);
        d.put("communityAppReportInfoVo", report);
        if (o.state >= PROCESSING) {
            Map<String, Object> allot = new LinkedHashMap<>();
            allot.put("orderNum", o.orderNum);
            allot.put("personName", o.appointPersonName);
            allot.put("appointTime", o.appointTime);
            allot.put("handlePersonName", o.handlePersonName);
            allot.put("handlePersonMobile", o.handlePersonMobile);
            allot.put("allotDesc", o.allotDesc);
            d.put("communityAppAllotInfoVo", allot);
        }
        if (o.state >= PROCESS_SUCCESS) {
            Map<String, Object> handle = new LinkedHashMap<>();
            handle.put("enableHandle", o.enableHandle);
            handle.put("handleDesc", o.handleDesc);
            handle.put("handlePics", o.handlePics);
            handle.put("handleTime", o.handledTime);
            handle.put("personName", o.handlePersonName);
            d.put("communityAppHandleInfoVo", handle);
        }
        if (o.state == HAVE_EVALUATION) {
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("commentContent", o.commentContent);
            comment.put("commentLevel", o.commentLevel);
            d.put("communityAppCommentInfoVo", comment);
        }
        d.put("appCirculationInfoVoList", o.history);
        return d;
    }
}
