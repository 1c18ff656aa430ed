package com.dranonix.bclphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The BCLPhoto view as the forms hold it (from layout attributes, observing the screen's lifecycle) and its screens. */
@RunWith(RobolectricTestRunner.class)
public class BCLPhotoTest {

    private AppCompatActivity form;

    private BCLPhoto photoOnForm(String takePhotoType, int maxCount) {
        form = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BCLPhoto photo = new BCLPhoto(form, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bclPhotoTakePhotoType, takePhotoType)
                .addAttribute(R.attr.bclPhotoMaxCount, String.valueOf(maxCount))
                .addAttribute(R.attr.bclPhotoCustomBg, "@android:color/transparent").build());
        form.setContentView(photo);
        form.getLifecycle().addObserver(photo);
        idle();
        return photo;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView grid(BCLPhoto photo) {
        return (RecyclerView) photo.getChildAt(0);
    }

    private static View cell(RecyclerView recyclerView, int position) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private <T extends AppCompatActivity> ActivityController<T> started(Class<T> screen) {
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent);
    }

    private static File jpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private File image(String name) throws IOException {
        return jpeg(new File(form.getExternalCacheDir(), name));
    }

    /** The device's part: an image saved in its MediaStore; returns the image's file path. */
    private String imageInDeviceAlbum(String name) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri item = form.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = form.getContentResolver().query(item, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return jpeg(new File(cursor.getString(0))).getAbsolutePath();
        }
    }

    @Test
    public void choosingFromTheAlbumPutsTheImageInTheGrid() throws IOException {
        BCLPhoto photo = photoOnForm("TakePhoto", 9);
        String picture = imageInDeviceAlbum("album.jpg");
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        cell(grid(photo), 0).performClick();
        BCLPhotoSelectMediaActivity album = started(BCLPhotoSelectMediaActivity.class).setup().get();
        cell(album.findViewById(R.id.rv_media), 0).performClick();
        idle();

        assertTrue(album.isFinishing());
        assertEquals(Collections.singletonList(picture), photo.getDataResult());
        assertEquals(2, grid(photo).getAdapter().getItemCount());
    }

    @Test
    public void takingAFacePhotoKeepsTheFileTheCameraWrote() {
        BCLPhoto face = photoOnForm("CustomCamera", 1);
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        face.performClick();
        BCLPhotoCameraActivity camera = started(BCLPhotoCameraActivity.class).setup().get();
        camera.findViewById(R.id.iv_flash).performClick(); // before the camera is ready: nothing happens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.findViewById(R.id.iv_take_photo).performClick();
        idle();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.fl_photo_preview).getVisibility());
        camera.findViewById(R.id.tv_photo_preview_sure).performClick();
        idle();

        assertTrue(camera.isFinishing());
        File shot = new File(face.getCustomCameraData());
        assertEquals(camera.getExternalCacheDir(), shot.getParentFile());
        assertTrue(shot.length() > 0);
    }

    @Test
    public void deletingAPhotoRemovesIt() throws IOException {
        BCLPhoto photo = photoOnForm("TakePhoto", 9);
        File first = image("first.jpg");
        File second = image("second.jpg");
        photo.setDataSource(Arrays.asList(Uri.fromFile(first), Uri.fromFile(second)));

        cell(grid(photo), 0).findViewById(R.id.deleteLayout).performClick();

        assertEquals(Collections.singletonList(second.getAbsolutePath()), photo.getDataResult());
    }

    @Test
    public void tappingAPhotoOpensThePagerAtIt() throws IOException {
        BCLPhoto photo = photoOnForm("TakePhoto", 9);
        photo.setDataSource(Arrays.asList(Uri.fromFile(image("first.jpg")), Uri.fromFile(image("second.jpg"))));

        cell(grid(photo), 1).performClick();
        BCLPhotoImagePagerActivity pager = started(BCLPhotoImagePagerActivity.class).setup().get();

        assertEquals(2, ((ViewPager) pager.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.tv_index)).getText().toString());
    }

    @Test
    public void theAddCellGoesAtTheLimit() throws IOException {
        BCLPhoto photo = photoOnForm("TakePhoto", 2);
        photo.setDataSource(Collections.singletonList(Uri.fromFile(image("first.jpg"))));
        assertNotNull(cell(grid(photo), 1).findViewById(R.id.tv_max_count));

        photo.setDataSource(Arrays.asList(Uri.fromFile(image("first.jpg")), Uri.fromFile(image("second.jpg"))));

        assertEquals(2, grid(photo).getAdapter().getItemCount());
        assertNull(cell(grid(photo), 1).findViewById(R.id.tv_max_count));
    }
}
