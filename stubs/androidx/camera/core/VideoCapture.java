package androidx.camera.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's VideoCapture (camera-core is not served here). The camera is a device: a recording writes the
 * file asked for when it stops (there is no encoder here, so the file holds no playable video) and reports it saved on
 * the given executor; a capture that is not bound to a camera reports an error.
 */
public class VideoCapture extends UseCase {

    private OutputFileOptions recording;
    private Executor executor;
    private OnVideoSavedCallback callback;

    public void setTargetRotation(int rotation) {
    }

    public void startRecording(OutputFileOptions options, Executor executor, OnVideoSavedCallback callback) {
        if (!bound) {
            executor.execute(() -> callback.onError(0, "Not bound to a valid Camera", null));
            return;
        }
        this.recording = options;
        this.executor = executor;
        this.callback = callback;
    }

    public void stopRecording() {
        if (recording == null) {
            return;
        }
        final OutputFileOptions done = recording;
        final OnVideoSavedCallback doneCallback = callback;
        recording = null;
        try (FileOutputStream out = new FileOutputStream(done.file)) {
            out.write(new byte[0]);
        } catch (IOException e) {
            executor.execute(() -> doneCallback.onError(0, e.getMessage(), e));
            return;
        }
        executor.execute(() -> doneCallback.onVideoSaved(new OutputFileResults()));
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static class OutputFileResults {
    }

    public static class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static class Builder {
        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}
