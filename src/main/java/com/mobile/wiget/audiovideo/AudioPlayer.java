/*
 * Plays raw 16-bit PCM through an Android AudioTrack in stream mode. The caller first calls
 * createAudio with the format, which releases any earlier track, and then startAudio. Audio is
 * pushed by filling the array from getAudioBuffer and calling refreashAudio with the byte count,
 * and playback ends with stopAudio and destroyAudio. Each method returns 0 on success and -1 on
 * failure, logging any exception instead of throwing it.
 */
package com.mobile.wiget.audiovideo;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class AudioPlayer {
    /**
     * This fixed staging size is separate from the track's own buffer size held in audioBufSize.
     */
    private final int AUDIO_BUF_SIZE = 204800;
    private static final String TAG = "AudioPlayer";

    /**
     * It is shared with callers through getAudioBuffer and is null before createAudio and after
     * destroyAudio.
     */
    public byte[] audioBuffer = null;
    private AudioTrack audioTrack = null;
    /**
     * Holds the minimum buffer size reported for the format, which is also used as the track's
     * buffer size.
     */
    private int audioBufSize = 0;

    public AudioPlayer()
    {

    }

    /**
     * 创建播放器
     * @return
     */
    public int createAudio(int samplerate, int channelnums, int databits)
    {
        // Releasing first lets createAudio be called again with a new format without keeping the
        // earlier track alive.
        destroyAudio();

        if(init(samplerate, channelnums, databits) == false)
        {
            Log.e(TAG, "init failed");
            return -1;
        }

        // The buffer is allocated only after the track is created, so after a failed init it stays
        // null, as destroyAudio left it.
        audioBuffer = new byte[AUDIO_BUF_SIZE];

        return 0;
    }

    /**
     * The encoding is always 16-bit PCM. channelnums 1 selects mono and any other value selects
     * stereo.
     */
    private boolean init(int samplerate, int channelnums, int databits)
    {
        int channelConfig;
        if (channelnums == 1)
        {
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        }
        else
        {
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        }

        try
        {
            audioBufSize = AudioTrack.getMinBufferSize(samplerate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, samplerate,
                    channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                    audioBufSize, AudioTrack.MODE_STREAM);
        }
        catch (Exception e)
        {
            // If creation throws, the field is cleared, so the other methods see no track and
            // return -1.
            audioTrack = null;
            Log.e(TAG, "error " + e.getMessage());
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 释放播放器
     * @return
     */
    public int destroyAudio()
    {
        try
        {
            // The track is released before the reference is dropped. The buffer is cleared whether
            // or not a track existed.
            if (null != audioTrack)
            {
                audioTrack.release();
                audioTrack = null;
            }

            audioBuffer = null;
        }
        catch (Exception e)
        {
            Log.e(TAG, "error " + e.getMessage());
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    /**
     * 启动播放器
     * @return
     */
    public int startAudio()
    {
        if (null == audioTrack)
        {
            Log.e(TAG, "audioTrack == null");
            return -1;
        }

        try
        {
            //启动AudioTrack
            if(audioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED)
            {
                audioTrack.play();
            }
            else
            {
                return -1;
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, "error " + e.getMessage());
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    /**
     * 停止播放器
     * @return
     */
    public int stopAudio()
    {
        if (null == audioTrack)
        {
            Log.e(TAG, "audioTrack == null");
            return -1;
        }

        try
        {
            // stop is called only on an initialized track; any other state returns -1.
            if(audioTrack.getState() == AudioTrack.STATE_INITIALIZED)
            {
                audioTrack.stop();
            }
            else
            {
                return -1;
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, "error " + e.getMessage());
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    /**
     * 刷新播放器
     * @param length
     * @return
     */
    public int refreashAudio(int length)
    {
        try
        {
            if (null != audioTrack)
            {
                // Writes the first length bytes of audioBuffer, so length must not exceed its
                // 204800 bytes. AudioTrack's own result is passed through unchanged: the bytes
                // written, or a negative error code.
                return audioTrack.write(audioBuffer, 0, length);
            }
            else
            {
                return -1;
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, "error " + e.getMessage());
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取音频缓存
     * @return
     */
    public byte[] getAudioBuffer()
    {
        return audioBuffer;
    }
}
