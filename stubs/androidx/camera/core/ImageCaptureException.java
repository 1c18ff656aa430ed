package androidx.camera.core;

/** Stand-in for CameraX's ImageCaptureException (camera-core is not served here). */
public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message) {
        super(message);
    }
}
