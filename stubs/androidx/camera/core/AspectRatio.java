package androidx.camera.core;

/** Stand-in for CameraX's AspectRatio (camera-core is not served here). */
public class AspectRatio {
    public static final int RATIO_4_3 = 0;
}
