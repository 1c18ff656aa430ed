package com.dranonix.smartcommunity.house;

import static com.dranonix.testing.Views.texts;
import static com.dranonix.testing.Views.wheels;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclphoto.BCLPhoto;
import com.dranonix.bclphoto.BCLPhotoCameraActivity;
import com.dranonix.bclphoto.BCLPhotoSelectMediaActivity;
import com.dranonix.commonlib.utils.PermissionsUtils;
import com.dranonix.testing.ServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Users;

/** What the house tests do on the screens as a user would: open the next screen, read rows, pick, take photos. */
final class HouseScreens {

    /**
     * Only static helpers; never instantiated.
     */
    private HouseScreens() {
    }

    /** The user already answered the camera/storage notice; the device grants camera and album access. */
    static void allowPhotos() throws ReflectiveOperationException {
        // FileProvider keeps the paths of the first test's Application in a static cache: this test's files need their own
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // A private static field read by reflection. Clearing it makes FileProvider resolve its
        // paths again for the current Application.
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        PermissionsUtils.saveCameraStoragePermission(true);
        // Robolectric grants these as the device would after the user allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** An account in Q001 without a person record, as after choosing the community. */
    static void newResident(ServerRule rule, String account) {
        Users.Account a = rule.server.users.accounts.get(account);
        // putIfAbsent keeps an existing entry. A blank Person means no person record yet; setting
        // the default makes the community count as chosen.
        a.quarters.putIfAbsent("Q001", new Users.Person());
        a.defaultQuarter = "Q001";
    }

    /** The screen the app navigates to next (ARouter starts it after its interceptors, off the caller's turn). */
    static Intent next(Class<? extends Activity> screen) {
        // peek waits without consuming. getNext then consumes the start, so each navigation is
        // read exactly once.
        ServerRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with both class names if the app went elsewhere.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T opened(Class<T> screen) {
        // setup runs create, start and resume, as when the screen opens.
        return Robolectric.buildActivity(screen, next(screen)).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        // Robolectric lays nothing out by itself. A fixed 1080 width and an unlimited height bind
        // every item, so the holder exists for any position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row compares as the joined text of its views, trimmed at both ends.
            rows.add(texts(row(list, i)).trim());
        }
        return rows;
    }

    /** Taps a form row and chooses in the picker it opens (after its data arrives). */
    static void choose(View formRow, String... choices) {
        // Remembering the current dialog lets the wait tell a new picker from one left over.
        Dialog before = ShadowDialog.getLatestDialog();
        formRow.performClick();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        pick(choices);
    }

    /** Chooses the options (or year, month, day) with these texts in the picker on screen, then "确定". */
    private static void pick(String... choices) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wheels are taken in order: choices[w] goes to wheel w, and wheels past the last
        // choice are left as they are.
        List<NumberPicker> wheels = wheels(dialog.getWindow().getDecorView());
        for (int w = 0; w < choices.length; w++) {
            NumberPicker wheel = wheels.get(w);
            String[] shown = wheel.getDisplayedValues();
            boolean found = false;
            for (int v = wheel.getMinValue(); v <= wheel.getMaxValue() && !found; v++) {
                // Displayed values are indexed from 0 while values run from the minimum: with min
                // 1, value 3 reads shown[2]. Without displayed values the plain number is the
                // text, so months match "3", not "03".
                String text = shown != null ? shown[v - wheel.getMinValue()] : String.valueOf(v);
                if (text.equals(choices[w])) {
                    wheel.setValue(v);
                    found = true;
                }
            }
            // Failing here names the missing option instead of confirming a wrong one.
            if (!found) {
                throw new AssertionError(choices[w] + " not offered");
            }
            // linked wheels follow the one before them
            linkAfter(wheel);
        }
        // button1 is the dialog's positive button, "确定".
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
    }

    private static void linkAfter(NumberPicker wheel) {
        try {
            java.lang.reflect.Field field = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            field.setAccessible(true);
            NumberPicker.OnValueChangeListener listener = (NumberPicker.OnValueChangeListener) field.get(wheel);
            if (listener != null) {
                // Old and new value are passed the same; only the new one is read.
                listener.onValueChange(wheel, wheel.getValue(), wheel.getValue());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static byte[] jpeg() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A 40x30 bitmap, encoded as JPEG at quality 90.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The device's part: a JPEG in its MediaStore album. */
    static void imageInAlbum(String name) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The insert makes Robolectric assign a file path, read back from DATA. The JPEG written
        // there is what the album screen lists.
        Uri item = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(item, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            // The assigned directory need not exist yet.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(jpeg());
            }
        }
    }

    /** Adds the album's first picture to a photo grid. */
    static void addFromAlbum(BCLPhoto photos) {
        RecyclerView grid = (RecyclerView) photos.getChildAt(0);
        // The grid's last item is the add tile, after any photos already in it.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        BCLPhotoSelectMediaActivity album = opened(BCLPhotoSelectMediaActivity.class);
        // Taps the album's first item.
        row(album.findViewById(com.dranonix.bclphoto.R.id.rv_media), 0).performClick();
        idle();
    }

    /** Takes a face photo with the camera the form opens. */
    static void takeFacePhoto(View portraitRow) {
        portraitRow.performClick();
        BCLPhotoCameraActivity camera = opened(BCLPhotoCameraActivity.class);
        // The camera screen needs a second of looper time before the shutter responds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.findViewById(com.dranonix.bclphoto.R.id.iv_take_photo).performClick();
        idle();
        camera.findViewById(com.dranonix.bclphoto.R.id.tv_photo_preview_sure).performClick();
        idle();
    }
}
