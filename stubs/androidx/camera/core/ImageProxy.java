package androidx.camera.core;

import android.media.Image;

/** Stand-in for CameraX's ImageProxy (camera-core is not served here): a frame handed to an analyzer. */
public interface ImageProxy extends AutoCloseable {
    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    Image getImage();

    ImageInfo getImageInfo();
}
