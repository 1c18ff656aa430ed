package androidx.camera.core;

/**
 * Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves. The camera is a device: these
 * classes let the photo screens run without one. A use case is "bound" while a ProcessCameraProvider holds it.
 */
public abstract class UseCase {

    boolean bound;

    public void setBound(boolean bound) {
        this.bound = bound;
    }
}
