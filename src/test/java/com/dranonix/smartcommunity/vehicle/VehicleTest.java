/*
 * Robolectric tests for the vehicle screens: the car list, adding a car, brand selection with
 * search and a letter index, re-applying a rejected car, the detail view and deleting, each run
 * against the rule's in-process server as one signed-in account. Screens are built with
 * Robolectric. When one screen starts another, next() takes the recorded intent and builds the
 * target from it. Shared helpers lay out list views so that rows can be reached by adapter
 * position. Each test checks the texts shown and then reads the server's vehicle and file stores
 * to confirm what was actually sent.
 */
package com.dranonix.smartcommunity.vehicle;

import static com.dranonix.testing.ServerRule.toast;
import static com.dranonix.testing.ServerRule.waitFor;
import static com.dranonix.testing.Views.wheels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclphoto.BCLPhotoImagePagerActivity;
import com.dranonix.smartcommunity.vehicle.business.addvehicle.view.VMAddCarActivity;
import com.dranonix.smartcommunity.vehicle.business.selectbrand.view.VMSelectBrandActivity;
import com.dranonix.smartcommunity.vehicle.business.vehicledetail.view.VMVehicleDetailActivity;
import com.dranonix.smartcommunity.vehicle.business.vehiclelist.view.VMVehicleManagementActivity;
import com.dranonix.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.Vehicles;

