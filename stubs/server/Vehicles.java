package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Replacement server: the vehicle calls of the "collection" module. Each car belongs to the signed-in account in the
 * request's community (Quarter-code); data/vehicles.json holds the plate colours, each community's access rules and the
 * seed cars (their photos and the brand logos are one placeholder picture). A car added or re-applied waits for
 * audit; approve() / reject() stand for the property office's audit.
 */
public class Vehicles {

    /** 0 pending / 1 approved / 2 rejected (RequestEnum.VehicleAuditType) */
    public static final int PENDING = 0;
    public static final int APPROVED = 1;
    public static final int REJECTED = 2;

    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-HJ-NP-Z][A-HJ-NP-Z0-9]{5,6}$");

    public static class Car {
        public String id;
        public String account;
        public String quarter;
        public String plateNo;
        public String plateColor;
        public String brandName;
        public String pic;
        public int auditStatus;
        public String auditOpinion;
        public String startTime;
        public String endTime;
    }

    /** car id -> car */
    public final Map<String, Car> cars = new LinkedHashMap<>();
    private final Map<String, String> plateColors = new LinkedHashMap<>();
    private final JsonObject access;
    private final AtomicInteger nextId = new AtomicInteger(100);
    private final ReplacementServer server;

    Vehicles(ReplacementServer server) {
        this.server = server;
        JsonObject data = ReplacementServer.data("vehicles");
        for (JsonElement e : data.getAsJsonArray("plateColors")) {
            plateColors.put(e.getAsJsonObject().get("value").getAsString(), e.getAsJsonObject().get("name").getAsString());
        }
        access = data.getAsJsonObject("access");
        try {
            byte[] photo = Files.readAllBytes(Paths.get("stubs/server/data/vehicle.png"));
            for (JsonElement e : data.getAsJsonArray("cars")) {
                Car car = ReplacementServer.GSON.fromJson(e, Car.class);
                cars.put(car.id, car);
                server.others.files.put(car.pic, photo);
            }
            for (JsonElement logo : data.getAsJsonArray("brandLogos")) {
                server.others.files.put(logo.getAsString(), photo);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        server.api("collection_hasCars", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Car car : carsOf(call)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", car.id);
                item.put("plateNo", car.plateNo);
                item.put("brandName", car.brandName);
                item.put("pic", car.pic);
                item.put("auditStatus", car.auditStatus);
                item.put("auditOpinion", car.auditOpinion);
                list.add(item);
            }
            return list;
        });
        server.api("collection_deleteCar", call -> {
            synchronized (cars) {
                cars.remove(owned(call, call.need("id")).id);
            }
            return null;
        });
        server.api("collection_carPlateColor", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map.Entry<String, String> color : plateColors.entrySet()) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("name", color.getValue());
                item.put("value", color.getKey());
                list.add(item);
            }
            return list;
        });
        server.api("collection_carDetail", call -> {
            String plateNo = call.need("plateNo");
            for (Car car : carsOf(call)) {
                if (car.plateNo.equals(plateNo)) {
                    return detail(car);
                }
            }
            throw new ReplacementServer.Fail("车辆不存在");
        });
        server.api("collection_addCar", call -> {
            Car car = new Car();
            car.id = "C" + nextId.incrementAndGet();
            car.account = call.account;
            car.quarter = quarterOf(call);
            fill(call, car);
            synchronized (cars) {
                cars.put(car.id, car);
            }
            return null;
        });
        server.api("collection_editCar", call -> {
            Car car = owned(call, call.need("id"));
            if (car.auditStatus != REJECTED) {
                throw new ReplacementServer.Fail("只有审核未通过的车辆可以重新提交");
            }
            fill(call, car);
            return null;
        });
    }

    /** the property office approves a car: it may pass the community's gates for a year from today */
    public void approve(String id) {
        Car car = cars.get(id);
        car.auditStatus = APPROVED;
        car.auditOpinion = null;
        car.startTime = LocalDate.now().toString();
        car.endTime = LocalDate.now().plusYears(1).toString();
    }

    /** the property office rejects a car, saying why */
    public void reject(String id, String opinion) {
        Car car = cars.get(id);
        car.auditStatus = REJECTED;
        car.auditOpinion = opinion;
    }

    /** the cars of the signed-in account in the request's community, by plate number */
    public Car byPlate(String account, String quarter, String plateNo) {
        for (Car car : cars.values()) {
            if (car.account.equals(account) && car.quarter.equals(quarter) && car.plateNo.equals(plateNo)) {
                return car;
            }
        }
        return null;
    }

    /** the request's community, where the account must be a resident */
    private String quarterOf(ReplacementServer.Call call) {
        String quarter = call.quarter();
        if (quarter == null || !server.users.of(call).quarters.containsKey(quarter)) {
            throw new ReplacementServer.Fail("请先绑定房屋");
        }
        return quarter;
    }

    private List<Car> carsOf(ReplacementServer.Call call) {
        String quarter = quarterOf(call);
        List<Car> list = new ArrayList<>();
        synchronized (cars) {
            for (Car car : cars.values()) {
                if (car.account.equals(call.account) && car.quarter.equals(quarter)) {
                    list.add(car);
                }
            }
        }
        return list;
    }

    private Car owned(ReplacementServer.Call call, String id) {
        Car car = cars.get(id);
        if (car == null || !car.account.equals(call.account) || !car.quarter.equals(quarterOf(call))) {
            throw new ReplacementServer.Fail("车辆不存在");
        }
        return car;
    }

    /** the car's data from an add / re-apply request; the car then waits for audit */
    private void fill(ReplacementServer.Call call, Car car) {
        String plateNo = call.need("plateNo").toUpperCase();
        if (!PLATE.matcher(plateNo).matches()) {
            throw new ReplacementServer.Fail("车牌号格式不正确");
        }
        Car same = byPlate(car.account, car.quarter, plateNo);
        if (same != null && same != car) {
            throw new ReplacementServer.Fail("该车牌号已登记");
        }
        String plateColor = call.need("plateColor");
        if (!plateColors.containsKey(plateColor)) {
            throw new ReplacementServer.Fail("车牌颜色不正确");
        }
        String pic = call.need("pic");
        if (!server.others.files.containsKey(pic)) {
            throw new ReplacementServer.Fail("车辆照片不存在");
        }
        car.plateNo = plateNo;
        car.plateColor = plateColor;
        car.brandName = call.need("brandName");
        car.pic = pic;
        car.auditStatus = PENDING;
        car.auditOpinion = null;
    }

    /** VMVehicleDetailBean; an approved car carries its community's access rules and its period */
    private Map<String, Object> detail(Car car) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("plateNo", car.plateNo);
        detail.put("plateColor", car.plateColor);
        detail.put("plateColorName", plateColors.get(car.plateColor));
        detail.put("brandName", car.brandName);
        detail.put("pic", car.pic);
        if (car.auditStatus == APPROVED && access.has(car.quarter)) {
            JsonObject rules = access.getAsJsonObject(car.quarter);
            detail.put("trafficRules", rules.get("trafficRules").getAsString());
            detail.put("carGate", rules.get("carGate"));
            detail.put("trafficTimes", rules.get("trafficTimes"));
            detail.put("startTime", car.startTime);
            detail.put("endTime", car.endTime);
        }
        return detail;
    }
}
