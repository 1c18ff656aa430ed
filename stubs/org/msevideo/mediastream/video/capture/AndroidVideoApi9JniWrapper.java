package org.msevideo.mediastream.video.capture;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the camera bridge, which lets the app stand in for the camera. */
public class AndroidVideoApi9JniWrapper {
    public interface CameraWrapperListener {
        int[] selectNearestResolutionAvailable(int cameraId, int requestedWidth, int requestedHeight);

        Object startRecording(int cameraId, int width, int height, int fps, int rotation, long nativePtr);

        void stopRecording();
    }

    static CameraWrapperListener cameraWrapperListener;

    public static void setCameraWrapperListener(CameraWrapperListener listener) {
        cameraWrapperListener = listener;
    }
}
