/*
 * Plays mono 16-bit PCM through an AudioTrack on the music stream. start constructs the track and
 * begins playback at once. write pushes samples into the stream, and release stops and frees the
 * track. Setup problems are only logged, so a track that failed to initialise is still returned.
 */
package com.cynonex.voip.mediastream.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class AudioPlayback {

    private static final String TAG = AudioPlayback.class.getSimpleName();

    private AudioTrack mTrack;
    private int sampleRate;

    private AudioPlayback(int sampleRate){
        this.sampleRate = sampleRate;
        int playBufferSize=AudioTrack.getMinBufferSize(this.sampleRate,AudioFormat.CHANNEL_OUT_MONO,AudioFormat.ENCODING_PCM_16BIT);
        if (playBufferSize==AudioTrack.ERROR_BAD_VALUE) {
            Log.e(TAG,"AudioRecord.ERROR_BAD_VALUE");
        }

        // Holds 100 ms of 16-bit mono audio in bytes: at 8000 Hz that is 8000/10*2 = 1600. A
        // smaller minimum, including a negative error code such as ERROR_BAD_VALUE, is raised to
        // this value.
        final int NUM_FRAMES = this.sampleRate / 10 * 2;
        if (playBufferSize < NUM_FRAMES){
            playBufferSize = NUM_FRAMES;
        }


        mTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                this.sampleRate,AudioFormat.CHANNEL_OUT_MONO,AudioFormat.ENCODING_PCM_16BIT,
                playBufferSize,AudioTrack.MODE_STREAM);
        // Construction continues after this log, so play() is still called on an uninitialised
        // track.
        if (mTrack.getState()!=AudioTrack.STATE_INITIALIZED) {
            Log.e(TAG,"AudioRecord.STATE_UNINITIALIZED");
        }

        mTrack.play();

    }

    public static AudioPlayback start(int sampleRate) {
        return new AudioPlayback(sampleRate);
    }

    /**
     * len counts shorts; a short write is logged and not retried.
     */
    public void write(short[] array,int len){
        if (mTrack.write(array, 0, len)!=len ){
            Log.e(TAG,"mTrack.write != "+len);
        }
    }
    /**
     * len counts bytes; for 16-bit PCM it should be even so that samples are not split.
     */
    public void write(byte[] array,int len){

        if (mTrack.write(array, 0, len)!=len){
            Log.e(TAG,"mTrack.write != "+len);
        }
    }
    /**
     * After release mTrack is null, so a second call does nothing.
     */
    public void release(){
        if (mTrack!=null){
            mTrack.stop();
            mTrack.release();
            mTrack = null;
        }
    }

}
