package com.cynonex.weiju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.cynonex.weiju.callback.CommandCallback;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.command.apartment.BindApartmentByCodeCommand;
import com.cynonex.weiju.command.apartment.BindApartmentByInfoCommand;
import com.cynonex.weiju.command.apartment.ObtainApartmentDetailCommand;
import com.cynonex.weiju.command.apartment.UnBindApartmentCommand;
import com.cynonex.weiju.command.elevator.ElevatorCallCommand;
import com.cynonex.weiju.command.elevator.ObtainElevatorDetailCommand;
import com.cynonex.weiju.command.elevator.ObtainElevatorListCommand;
import com.cynonex.weiju.command.face.CreateFaceCommand;
import com.cynonex.weiju.command.face.DeleteFaceCommand;
import com.cynonex.weiju.command.face.ObtainFaceCommand;
import com.cynonex.weiju.command.face.UpdateFaceCommand;
import com.cynonex.weiju.command.passwords.CreateUnlockPasswordCommand;
import com.cynonex.weiju.command.passwords.ObtainUnlockPasswordListCommand;
import com.cynonex.weiju.command.qrcode.CreateUnlockQrcodeCommand;
import com.cynonex.weiju.command.qrcode.DeleteUnlockQrcodeCommand;
import com.cynonex.weiju.command.qrcode.ObtainUnlockQrcodeDetailCommand;
import com.cynonex.weiju.command.qrcode.ObtainUnlockQrcodeListCommand;
import com.cynonex.weiju.command.security.ObtainAlarmDetailCommand;
import com.cynonex.weiju.command.security.ObtainDeployDetailCommand;
import com.cynonex.weiju.command.security.SetDeployCommand;
import com.cynonex.weiju.command.token.AccessTokenCommand;
import com.cynonex.weiju.command.token.QiniuTokenCommand;
import com.cynonex.weiju.command.unlock.CloudUnlockCommand;
import com.cynonex.weiju.command.unlock.CodeUnlockCommand;
import com.cynonex.weiju.command.unlock.ObtainUnlockDetailCommand;
import com.cynonex.weiju.command.voip.ObtainCallDetailCommand;
import com.cynonex.weiju.command.voip.ObtainVoipInfoCommand;
import com.cynonex.weiju.command.wave.CreateUnlockFaceWaveCommand;
import com.cynonex.weiju.command.wave.CreateUnlockWaveCommand;
import com.cynonex.weiju.command.wave.DeleteUnlockWaveCommand;
import com.cynonex.weiju.command.wave.ObtainUnlockWaveDetailCommand;
import com.cynonex.weiju.info.CommandError;
import com.cynonex.weiju.info.Info;
import com.cynonex.weiju.info.apartment.ApartmentInfo;
import com.cynonex.weiju.info.elevator.ElevatorInfoList;
import com.cynonex.weiju.info.elevator.ElevatorStatusInfo;
import com.cynonex.weiju.info.face.FaceInfo;
import com.cynonex.weiju.info.passwords.UnlockPasswordInfoList;
import com.cynonex.weiju.info.qrcode.UnlockQrcodeInfo;
import com.cynonex.weiju.info.qrcode.UnlockQrcodeInfoList;
import com.cynonex.weiju.info.security.AlarmInfo;
import com.cynonex.weiju.info.security.DeployInfo;
import com.cynonex.weiju.info.unlock.CreateUnlockFaceWaveInfo;
import com.cynonex.weiju.info.unlock.CreateUnlockWaveInfo;
import com.cynonex.weiju.info.unlock.UnlockInfo;
import com.cynonex.weiju.info.unlock.UnlockWaveInfo;
import com.cynonex.weiju.info.voip.CallInfo;
import com.cynonex.weiju.info.voip.VoipInfo;
import com.dranonix.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The Weiju open-API client's commands, through WeijuManage.execute, against the replacement Weiju API. */
@RunWith(RobolectricTestRunner.class)
public class WeijuClientTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicReference<Object> result = new AtomicReference<>();
    private String token;

    @Before
    public void obtainToken() {
        // the device's ANDROID_ID (Android answers Settings.System for it from Settings.Secure; Robolectric doesn't)
        Settings.System.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c41d0e7a368");
        AccessTokenCommand command = new AccessTokenCommand(context, "YOUR_APP_MID", "YOUR_APP_KEY", "P001STAR_0", 0);
        command.setCallback(done());
        assertEquals("ok", run(command));
        token = rule.server.weiju.tokens.keySet().iterator().next();
    }

    private <T> InfoCallback<T> info() {
        return new InfoCallback<T>() {
            @Override
            public void onSuccess(T info) {
                result.set(info);
            }

            @Override
            public void onFailure(CommandError error) {
                result.set(error);
            }
        };
    }

    private CommandCallback done() {
        return new CommandCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onFailure(CommandError error) {
                result.set(error);
            }
        };
    }

    /** runs the command (off the main thread the client answers before returning) */
    private Object run(WeijuCommand command) {
        result.set(null);
        WeijuManage.execute(command);
        return result.get();
    }

    /** the last request: "METHOD path", checked to carry the access token, and its JSON body */
    private JsonObject lastRequest(String methodAndPath) {
        String line = rule.server.weiju.log.get(rule.server.weiju.log.size() - 1);
        assertTrue(line, line.startsWith(methodAndPath + "?access_token=" + token));
        int body = line.indexOf(' ', methodAndPath.length());
        return body < 0 ? new JsonObject() : JsonParser.parseString(line.substring(body + 1)).getAsJsonObject();
    }

    private static int status(Object error) {
        return ((CommandError) error).getStatus();
    }

    @Test
    public void apartmentsAreBoundReadAndUnbound() {
        BindApartmentByInfoCommand bind = new BindApartmentByInfoCommand(context, "杭州市", "翠苑二区", "3幢2单元302");
        bind.setCallback(info());
        ApartmentInfo bound = (ApartmentInfo) run(bind);
        assertEquals("翠苑二区", bound.getCommunity());
        assertEquals("3幢2单元302", lastRequest("POST apartments/info_bind").get("address").getAsString());

        ObtainApartmentDetailCommand detail = new ObtainApartmentDetailCommand(context, String.valueOf(bound.getId()));
        detail.setCallback(info());
        assertEquals("3幢2单元302", ((ApartmentInfo) run(detail)).getAddress());

        BindApartmentByCodeCommand byCode = new BindApartmentByCodeCommand(context, "WJ-INVITE-2001");
        byCode.setCallback(info());
        assertEquals(2001, ((ApartmentInfo) run(byCode)).getId());
        assertEquals("WJ-INVITE-2001", lastRequest("POST apartments/code_bind").get("encrypt_data").getAsString());

        UnBindApartmentCommand unbind = new UnBindApartmentCommand(context, "2001");
        unbind.setCallback(done());
        assertEquals("ok", run(unbind));
        lastRequest("DELETE apartments/2001");
        assertEquals(0, rule.server.weiju.apartments.get("2001").getAsJsonArray("users").size());
    }

    @Test
    public void elevatorIsListedCalledAndItsStatusRead() {
        ObtainElevatorListCommand list = new ObtainElevatorListCommand(context, "1001");
        list.setCallback(info());
        assertEquals("1幢1号电梯", ((ElevatorInfoList) run(list)).getList().get(0).getName());

        ElevatorCallCommand call = new ElevatorCallCommand(context, "1001", 1);
        call.setDirect(1);
        call.setStart("1");
        call.setEnd("8");
        call.setCallback(done());
        assertEquals("ok", run(call));
        assertEquals("up", lastRequest("POST apartments/1001/elevators/1").get("direct").getAsString());

        ObtainElevatorDetailCommand status = new ObtainElevatorDetailCommand(context, "1001", 1);
        status.setCallback(info());
        ElevatorStatusInfo elevator = (ElevatorStatusInfo) run(status);
        assertEquals("8", elevator.getFloor());
        assertEquals("up", elevator.getDirect());

        ElevatorCallCommand byGroup = new ElevatorCallCommand(context, 3, "group-A", "RJ-Q001-0101");
        byGroup.setCallback(done());
        assertEquals("ok", run(byGroup));
        assertEquals("group-A", lastRequest("POST elevators").get("group").getAsString());
    }

    @Test
    public void faceIsCreatedReadUpdatedAndDeleted() {
        CreateFaceCommand create = new CreateFaceCommand(context, "1001", Collections.singletonList("https://img.example/f1.jpg"), "张三");
        create.setExpired_time(1800000000L);
        create.setCallback(info());
        FaceInfo face = (FaceInfo) run(create);
        assertEquals(Collections.singletonList("https://img.example/f1.jpg"), face.getUrl_list());
        assertEquals(1800000000L, lastRequest("POST apartments/1001/unlocks/face").get("expired_time").getAsLong());

        UpdateFaceCommand update = new UpdateFaceCommand(context, "1001", Arrays.asList("https://img.example/f2.jpg"), "张三");
        update.setCallback(info());
        run(update);
        ObtainFaceCommand read = new ObtainFaceCommand(context, "1001");
        read.setCallback(info());
        FaceInfo updated = (FaceInfo) run(read);
        assertEquals(face.getId(), updated.getId());
        assertEquals(Arrays.asList("https://img.example/f2.jpg"), updated.getUrl_list());

        DeleteFaceCommand delete = new DeleteFaceCommand(context, "1001");
        delete.setCallback(info());
        assertEquals(Info.class, run(delete).getClass());
        assertEquals(40004, status(run(read)));
    }

    @Test
    public void passwordsAreListed() {
        CreateUnlockPasswordCommand create = new CreateUnlockPasswordCommand(context, "1001");
        create.setCount(3);
        create.setCallback(info());
        run(create);
        ObtainUnlockPasswordListCommand list = new ObtainUnlockPasswordListCommand(context, "1001");
        list.setCallback(info());
        UnlockPasswordInfoList passwords = (UnlockPasswordInfoList) run(list);
        lastRequest("GET apartments/1001/unlocks/passwords");
        assertEquals(3, (int) passwords.getList().get(0).getRest_count());
    }

    @Test
    public void qrcodeIsCreatedReadListedAndDeleted() {
        CreateUnlockQrcodeCommand create = new CreateUnlockQrcodeCommand(context, "1001", 1);
        create.setCount(2);
        create.setRemark("访客");
        create.setCallback(info());
        UnlockQrcodeInfo qrcode = (UnlockQrcodeInfo) run(create);
        assertNotNull(qrcode.getQrcode());
        assertEquals(2, qrcode.getRest_count());
        assertEquals("访客", lastRequest("POST apartments/1001/unlocks/qrcode").get("remark").getAsString());

        ObtainUnlockQrcodeDetailCommand detail = new ObtainUnlockQrcodeDetailCommand(context, "1001", qrcode.getId());
        detail.setCallback(info());
        assertEquals(qrcode.getQrcode(), ((UnlockQrcodeInfo) run(detail)).getQrcode());
        ObtainUnlockQrcodeListCommand list = new ObtainUnlockQrcodeListCommand(context, "1001");
        list.setCallback(info());
        assertEquals(1, ((UnlockQrcodeInfoList) run(list)).getList().size());

        DeleteUnlockQrcodeCommand delete = new DeleteUnlockQrcodeCommand(context, "1001", qrcode.getId());
        delete.setCallback(info());
        assertEquals(Info.class, run(delete).getClass());
        assertEquals(40004, status(run(detail)));
    }

    @Test
    public void alarmIsReadAndArmingSet() {
        ObtainAlarmDetailCommand alarm = new ObtainAlarmDetailCommand(context, "1001", "1");
        alarm.setCallback(info());
        assertEquals("厨房", ((AlarmInfo) run(alarm)).getPosition());

        SetDeployCommand set = new SetDeployCommand(context, "1001", 2, "1234");
        set.setCallback(done());
        assertEquals("ok", run(set));
        assertEquals("1234", lastRequest("PUT apartments/1001/deploys").get("password").getAsString());
        ObtainDeployDetailCommand current = new ObtainDeployDetailCommand(context, "1001");
        current.setCallback(info());
        assertEquals("离家布防", ((DeployInfo) run(current)).getName());
    }

    @Test
    public void cloudAndCodeUnlocksAreRecorded() {
        CloudUnlockCommand cloud = new CloudUnlockCommand(context, 7, "RJ-Q001-0101", "1001");
        cloud.setCallback(done());
        assertEquals("ok", run(cloud));
        assertEquals(7, lastRequest("POST apartments/1001/unlocks/command").get("community_id").getAsInt());
        CodeUnlockCommand code = new CodeUnlockCommand(context, "C0DE", "1001");
        code.setCallback(done());
        assertEquals("ok", run(code));

        List<Integer> ids = new java.util.ArrayList<>(rule.server.weiju.records.get("apartments/1001/unlocks").keySet());
        Collections.sort(ids);
        ObtainUnlockDetailCommand detail = new ObtainUnlockDetailCommand(context, "1001", String.valueOf(ids.get(0)));
        detail.setCallback(info());
        UnlockInfo unlock = (UnlockInfo) run(detail);
        assertEquals("command", unlock.getType());
        assertEquals("RJ-Q001-0101", unlock.getDevice_code());
        assertEquals(2, ids.size());
    }

    @Test
    public void voipAccountStorageTokenAndCallsAreRead() {
        ObtainVoipInfoCommand voip = new ObtainVoipInfoCommand(context);
        voip.setCallback(info());
        assertEquals("P001STAR_0", ((VoipInfo) run(voip)).getUsername());
        QiniuTokenCommand storage = new QiniuTokenCommand(context);
        storage.setCallback(info());
        assertNotNull(((com.cynonex.weiju.info.QiuniutTokenInfo) run(storage)).getToken());
        ObtainCallDetailCommand call = new ObtainCallDetailCommand(context, "1001", "2");
        call.setCallback(info());
        CallInfo info = (CallInfo) run(call);
        lastRequest("GET apartments/1001/calls/2");
        assertEquals("RJ-Q001-0101", info.getDevice_code());
        assertEquals(0, info.getStatus());
    }

    @Test
    public void wavesAreCreatedReadAndDeleted() {
        CreateUnlockWaveCommand create = new CreateUnlockWaveCommand(context, "1001", 1);
        create.setCount(4);
        create.setCallback(info());
        CreateUnlockWaveInfo wave = (CreateUnlockWaveInfo) run(create);
        assertEquals(4, wave.getCount());
        assertEquals(1, lastRequest("POST apartments/1001/unlocks/waves").get("type").getAsInt());
        ObtainUnlockWaveDetailCommand detail = new ObtainUnlockWaveDetailCommand(context, "1001", String.valueOf(wave.getId()));
        detail.setCallback(info());
        assertEquals(wave.getWave(), ((UnlockWaveInfo) run(detail)).getWave());
        DeleteUnlockWaveCommand delete = new DeleteUnlockWaveCommand(context, "1001", wave.getId());
        delete.setCallback(info());
        assertEquals(Info.class, run(delete).getClass());
        assertEquals(40004, status(run(detail)));

        CreateUnlockFaceWaveCommand faceWave = new CreateUnlockFaceWaveCommand(context, "1001");
        faceWave.setCallback(info());
        assertNotNull(((CreateUnlockFaceWaveInfo) run(faceWave)).getWave());
    }

    @Test
    public void httpErrorsComeBackAsCommandErrors() {
        AccessTokenCommand wrongKey = new AccessTokenCommand(context, "YOUR_APP_MID", "wrong-key", "P001STAR_0");
        wrongKey.setCallback(done());
        CommandError refused = (CommandError) run(wrongKey);
        assertEquals(40002, refused.getStatus());
        assertEquals("client_id 或 client_secret 错误", refused.getMessage());

        ObtainApartmentDetailCommand unknown = new ObtainApartmentDetailCommand(context, "9999");
        unknown.setCallback(info());
        CommandError missing = (CommandError) run(unknown);
        assertEquals(40004, missing.getStatus());
        assertEquals("住所不存在", missing.getMessage());

        rule.server.weiju.tokens.clear();
        CommandError expired = (CommandError) run(unknown);
        assertEquals(401, expired.getStatus());
        assertFalse(expired.getMessage().isEmpty());
    }
}
