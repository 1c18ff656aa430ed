package androidx.camera.core;

/** Stand-in for CameraX's ImageInfo (camera-core is not served here). */
public interface ImageInfo {
    int getRotationDegrees();
}