/** My vehicles: the list, adding a car, the brand screen, re-applying, the detail and deleting, against the server. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Runs before every test so that each screen loads the cars and data belonging to this
     * account.
     */
    @Before
    public void signedIn() {
        rule.asUser("13800000001");
    }

    /**
     * Measures the list at an exact 1080 px width and an unspecified height, then lays it out at
     * its measured height, so every row is bound and findViewHolderForAdapterPosition can reach
     * any position.
     */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static View row(Activity a, int listId, int position) {
        // Re-lays the list on each call, so rows added by a reload are reachable; a position
        // outside the adapter gives no holder and fails here.
        return list(a, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean loaded(Activity a) {
        // The shared loading view is hidden once a request finishes; tests combine this with a row
        // count because a hidden loader alone may still show stale rows.
        return a.findViewById(R.id.zi_loading).getVisibility() == View.GONE;
    }

    private static int rows(Activity a, int listId) {
        // Counts the adapter's data rather than laid-out children, so rows that were never bound
        // still count.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(a, listId).getAdapter()).getData().size();
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so successive calls return successive
     * starts in order; the class-name check makes a wrong navigation fail here rather than later.
     */
    private static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static VMVehicleManagementActivity myVehicles(int cars) {
        VMVehicleManagementActivity a = Robolectric.buildActivity(VMVehicleManagementActivity.class).setup().get();
        // Waits for both the loader to disappear and the expected number of cars, because the list
        // is filled asynchronously from the server.
        waitFor(() -> loaded(a) && rows(a, R.id.rv_vehicle_list) == cars);
        return a;
    }

    private static void confirm() {
        // Clicks OK on the most recent dialog, which is the confirmation shown by a delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    }

    /** Album: the device holds a photo in its MediaStore; the user grants the permissions and picks it. */
    private static void choosePhoto(VMAddCarActivity addCar) throws IOException {
        // Inserts an image row into the MediaStore, then asks for its DATA column to get the file
        // path Robolectric assigned, and writes a real 40x30 JPEG there so the picked Uri resolves
        // to image bytes.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "car.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri item = addCar.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = addCar.getContentResolver().query(item, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Granted before the photo area is tapped, so the flow reaches the chooser without a
        // permission request.
        shadowOf(addCar.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        addCar.findViewById(R.id.ll_car_pic).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The first list item leads to a confirmation dialog; its sure button then starts the
        // picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_text_sure).performClick();
        Intent chooser = shadowOf(addCar).getNextStartedActivityForResult().intent;
        // Robolectric does not return results on its own, so the picker's reply is delivered by
        // hand with RESULT_OK and the inserted item's Uri.
        shadowOf(addCar).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(item));
        // The screen shows its loader while it handles the chosen photo; waiting for it to hide
        // keeps later steps from racing that work.
        waitFor(() -> loaded(addCar));
    }

    private static void pickColour(VMAddCarActivity addCar, int index) {
        addCar.findViewById(R.id.ll_plate_color).performClick();
        // The picker dialog and its wheels appear asynchronously, so this waits until the latest
        // dialog is showing and contains at least one wheel.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty());
        Dialog picker = ShadowDialog.getLatestDialog();
        // Sets the first wheel to the given index. For example, index 1 later shows 黄色 on the form
        // and is stored on the server as plate colour "2".
        wheels(picker.getWindow().getDecorView()).get(0).setValue(index);
        // android.R.id.button1 is the dialog's positive button, which applies the selection to the
        // form.
        picker.findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void theListShowsEachCarAndItsAuditState() {
        // The account starts with two cars: row 0 is certified, so its re-apply action is hidden;
        // row 1 was rejected, so it shows the audit opinion and a re-apply action.
        VMVehicleManagementActivity a = myVehicles(2);

        View certified = row(a, R.id.rv_vehicle_list, 0);
        assertEquals("浙A12345", text(certified, R.id.tv_vehicle_name));
        assertEquals("大众", text(certified, R.id.tv_vehicle_brand));
        assertEquals("已认证", text(certified, R.id.tv_why));
        assertEquals(View.GONE, certified.findViewById(R.id.tv_reapply).getVisibility());
        View rejected = row(a, R.id.rv_vehicle_list, 1);
        assertEquals("浙A6789B", text(rejected, R.id.tv_vehicle_name));
        assertEquals("审核未通过", text(rejected, R.id.tv_why));
        assertEquals("车辆照片不清晰", text(rejected, R.id.tv_why_describe));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.tv_reapply).getVisibility());
    }

    @Test
    public void anAddedCarWaitsForAudit() throws IOException {
        VMVehicleManagementActivity list = myVehicles(2);
        // The title's right-hand action on the list opens the add-car screen.
        list.findViewById(R.id.tv_title_right).performClick();
        VMAddCarActivity addCar = next(VMAddCarActivity.class);

        choosePhoto(addCar);
        ((EditText) addCar.findViewById(R.id.et_plate_num)).setText("浙B88888");
        pickColour(addCar, 1);
        assertEquals("黄色", text(addCar.getWindow().getDecorView(), R.id.tv_plate_color));
        addCar.findViewById(R.id.ll_brand).performClick();
        VMSelectBrandActivity brands = next(VMSelectBrandActivity.class);
        // The brand list is loaded asynchronously and holds 16 entries once it is complete.
        waitFor(() -> rows(brands, R.id.rv_brand_list) == 16);
        ((EditText) brands.findViewById(R.id.et_search)).setText("本");
        brands.findViewById(R.id.tv_search).performClick();
        // Searching switches to a separate result list; 本 matches exactly one brand.
        assertEquals(View.VISIBLE, brands.findViewById(R.id.rv_brand_search_list).getVisibility());
        assertEquals(1, rows(brands, R.id.rv_brand_search_list));
        row(brands, R.id.rv_brand_search_list, 0).performClick();
        // Choosing a brand closes the brand screen, and the name reaches the add-car screen that
        // is still open underneath.
        assertTrue(brands.isFinishing());
        assertEquals("本田", text(addCar.getWindow().getDecorView(), R.id.tv_brand));

        addCar.findViewById(R.id.tv_commit).performClick();
        // The add screen finishes only after the server accepts the car, so this wait also covers
        // the upload and submit requests.
        waitFor(addCar::isFinishing);

        // The list reloads itself once the car has been added; the new car appears last, in the
        // pending audit state.
        waitFor(() -> loaded(list) && rows(list, R.id.rv_vehicle_list) == 3);
        View added = row(list, R.id.rv_vehicle_list, 2);
        assertEquals("浙B88888", text(added, R.id.tv_vehicle_name));
        assertEquals("本田", text(added, R.id.tv_vehicle_brand));
        assertEquals("待审核", text(added, R.id.tv_why));
        // The server is queried by account, "Q001" and plate, which confirms that colour index 1
        // was sent as "2" and that the uploaded photo has content.
        Vehicles.Car car = rule.server.vehicles.byPlate("13800000001", "Q001", "浙B88888");
        assertEquals(Vehicles.PENDING, car.auditStatus);
        assertEquals("2", car.plateColor);
        assertTrue(rule.server.others.files.get(car.pic).length > 0);
    }

    @Test
    public void theLetterIndexJumpsToThatLettersBrands() {
        VMSelectBrandActivity brands = Robolectric.buildActivity(VMSelectBrandActivity.class).setup().get();
        waitFor(() -> rows(brands, R.id.rv_brand_list) == 16);
        View index = brands.findViewById(R.id.csb_brand);
        // The touch lands halfway through the fourth of 26 equal bands of the bar's height, that
        // is, 3.5 bands from the top.
        float y = index.getHeight() * 3.5f / 26; // D
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Lets the scroll triggered by the touch run before the visible positions are read.
        ShadowLooper.idleMainLooper();

        RecyclerView rv = brands.findViewById(R.id.rv_brand_list);
        int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
        View top = rv.findViewHolderForAdapterPosition(first).itemView;
        // The first visible row begins the D section, and its first brand is 大众.
        assertEquals("D", text(top, R.id.tv_header));
        assertEquals("大众", text(top, R.id.tv_brand_name));
    }

    @Test
    public void anEmptyOrWrongPlateIsRefused() throws IOException {
        // The add screen is built directly here, since only its validation is under test.
        VMAddCarActivity addCar = Robolectric.buildActivity(VMAddCarActivity.class).setup().get();
        addCar.findViewById(R.id.tv_commit).performClick();
        // Checks run in order: photo first, then plate. Each missing field is reported before
        // anything is sent.
        assertEquals("请上传车辆照片", toast());
        choosePhoto(addCar);
        addCar.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入车牌号", toast());
        // The server log shows that neither the upload nor the add request was made for the
        // refused attempts.
        assertFalse(rule.server.log.stream().anyMatch(p -> p.endsWith("/uploadFile") || p.endsWith("/addCar")));

        ((EditText) addCar.findViewById(R.id.et_plate_num)).setText("浙A12");
        pickColour(addCar, 0);
        // Posts the brand-selected event straight onto the default EventBus instead of going
        // through the brand screen, filling in brand "8" with its name.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.dranonix.commonlib.eventbus.SelectBrandMessage("8", "大众"));
        addCar.findViewById(R.id.tv_commit).performClick();
        // The plate check on 浙A12 happens after the other fields pass, so the test waits for its
        // toast instead of reading it at once.
        waitFor(() -> "车牌号格式不正确".equals(toast()));
        assertFalse(addCar.isFinishing());
        // The server still holds only the two seeded cars.
        assertEquals(2, rule.server.vehicles.cars.size());
    }

    @Test
    public void aRejectedCarIsReappliedWithItsDataPrefilled() throws IOException {
        // Marking C001 as rejected before the list opens makes it load as a rejected car in row 0,
        // carrying the new opinion.
        rule.server.vehicles.reject("C001", "车牌被遮挡");
        VMVehicleManagementActivity list = myVehicles(2);
        View rejected = row(list, R.id.rv_vehicle_list, 0);
        assertEquals("车牌被遮挡", text(rejected, R.id.tv_why_describe));
        rejected.findViewById(R.id.tv_reapply).performClick();

        VMAddCarActivity addCar = next(VMAddCarActivity.class);
        EditText plate = addCar.findViewById(R.id.et_plate_num);
        // The form is filled from the stored car asynchronously, so this waits for the plate text
        // and for the loader to hide.
        waitFor(() -> plate.getText().toString().equals("浙A12345") && loaded(addCar));
        assertEquals("蓝色", text(addCar.getWindow().getDecorView(), R.id.tv_plate_color));
        assertEquals("大众", text(addCar.getWindow().getDecorView(), R.id.tv_brand));
        plate.setText("浙A12346");
        addCar.findViewById(R.id.tv_commit).performClick();
        waitFor(addCar::isFinishing);

        Vehicles.Car car = rule.server.vehicles.cars.get("C001");
        assertEquals("浙A12346", car.plateNo);
        assertEquals(Vehicles.PENDING, car.auditStatus);
        // Re-applying returns the car to pending and clears the earlier audit opinion.
        assertNull(car.auditOpinion);
        // No new photo was chosen, so the car's picture is still the seed image bytes.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/vehicle.png")), rule.server.others.files.get(car.pic));
        // The list picks up the new state of the first row without being reopened.
        waitFor(() -> loaded(list) && text(row(list, R.id.rv_vehicle_list, 0), R.id.tv_why).equals("待审核"));
    }

    @Test
    public void theDetailShowsTheCarsDataAndPhoto() throws IOException {
        VMVehicleManagementActivity list = myVehicles(2);
        row(list, R.id.rv_vehicle_list, 0).performClick();
        VMVehicleDetailActivity detail = next(VMVehicleDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // Detail fields come from the server, so this waits until the plate appears and loading
        // has ended.
        waitFor(() -> text(screen, R.id.tv_plate_num).equals("浙A12345") && loaded(detail));

        assertEquals("蓝色", text(screen, R.id.tv_plate_color));
        assertEquals("大众", text(screen, R.id.tv_car_brand));
        assertEquals("2024-01-01", text(screen, R.id.tv_start_time));
        assertEquals("2026-12-31", text(screen, R.id.tv_end_time));
        // The passage period and the gates are each shown as rows of their own lists; the second
        // gate row holds the gate name and its label.
        View period = row(detail, R.id.rv_period_time, 0);
        assertEquals("每日通行", text(period, R.id.tv_detail_data));
        assertEquals("06:00-23:00", text(period, R.id.tv_detail_value));
        assertEquals(2, rows(detail, R.id.rv_passage_brake));
        View gate = row(detail, R.id.rv_passage_brake, 1);
        assertEquals("通行闸口2", text(gate, R.id.tv_detail_data));
        assertEquals("北门车辆闸口", text(gate, R.id.tv_detail_value));

        // The click is repeated until it starts an activity, because the photo may not be ready on
        // the first attempt.
        waitFor(() -> {
            detail.findViewById(R.id.ll_car_pic).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent pager = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BCLPhotoImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager receives a list of Uris under this extra key; the first one points to a local
        // file whose bytes must equal the server's seed image.
        Uri photo = pager.<Uri>getParcelableArrayListExtra("BCLPhotoImagePagerActivity.KEY_DATA_LIST").get(0);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/vehicle.png")), Files.readAllBytes(Paths.get(photo.getPath())));
    }

    @Test
    public void deletingFromTheListOrTheDetailRemovesTheCar() {
        VMVehicleManagementActivity list = myVehicles(2);
        // Deletes row 1 (C002) from the list after confirming, and the list reloads to one car.
        row(list, R.id.rv_vehicle_list, 1).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor(() -> loaded(list) && rows(list, R.id.rv_vehicle_list) == 1);
        assertEquals("删除成功", toast());
        assertFalse(rule.server.vehicles.cars.containsKey("C002"));

        row(list, R.id.rv_vehicle_list, 0).performClick();
        VMVehicleDetailActivity detail = next(VMVehicleDetailActivity.class);
        waitFor(() -> loaded(detail));
        // The detail screen shows a delete action in its title bar; confirming it deletes the car
        // and closes the screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_title_right).getVisibility());
        detail.findViewById(R.id.tv_title_right).performClick();
        confirm();
        waitFor(detail::isFinishing);

        assertTrue(rule.server.vehicles.cars.isEmpty());
        // After the detail screen closes, the list reloads and ends up empty, matching the server.
        waitFor(() -> loaded(list) && rows(list, R.id.rv_vehicle_list) == 0);
    }
}
