package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement server: houses (data/houses.json: the communities' buildings, units and houses, the dictionaries, seeded
 * persons and applications; data/person.png is the seeded persons' photos). A person applies for a house (first time with the identity, later with the deed only),
 * an approved owner adds, re-applies, deletes members and renews tenants' leases. Every application starts pending;
 * {@link #audit} approves or rejects it as the property office would; an approval gives the person's account the
 * resident's permissions in that community.
 */
public class Houses {

    public static final int OWNER = 1;
    public static final int TENANT = 4;
    public static final int PENDING = 0;
    public static final int PASS = 1;
    public static final int REJECT = 2;
    /** what an approved resident of a community may do there */
    public static final List<String> RESIDENT_PERMISSIONS = List.of("padUnlock:view", "eventSub:orderSubmit");

    /** a building, unit or house */
    public static class Node {
        public String id;
        public String name;
        public String parentId;
        public String quarter;
        /** building + unit + house, e.g. 1幢1单元101室 */
        public String fullName;
    }

    public static class Person {
        public String id;
        public String mobile;
        public String name;
        public String cardType;
        public String cardNo;
        public String birthdate;
        public String agender;
        public String nation;
        public String nationality;
        public String nationSsx;
        public String personImage;
        public String cardImage;
    }

    /** a person's place in a house and its audit state */
    public static class Record {
        public String personId;
        public String houseId;
        public int personType;
        public int auditType;
        public String auditOpinion;
        public String houseDeedImages;
        public String lesseeStartTime;
        public String lesseeEndTime;
    }

    public final Map<String, Node> nodes = new LinkedHashMap<>();
    public final Map<String, Person> persons = new ConcurrentHashMap<>();
    public final List<Record> records = new CopyOnWriteArrayList<>();
    private final ReplacementServer server;
    private final JsonObject data;
    private int nextPerson = 1001;

    Houses(ReplacementServer server) {
        this.server = server;
        data = ReplacementServer.data("houses");
        JsonObject buildings = data.getAsJsonObject("buildings");
        for (String quarter : buildings.keySet()) {
            int b = 0;
            for (JsonElement building : buildings.getAsJsonArray(quarter)) {
                Node bn = node(quarter + "-" + ++b, building.getAsJsonObject().get("name").getAsString(), quarter, quarter, "");
                int u = 0;
                for (JsonElement unit : building.getAsJsonObject().getAsJsonArray("units")) {
                    Node un = node(bn.id + "-" + ++u, unit.getAsJsonObject().get("name").getAsString(), bn.id, quarter, bn.name);
                    for (JsonElement house : unit.getAsJsonObject().getAsJsonArray("houses")) {
                        String name = house.getAsString();
                        node(un.id + "-" + name.replaceAll("\\D", ""), name, un.id, quarter, un.fullName);
                    }
                }
            }
        }
        byte[] photo;
        try {
            photo = Files.readAllBytes(Paths.get("stubs/server/data/person.png"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : data.getAsJsonArray("persons")) {
            Person p = ReplacementServer.GSON.fromJson(e, Person.class);
            persons.put(p.id, p);
            // the seeded persons' portraits and ID photos
            server.others.files.put(p.personImage, photo);
            server.others.files.put(p.cardImage, photo);
        }
        for (JsonElement e : data.getAsJsonArray("records")) {
            records.add(ReplacementServer.GSON.fromJson(e, Record.class));
        }

        server.api("collection_hasHouses", call -> {
            String quarter = call.str("residentialQuartersId");
            String mobile = call.need("mobile");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Record r : records) {
                Person p = persons.get(r.personId);
                if (p.mobile.equals(mobile) && nodes.get(r.houseId).quarter.equals(quarter)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("houseName", nodes.get(r.houseId).fullName);
                    item.put("houseId", r.houseId);
                    item.put("personType", r.personType);
                    item.put("personTypeName", typeName(r.personType));
                    item.put("communityName", server.community.quarterName(quarter));
                    item.put("auditType", r.auditType);
                    item.put("auditOpinion", r.auditOpinion);
                    list.add(item);
                }
            }
            return list;
        });
        server.api("collection_collection", call -> {
            Record r = record(ownPerson(call, call.need("personId")).id, call.need("houseId"));
            if (r == null) {
                throw new ReplacementServer.Fail("房屋不存在");
            }
            if (r.personType == OWNER) {
                records.removeIf(other -> other.houseId.equals(r.houseId));
            } else {
                records.remove(r);
            }
            return null;
        });
        server.api("collection_queryById", call -> {
            String id = call.need("id");
            Users.Account a = server.users.of(call);
            for (Record r : records) {
                boolean ownHouse = r.houseId.equals(id) && a.account.equals(persons.get(r.personId).mobile);
                boolean member = r.personId.equals(id) && approvedOwner(a, r.houseId) != null;
                if (ownHouse || member) {
                    return detail(r);
                }
            }
            throw new ReplacementServer.Fail("记录不存在");
        });
        server.api("collection_save", call -> {
            Node house = house(call.need("houseId"));
            String code = call.str("housePersonCode");
            String id = call.str("id");
            Users.Account a = server.users.of(call);
            Person p = new Person();
            p.name = call.need("name");
            p.mobile = call.need("mobile");
            p.cardType = call.need("cardType");
            p.cardNo = call.need("cardNo");
            p.birthdate = call.str("birthdate");
            p.agender = call.str("agender");
            p.nation = call.str("nation");
            p.nationality = call.str("nationality");
            p.nationSsx = call.str("nationSsx");
            p.personImage = image(call.need("personImage"));
            p.cardImage = image(call.need("cardImage"));
            Record r;
            if (code == null || code.isEmpty() || "0".equals(code)) {
                // the account applies for itself, as the house's owner (with the deed)
                String deed = image(call.need("houseDeedImages"));
                Users.Person own = a.quarters.computeIfAbsent(house.quarter, q -> new Users.Person());
                p.id = own.personId != null && persons.containsKey(own.personId) ? own.personId : newId();
                r = apply(p.id, house.id, id != null);
                r.personType = OWNER;
                r.houseDeedImages = deed;
                own.personId = p.id;
                own.personName = p.name;
            } else {
                if (approvedOwner(a, house.id) == null) {
                    throw new ReplacementServer.Fail("只有已认证的业主可以添加成员");
                }
                if (id != null && record(id, house.id) == null) {
                    throw new ReplacementServer.Fail("人员不存在");
                }
                p.id = id != null ? id : newId();
                r = apply(p.id, house.id, id != null);
                r.personType = Integer.parseInt(code);
                r.lesseeStartTime = call.str("lesseeStartTime");
                r.lesseeEndTime = call.str("lesseeEndTime");
            }
            persons.put(p.id, p);
            return p.id;
        });
        server.api("collection_superaddition", call -> {
            Person p = ownPerson(call, call.need("personId"));
            String deed = image(call.need("houseDeedImages"));
            Record r = apply(p.id, house(call.need("houseId")).id, call.str("id") != null);
            r.personType = OWNER;
            r.houseDeedImages = deed;
            return r.houseId;
        });
        server.api("collection_queryCardTypes", call -> data.get("cardTypes"));
        server.api("collection_queryNationality", call -> data.get("nationalities"));
        server.api("collection_queryNation", call -> data.get("nations"));
        server.api("collection_housePersonRelation", call -> data.get("relations"));
        ReplacementServer.Handler children = call -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Node n : nodes.values()) {
                if (n.parentId.equals(call.need("parentId"))) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("id", n.id);
                    item.put("name", n.name);
                    list.add(item);
                }
            }
            return list;
        };
        server.api("collection_queryBuildByParentId", children);
        server.api("collection_queryBuildUnitByParentId", children);
        server.api("collection_queryHouseByParentId", children);
        server.api("collection_hasPersons", call -> {
            String houseId = call.need("houseId");
            ownerOf(call, houseId);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Record r : records) {
                if (r.houseId.equals(houseId)) {
                    Person p = persons.get(r.personId);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", p.id);
                    item.put("name", p.name);
                    item.put("mobile", p.mobile);
                    item.put("personType", r.personType);
                    item.put("personTypeName", typeName(r.personType));
                    item.put("auditType", r.auditType);
                    item.put("auditOpinion", r.auditOpinion);
                    item.put("imageUrl", p.personImage);
                    item.put("leaseTerm", r.lesseeEndTime == null ? null : r.lesseeStartTime + " 至 " + r.lesseeEndTime);
                    list.add(r.personType == OWNER ? 0 : list.size(), item);
                }
            }
            return list;
        });
        server.api("collection_deletePerson", call -> {
            Record r = memberOf(call);
            if (r.personType == OWNER) {
                throw new ReplacementServer.Fail("不能删除业主");
            }
            records.remove(r);
            return null;
        });
        server.api("collection_queryPersonDetail", call -> {
            Record r = memberOf(call);
            Person p = persons.get(r.personId);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", p.id);
            info.put("name", p.name);
            info.put("mobile", p.mobile);
            info.put("cardType", Integer.parseInt(p.cardType));
            info.put("cardTypeName", name("cardTypes", p.cardType));
            info.put("cardNo", p.cardNo);
            info.put("houseId", r.houseId);
            info.put("housePersonCode", String.valueOf(r.personType));
            info.put("lesseeStartTime", r.lesseeStartTime);
            info.put("lesseeEndTime", r.lesseeEndTime);
            return info;
        });
        server.api("collection_personRenewal", call -> {
            Record r = memberOf(call);
            String end = call.need("lesseeEndTime");
            if (r.personType != TENANT || r.auditType != PASS) {
                throw new ReplacementServer.Fail("只有已认证的租户可以续租");
            }
            if (r.lesseeStartTime != null && end.compareTo(r.lesseeStartTime) <= 0) {
                throw new ReplacementServer.Fail("租赁结束日期须晚于开始日期");
            }
            r.lesseeEndTime = end;
            return null;
        });
    }

    /** the property office's decision on a person's application for a house */
    public void audit(String personId, String houseId, boolean pass, String opinion) {
        Record r = record(personId, houseId);
        r.auditType = pass ? PASS : REJECT;
        r.auditOpinion = pass ? null : opinion;
        Person p = persons.get(personId);
        Users.Account a = server.users.accounts.get(p.mobile);
        if (pass && a != null) {
            // an approved resident may open the community's doors and report events there
            Users.Person own = a.quarters.computeIfAbsent(nodes.get(houseId).quarter, q -> new Users.Person());
            if (own.personId == null) {
                own.personId = personId;
                own.personName = p.name;
            }
            for (String permission : RESIDENT_PERMISSIONS) {
                if (!own.stringPermissions.contains(permission)) {
                    own.stringPermissions.add(permission);
                }
            }
        }
    }

    public Record record(String personId, String houseId) {
        for (Record r : records) {
            if (r.personId.equals(personId) && r.houseId.equals(houseId)) {
                return r;
            }
        }
        return null;
    }

    private Node node(String id, String name, String parentId, String quarter, String parentName) {
        Node n = new Node();
        n.id = id;
        n.name = name;
        n.parentId = parentId;
        n.quarter = quarter;
        n.fullName = parentName + name;
        nodes.put(id, n);
        return n;
    }

    private Node house(String id) {
        Node n = nodes.get(id);
        if (n == null || n.id.split("-").length != 4) {
            throw new ReplacementServer.Fail("房屋不存在");
        }
        return n;
    }

    private synchronized String newId() {
        return "P" + nextPerson++;
    }

    /** a new application, or the re-application of a rejected one; pending either way */
    private Record apply(String personId, String houseId, boolean reapply) {
        Record r = record(personId, houseId);
        if (r != null && !(reapply || r.auditType == REJECT)) {
            throw new ReplacementServer.Fail("已申请过该房屋");
        }
        if (r == null) {
            r = new Record();
            r.personId = personId;
            r.houseId = houseId;
            records.add(r);
        }
        r.auditType = PENDING;
        r.auditOpinion = null;
        return r;
    }

    /** upload keys (comma-joined) must name files the server holds */
    private String image(String keys) {
        for (String key : keys.split(",")) {
            if (!server.others.files.containsKey(key)) {
                throw new ReplacementServer.Fail("图片不存在");
            }
        }
        return keys;
    }

    private Person ownPerson(ReplacementServer.Call call, String personId) {
        Person p = persons.get(personId);
        if (p == null || !p.mobile.equals(call.account)) {
            throw new ReplacementServer.Fail("人员不存在");
        }
        return p;
    }

    /** the account's approved owner record of the house, or null */
    private Record approvedOwner(Users.Account a, String houseId) {
        for (Record r : records) {
            if (r.houseId.equals(houseId) && r.personType == OWNER && r.auditType == PASS
                    && a.account.equals(persons.get(r.personId).mobile)) {
                return r;
            }
        }
        return null;
    }

    private void ownerOf(ReplacementServer.Call call, String houseId) {
        if (approvedOwner(server.users.of(call), houseId) == null) {
            throw new ReplacementServer.Fail("只有已认证的业主可以管理成员");
        }
    }

    /** the record {personId, houseId} of a call by the house's approved owner */
    private Record memberOf(ReplacementServer.Call call) {
        ownerOf(call, call.need("houseId"));
        Record r = record(call.need("personId"), call.need("houseId"));
        if (r == null) {
            throw new ReplacementServer.Fail("人员不存在");
        }
        return r;
    }

    private String typeName(int personType) {
        return personType == OWNER ? "业主" : name("relations", String.valueOf(personType));
    }

    private String name(String dictionary, String value) {
        for (JsonElement e : data.getAsJsonArray(dictionary)) {
            if (e.getAsJsonObject().get("value").getAsString().equals(value)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    private Map<String, Object> detail(Record r) {
        Person p = persons.get(r.personId);
        Node house = nodes.get(r.houseId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", p.id);
        d.put("name", p.name);
        d.put("mobile", p.mobile);
        d.put("cardType", p.cardType);
        d.put("cardTypeName", name("cardTypes", p.cardType));
        d.put("cardNo", p.cardNo);
        d.put("birthdateStr", p.birthdate);
        d.put("agender", p.agender);
        d.put("agenderName", "1".equals(p.agender) ? "男" : p.agender == null ? null : "女");
        d.put("nation", p.nation);
        d.put("nationName", name("nations", p.nation));
        d.put("nationality", p.nationality);
        d.put("nationalityName", name("nationalities", p.nationality));
        d.put("nationSsx", p.nationSsx);
        d.put("nationSsxName", p.nationSsx == null || !data.getAsJsonObject("regions").has(p.nationSsx) ? null
                : data.getAsJsonObject("regions").get(p.nationSsx).getAsString());
        d.put("personImage", p.personImage);
        d.put("personImageUrl", p.personImage);
        d.put("cardImage", p.cardImage);
        d.put("cardImageUrl", p.cardImage);
        d.put("houseDeedImages", r.houseDeedImages);
        d.put("houseDeedImagesUrl", r.houseDeedImages);
        d.put("houseId", r.houseId);
        d.put("houseNum", house.fullName);
        d.put("address", server.community.quarterName(house.quarter) + house.fullName);
        d.put("housePersonCode", String.valueOf(r.personType));
        d.put("housePersonCodeName", typeName(r.personType));
        d.put("lesseeStartTime", r.lesseeStartTime);
        d.put("lesseeEndTime", r.lesseeEndTime);
        return d;
    }
}
