/*
 * Shares static state between an external audio source and an external consumer. putStream copies
 * captured frames into a bounded queue while isRecording is set, and getFrame blocks until a frame
 * is available. read_preprocess and read_postprocess toggle that flag and notify the
 * RecorderListener. The write_* methods drive a single AudioPlayback: write_preprocess must run
 * before write_process has any effect, and write_postprocess expects a playback to exist.
 */
package com.cynonex.voip.mediastream.audio;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class CynonexVoipRecorder {

    public static final String TAG = CynonexVoipRecorder.class.getSimpleName();

    /**
     * Receives start and stop notifications; may be null, in which case the notifications are
     * skipped.
     */
    private static RecorderListener mRecorderListener = null;

    private static boolean isRecording = false;

    private static AudioPlayback mAudioPlayback;

    /**
     * Default 8000 Hz and 480 frames until setCynonexVoipRecorderListener replaces them; the
     * getters only report these values.
     */
    private static int mRate = 8000; //hz
    private static int mFrames = 480; //frames

    /**
     * Only stored and reported here; nothing in this class checks it before recording.
     */
    private static boolean mEnabled = false;

    /**
     * Capacity 72 frames; putStream clears it when full instead of blocking.
     */
    private static final BlockingQueue<byte[]> mQueue = new ArrayBlockingQueue<byte[]>(72);

    public static void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public static void setCynonexVoipRecorderListener(int rate, int frames, RecorderListener recorderListener) {
        mRate = rate;
        mFrames = frames;
        mRecorderListener = recorderListener;
    }

    public static boolean isCynonexVoipRecorderEnabled() {
        return mEnabled;
    }

    public static int getRecordingRate() {
        return mRate;
    }

    public static int getRecordingFrames() {
        return mFrames;
    }

    public static boolean isRecording() {
        return isRecording;
    }

    private void startRecording() {
        if (null != mRecorderListener) {
            mRecorderListener.startRecording();
        }
        isRecording = true;
    }

    /**
     * The flag is cleared before the listener is told, so putStream stops queuing frames before
     * stopRecording runs.
     */
    private void stopRecording() {
        isRecording = false;
        if (null != mRecorderListener) {
            mRecorderListener.stopRecording();
        }
    }

    private static void read_preprocess() {
        System.out.println("read_preprocess");
        if (null != mRecorderListener) {
            mRecorderListener.startRecording();
        } else {
            System.out.println("mRecorderListener is null");
        }
        isRecording = true;
    }

    private static void read_postprocess() {
        System.out.println("read_postprocess");
        isRecording = false;
        if (null != mRecorderListener) {
            mRecorderListener.stopRecording();
        }
    }

    /**
     * Blocks until a frame arrives; returns null if the waiting thread is interrupted.
     */
    private static byte[] getFrame() {
        byte[] data = null;
        try {
            data = mQueue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Copies the first dataLen bytes so the caller may reuse its buffer; frames arriving while not
     * recording are dropped.
     */
    public static void putStream(byte[] data,int dataLen) {
        if (isRecording) {
            byte[] res = new byte[dataLen];
            System.arraycopy(data, 0, res, 0, dataLen);
            try {
                // A full queue means the consumer has fallen behind, so all 72 stale frames are
                // discarded and only the newest one is kept.
                if (mQueue.size() == 72) {
                    mQueue.clear();
                }
                mQueue.put(res);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any earlier playback is released first, so only one AudioTrack is active at a time.
     */
    private static void write_preprocess(int sampleRate){
        Log.i(TAG,"write_preprocess");
        if (null!=mAudioPlayback){
            mAudioPlayback.release();
        }
        mAudioPlayback = AudioPlayback.start(sampleRate);
    }
    private static void write_postprocess(){
        Log.i(TAG,"write_postprocess");
        mAudioPlayback.release();
        mAudioPlayback = null;
    }
    /**
     * The whole array is written, so callers must pass arrays sized exactly to their frame.
     */
    private static void write_process(byte[] array){
        if (null!=mAudioPlayback ) {
            mAudioPlayback.write(array, array.length);
        }
    }

    public interface RecorderListener {
        void startRecording();
        void stopRecording();
    }
}
