/*
 * Drives the remote-door screens under Robolectric against the replacement server that ServerRule
 * starts for each test, with a returning user signed in beforehand. Tests build screens or router
 * services, pump the main looper through waitFor until the server's replies land, then check both
 * the views and what the server recorded (door unlocks, QR codes, saved passwords and the password
 * records under weiju). The list's buttons are checked only by the intents they start; the target
 * screens are then launched directly with the same extras.
 */
package com.dranonix.smartcommunity_remotedoor;

import static com.dranonix.testing.ServerRule.toast;
import static com.dranonix.testing.ServerRule.waitFor;
import static com.dranonix.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.router.provider.IRemoteDoorServiceProvider;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.business.barcodeopen.BarcodeOpenDoorActivity;
import com.dranonix.smartcommunity_remotedoor.business.directopen.DirectOpenDoorActivity;
import com.dranonix.smartcommunity_remotedoor.business.dynamiccode.DynamicCodeActivity;
import com.dranonix.smartcommunity_remotedoor.bean.RemoteDoorListItem;
import com.dranonix.smartcommunity_remotedoor.business.remotedoorlist.RemoteDoorListActivity;
import com.dranonix.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.Doors;

@RunWith(RobolectricTestRunner.class)
public class RemoteDoorTest {

    /**
     * ServerRule starts a fresh server in before() and stops it in after(), and also clears stored
     * preferences and the saved user, so server records and sessions never carry from one test
     * into the next.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void signIn() {
        // the device's ANDROID_ID (Android answers Settings.System for it from Settings.Secure; Robolectric doesn't)
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c41d0e7a368");
        // Stores a server-issued session for the account and runs auto-login; asUser returns only
        // after login succeeded and the server has logged at least one API map load.
        rule.asUser("13800000001");
    }

    /**
     * Extras are read as key/value pairs two at a time, so an odd count throws at extras[i + 1].
     * Every value goes in as a String, which is why screens that read an int extra are built with
     * their own Intent, as passwordScreen does.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the activity through create, start and resume, so its views exist and any
        // request it sends on start is already queued.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Removes and returns the oldest activity start recorded since the last call, so each click
     * must be followed by one call, in click order.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listShowsTheCommunitysDoorsAndOpensTheirScreens() {
        RemoteDoorListActivity a = Robolectric.buildActivity(RemoteDoorListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Both counts are needed: the adapter can hold two items before the RecyclerView has laid
        // out two rows, and findViewHolderForAdapterPosition returns null for a row that is not
        // laid out yet.
        waitFor(() -> {
            // Advances the looper clock by a second each pass, so delayed posts run, not only
            // those due now.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2;
        });
        View ruiJie = list.findViewHolderForAdapterPosition(0).itemView;
        View dranonix = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("翠苑一区 1幢1单元", ((TextView) ruiJie.findViewById(R.id.title)).getText().toString());
        // The first door offers a password option; the second hides it as INVISIBLE, which still
        // keeps its space in the row.
        assertEquals(View.VISIBLE, ruiJie.findViewById(R.id.password_open).getVisibility());
        assertEquals("翠苑一区 东门", ((TextView) dranonix.findViewById(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, dranonix.findViewById(R.id.password_open).getVisibility());

        ruiJie.findViewById(R.id.direct_open).performClick();
        Intent open = nextStarted();
        assertEquals(DirectOpenDoorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("RJ-Q001-0101", open.getStringExtra("deviceCode"));
        assertEquals("20901", open.getStringExtra("deviceType"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ruiJie.findViewById(R.id.barcode_open).performClick();
        Intent barcode = nextStarted();
        assertEquals(BarcodeOpenDoorActivity.class.getName(), barcode.getComponent().getClassName());
        // The barcode screen receives apartmentId as a String but the password screen as an int;
        // reading the int with getIntExtra would give the default 0 if it had been sent as a
        // String.
        assertEquals("1001", barcode.getStringExtra("apartmentId"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ruiJie.findViewById(R.id.password_open).performClick();
        Intent password = nextStarted();
        assertEquals(DynamicCodeActivity.class.getName(), password.getComponent().getClassName());
        assertEquals(1001, password.getIntExtra("apartmentId", 0));
    }

    @Test
    public void theListLoadsTwentyDoorsAPage() {
        // Adds 23 doors (numbers 3 to 25) to the two the server already has for this quarter, 25
        // in all.
        for (int i = 3; i <= 25; i++) {
            Doors.Device door = new Doors.Device();
            door.quarter = "Q001";
            door.deviceCode = "DX-Q001-" + i;
            door.type = "30001";
            door.area = "翠苑一区 " + i + "号门";
            rule.server.doors.devices.add(door);
        }
        RemoteDoorListActivity a = Robolectric.buildActivity(RemoteDoorListActivity.class).setup().get();
        BaseQuickAdapter<?, ?> doors = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // Exactly 20 arrive with the first request, one page.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return doors.getData().size() == 20;
        });
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // Waits only for growth past 20; the checks after it then require the second page to bring
        // exactly the remaining 5 and to append them after the first page in server order, so
        // index 24 is door 25.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return doors.getData().size() > 20;
        });
        assertEquals(25, doors.getData().size());
        assertEquals("翠苑一区 25号门", ((RemoteDoorListItem) doors.getData().get(24)).getArea());
    }

    @Test
    public void openingADoorUnlocksItAndAnUnknownDoorFails() {
        // The screen sends the unlock on its own as soon as it starts; nothing is clicked.
        DirectOpenDoorActivity a = start(DirectOpenDoorActivity.class, "deviceCode", "RJ-Q001-0101", "deviceType", "20901");
        waitFor(() -> text(a, R.id.tv_status).equals("开门成功"));
        Doors.Unlock unlock = rule.server.doors.unlocks.get(0);
        assertEquals("RJ-Q001-0101", unlock.deviceCode);
        // The person id comes from the signed-in account's record on the server, not from the
        // screen's extras.
        assertEquals("P001", unlock.personId);

        // A device code the server does not know: the screen shows its failure status, the toast
        // carries the server's message, and the unlock count stays at 1, so the failed attempt
        // left no record.
        DirectOpenDoorActivity unknown = start(DirectOpenDoorActivity.class, "deviceCode", "RJ-NOPE", "deviceType", "20901");
        waitFor(() -> text(unknown, R.id.tv_status).equals("开门失败"));
        assertEquals("设备不存在", toast());
        assertEquals(1, rule.server.doors.unlocks.size());
    }

    @Test
    public void qrCodeScreenShowsTheDoorsCode() throws Exception {
        BarcodeOpenDoorActivity a = start(BarcodeOpenDoorActivity.class, "deviceType", "20901", "deviceCode", "RJ-Q001-0101",
                "communityId", "C001", "apartmentId", "1001");
        ImageView image = a.findViewById(R.id.iv_barcode);
        // The image stays empty until the server's reply arrives and the screen renders the code.
        waitFor(() -> image.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels writes ARGB ints row after row with a stride of the width; a 200 by 200
        // bitmap, for instance, needs 40000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // RGBLuminanceSource turns the ARGB pixels into grey levels and HybridBinarizer thresholds
        // them by region; decode throws if no QR code is found, which fails the test through the
        // throws clause.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text is a key into the codes the server issued, not the device code itself,
        // so the image must encode a code the server handed out for this door.
        assertEquals("RJ-Q001-0101", rule.server.doors.qrCodes.get(code).deviceCode);
    }

    /** the daily password screen for apartment 1001, once it shows a password */
    private static DynamicCodeActivity passwordScreen() {
        // apartmentId goes in as an int, as the list's password button sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicCodeActivity.class).putExtra("apartmentId", 1001);
        DynamicCodeActivity a = Robolectric.buildActivity(DynamicCodeActivity.class, intent).setup().get();
        // The code panel turns visible only once a password has come back and is shown.
        waitFor(() -> a.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * The server's records for apartment 1001's passwords, keyed by the integer password id.
     */
    private Map<Integer, JsonObject> weijuPasswords() {
        return rule.server.weiju.records.get("apartments/1001/unlocks/passwords");
    }

    @Test
    public void dailyPasswordIsCreatedCountedDownAndRenewed() {
        DynamicCodeActivity a = passwordScreen();
        String code = text(a, R.id.tv_code);
        // The password just created is the only record at this point.
        JsonObject created = weijuPasswords().values().iterator().next();
        assertEquals(code, created.get("password").getAsString());
        // A new password allows 5 uses.
        assertEquals(5, created.get("count").getAsInt());
        // Expected expiry is the next local midnight in seconds: at 14:30 on one day, adding a day
        // and zeroing the time fields gives 00:00:00.000 of the next day, divided by 1000.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTimeInMillis() / 1000, created.get("expired_time").getAsLong());
        assertEquals("今日有效，剩余可用5次", text(a, R.id.tv_valid_desc));
        // The first password saved on the door server is stored under key "1", holding the code
        // and the id of its weiju record.
        Doors.Password saved = rule.server.doors.passwords.get("1");
        assertEquals(code, saved.doorPassword);
        assertEquals(created.get("id").getAsString(), saved.doorPasswordId);

        a.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", toast());
        // Sharing starts a chooser whose wrapped intent carries the code as EXTRA_TEXT.
        a.findViewById(R.id.tv_repost).performClick();
        Intent share = nextStarted();
        assertEquals(code, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Two uses drop the count from 5 to 3; reopening the screen keeps the same code and shows
        // the new count.
        assertTrue(rule.server.weiju.usePassword("1001", code));
        assertTrue(rule.server.weiju.usePassword("1001", code));
        DynamicCodeActivity again = passwordScreen();
        assertEquals(code, text(again, R.id.tv_code));
        // The saved record's count changes only after the screen's sync reaches the server, so it
        // is awaited rather than asserted.
        waitFor(() -> saved.count == 3);
        assertEquals("今日有效，剩余可用3次", text(again, R.id.tv_valid_desc));

        // Three more uses bring the count from 3 to 0; a sixth use is refused.
        for (int i = 0; i < 3; i++) {
            assertTrue(rule.server.weiju.usePassword("1001", code));
        }
        assertFalse(rule.server.weiju.usePassword("1001", code));
        // Reopening with the password used up creates a new one, saved under "2" with a new weiju
        // id and a fresh 5 uses.
        DynamicCodeActivity renewed = passwordScreen();
        assertNotEquals(created.get("id").getAsString(), rule.server.doors.passwords.get("2").doorPasswordId);
        assertEquals(rule.server.doors.passwords.get("2").doorPassword, text(renewed, R.id.tv_code));
        assertEquals("今日有效，剩余可用5次", text(renewed, R.id.tv_valid_desc));
        // The old password ends with count 0 on the door server and its weiju record removed; the
        // id is read as an int because the record map's keys are Integers.
        waitFor(() -> saved.count == 0 && !weijuPasswords().containsKey(created.get("id").getAsInt()));
    }

    @Test
    public void callPageUnlockOpensTheDoorThroughTheProvider() {
        // Looked up by router path; ServerRule resets ARouter's stored context, which would
        // otherwise still point to an earlier test's Application.
        IRemoteDoorServiceProvider provider = (IRemoteDoorServiceProvider) ARouter.getInstance()
                .build("/remotedoor/RemoteDoorServiceProvider").navigation();
        AtomicReference<Object> result = new AtomicReference<>();
        // Opens the door with no screen at all. Success stores the status message and failure the
        // throwable in the same reference, so a failure surfaces as a mismatch in the assertEquals
        // below.
        provider.directOpenDoor("DX-Q001-EAST", "30001", new RequestListener<BaseBean>() {
            @Override
            public void onRealSuccess(int status, BaseBean response) {
                result.set(response.getStatusMessage());
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                result.set(throwable);
            }
        });
        waitFor(() -> result.get() != null);
        assertEquals("开门成功", result.get());
        assertEquals("DX-Q001-EAST", rule.server.doors.unlocks.get(0).deviceCode);
        assertEquals("30001", rule.server.doors.unlocks.get(0).deviceType);
    }
}
