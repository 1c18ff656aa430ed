/*
 * Captures microphone PCM with AudioRecord on a worker thread and hands each chunk to the native
 * layer through SW_DecodePlayerJNIAPI, either raw or encoded to AAC by MediaCodec with a 7-byte
 * ADTS header per frame. createAudioRecord or createAudioRecordEx sets the shared fields and
 * builds the recorder (Ex also starts the encoder unless codecid is 2); startRecord then starts
 * capture and the thread, and stopRecord clears isRecord and joins it. The worker and the public
 * methods share audioRecord, mediaEncode, isRecord and callback_fd. When its loop exits, the
 * worker itself releases the recorder and the encoder.
 */
package com.mobile.wiget.audiovideo;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.mobile.jni.SW_DecodePlayerJNIAPI;
import com.mobile.opensdk.common.macro.SDKMacro;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class AudioCollect {
    /**
     * Bytes read per loop pass; at 8000 Hz 16-bit mono, 640 bytes is 320 samples, or 40 ms of
     * audio (20 ms in stereo).
     */
    private final int RECORD_BUF_SIZE = 640;
    public static final String TAG = "AudioRecord";

    private int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    private int sampleRateInHz = 8000;// 采样率
    private int channelConfig = AudioFormat.CHANNEL_IN_STEREO;// 立体声
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;// PCM_16是所有android系统都保证支持的格式
    private int bufferSizeInBytes = 0;

    private AudioRecord audioRecord = null;
    private boolean isRecord = false;
    private Thread audioThread = null;

    /**
     * The userid from create; it is passed back to the native side with every chunk so it can
     * route the audio.
     */
    private long callback_fd = 0;

    //数据格式
    private int datatype;

    //硬编
    private MediaCodec mediaEncode;
    private MediaCodec.BufferInfo encodeBufferInfo;
    private ByteBuffer[] encodeInputBuffers;
    private ByteBuffer[] encodeOutputBuffers;
    /**
     * 创建录音器
     * @return
     */
    public int createAudioRecord(long userid, int samplerate, int channelnums, int databits)
    {
        // TALK_MODEL 0 picks the plain MIC source once; the flag is then forced to 1, so later
        // calls use VOICE_COMMUNICATION, as does createAudioRecordEx, which keeps whatever
        // audioSource is set.
        if (SDKMacro.TALK_MODEL == 0) {
            audioSource = MediaRecorder.AudioSource.MIC;
        } else {
            audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        }
        SDKMacro.TALK_MODEL = 1;
        sampleRateInHz = samplerate;
        // Channel counts other than 1 or 2 leave channelConfig at its previous value, stereo by
        // default.
        if(channelnums == 1)
        {
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        }
        else if(channelnums == 2)
        {
            channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        }

        callback_fd = userid;

        try
        {
            // 创建录音
            bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig,audioFormat);
            // If getMinBufferSize returned a negative error code, the constructor throws
            // IllegalArgumentException, which the catch turns into -1.
            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig,
                    audioFormat, bufferSizeInBytes);

            if(null == audioRecord)
            {
                Log.e(TAG, "audioRecord == null");
                return -1;
            }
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
     * 创建录音器扩展
     * @return
     */
    public int createAudioRecordEx(long userid, int codecid, int samplerate, int channelnums, int databits)
    {
        sampleRateInHz = samplerate;
        if(channelnums == 1)
        {
            channelConfig = AudioFormat.CHANNEL_IN_MONO;
        }
        else if(channelnums == 2)
        {
            channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        }

        callback_fd = userid;

        datatype = codecid;
        // codecid 2 means raw PCM; any other value builds an AAC encoder. On IOException
        // mediaEncode stays unset and the worker falls back to sending raw PCM.
        if(datatype != 2)
        {
            try {
                //硬编
                MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRateInHz, channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1);
                // Target AAC bit rate of 8000 bits per second.
                format.setInteger(MediaFormat.KEY_BIT_RATE, 8000);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);//Profile:AAC-LC
                // Far above the 640-byte chunks queued by the worker.
                format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 100 * 1024);

                mediaEncode = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                mediaEncode.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mediaEncode.start();

                encodeBufferInfo = new MediaCodec.BufferInfo();
                // The worker indexes these arrays with the indices returned by dequeueInputBuffer
                // and dequeueOutputBuffer.
                encodeInputBuffers = mediaEncode.getInputBuffers();
                encodeOutputBuffers = mediaEncode.getOutputBuffers();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try
        {
            // 创建录音
            bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig,audioFormat);
            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig,
                    audioFormat, bufferSizeInBytes);

            if(null == audioRecord)
            {
                Log.e(TAG, "audioRecord == null");
                return -1;
            }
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
     * 开始录音
     * @return
     */
    public int startRecord()
    {
        if (null == audioRecord)
        {
            Log.e(TAG, "audioRecord == null");
            return -1;
        }

        try
        {
            // Capture is started before the thread, so its first read already gets data.
            audioRecord.startRecording();
            isRecord = true;
            audioThread = new Thread(new AudioRecordThread());
            audioThread.start();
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
     * 停止录音
     * @return
     */
    public int stopRecord()
    {
        if (null == audioRecord)
        {
            Log.e(TAG, "audioRecord == null");
            return -1;
        }

        try
        {
            // Clearing the flag ends the loop after the current read, and join waits so nothing is
            // released while the worker still uses it. If startRecord never ran, audioThread is
            // null and the exception is caught, returning -1.
            isRecord = false;
            audioThread.join();

            // The worker releases and nulls audioRecord when its loop exits, so this runs only if
            // that cleanup did not happen.
            if (null != audioRecord)
            {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "error " +e.getMessage());
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    class AudioRecordThread implements Runnable
    {

        /**
         * While false, the first encoder output is dropped instead of sent; for MediaCodec's AAC
         * encoder that buffer is normally codec configuration rather than audio. Each startRecord
         * creates a new runnable, so each session drops one again.
         */
        boolean firstFrameSkip = false;

        ByteBuffer inputBuffer;
        int inputIndex;

        ByteBuffer outputBuffer;
        int outputIndex;

        int outBitSize;
        int outPacketSize;

        public void run()
        {

            //reusable buffers for required data arrays
            byte[] temp;
            // Sized to RECORD_BUF_SIZE; zeroed before each read.
            temp = new byte[640];

            while(isRecord)
            {
                // Fill the buffer with 0 (for full coverage)
                for(int i=0; i<temp.length;i++)
                    temp[i] = (byte)0;

                // read returns the byte count or a negative code; -3 is
                // AudioRecord.ERROR_INVALID_OPERATION, and that chunk is skipped.
                int bufferReadResult = audioRecord.read(temp, 0, RECORD_BUF_SIZE);

                if(-3 != bufferReadResult)
                {
                    if(datatype == 2 || null == mediaEncode) {
                        SW_DecodePlayerJNIAPI.GetInstance().sendAudioRecordData(callback_fd, temp, bufferReadResult);
                    }else{
                        // A timeout of -1 blocks until the encoder frees an input buffer.
                        inputIndex = mediaEncode.dequeueInputBuffer(-1);
                        inputBuffer = encodeInputBuffers[inputIndex];
                        inputBuffer.clear();
                        // Limit and queued size both equal the bytes actually read.
                        inputBuffer.limit(bufferReadResult);
                        inputBuffer.put(temp);
                        // Presentation time and flags are both 0.
                        mediaEncode.queueInputBuffer(inputIndex, 0, bufferReadResult, 0, 0);

                        // Waits up to 10 ms (the value is in microseconds); any negative result,
                        // such as try-again or a format change, ends the drain loop.
                        outputIndex = mediaEncode.dequeueOutputBuffer(encodeBufferInfo, 10 * 1000);

                        while (outputIndex >= 0){
                            outBitSize = encodeBufferInfo.size;
                            // The ADTS header has no CRC, so it is 7 bytes; for example, a
                            // 100-byte AAC frame becomes a 107-byte packet.
                            outPacketSize = outBitSize + 7;//7是ADTS的头数据大小
                            outputBuffer = encodeOutputBuffers[outputIndex];//拿到输出Buffer
                            // Position and limit select the encoder's valid region, so get copies
                            // exactly outBitSize bytes.
                            outputBuffer.position(encodeBufferInfo.offset);
                            outputBuffer.limit(encodeBufferInfo.offset + outBitSize);
                            byte[] data = new byte[outPacketSize];  //申请headers长度+编码后的数据长度的byte数组
                            Arrays.fill(data, (byte) 0);
                            //按ADTS格式要求输出
                            addADTStoPacket(data, outPacketSize);//添加ADTS的header
                            outputBuffer.get(data, 7, outBitSize);//将编码得到的AAC数据 取出到byte[]中 偏移量offset=7
                            outputBuffer.position(encodeBufferInfo.offset);
                            if(firstFrameSkip){
                                SW_DecodePlayerJNIAPI.GetInstance().sendAudioRecordDataEx(callback_fd, datatype, data, outPacketSize);
                            }else {
                                firstFrameSkip = true;
                            }

                            //释放掉
                            mediaEncode.releaseOutputBuffer(outputIndex,false);
                            outputIndex = mediaEncode.dequeueOutputBuffer(encodeBufferInfo, 10 * 1000);//再次获取数据，如果没有数据输出则outputIndex=-1 循环结束
                        }
                    }
                }
            }

            // Cleanup runs on the worker once isRecord is false, before stopRecord's join returns.
            if (null != audioRecord)
            {
                audioRecord.release();
                audioRecord = null;
            }

            if(mediaEncode != null){
                mediaEncode.release();
                mediaEncode = null;
            }
            if(encodeBufferInfo != null){
                encodeBufferInfo = null;
            }
            if(encodeInputBuffers != null){
                encodeInputBuffers = null;
            }
            if(encodeOutputBuffers != null){
                encodeOutputBuffers = null;
            }
        }

        /**
         * 添加ADTS头
         * @param packet
         * @param packetLen
         */
        private void addADTStoPacket(byte[] packet, int packetLen) {
            // AAC LC is object type 2; the header stores profile minus one.
            int profile = 2; // AAC LC
            int freqIdx = getFreqIdx(sampleRateInHz); // 采样率索引
            int mychannel = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;

            // 0xFFF is the ADTS sync word; 0xF9 adds MPEG-2, layer 0 and protection_absent set,
            // meaning no CRC.
            packet[0] = (byte)0xFF;
            packet[1] = (byte)0xF9;
            // For 8000 Hz mono: (1 << 6) + (11 << 2) + 0 = 108, or 0x6C.
            packet[2] = (byte)(((profile - 1) << 6) + (freqIdx << 2) + (mychannel >> 2));
            // Top 2 bits carry the rest of the channel count; the low bits start the 13-bit frame
            // length, which is 0 for packets under 2048 bytes.
            packet[3] = (byte)(((mychannel & 3) << 6) + (packetLen >> 11));
            // For a 107-byte packet: byte 4 = 107 >> 3 = 13 and byte 5 = (3 << 5) + 0x1F = 127.
            packet[4] = (byte)((packetLen & 0x7FF) >> 3);
            packet[5] = (byte)(((packetLen & 7) << 5) + 0x1F);
            // With the low 5 bits of byte 5, this sets buffer fullness to 0x7FF and the raw-block
            // count to 0, meaning one frame per packet.
            packet[6] = (byte)0xFC;
        }

        /**
         * Returns the ADTS sampling-frequency index, e.g. 44100 gives 4; unlisted rates fall back
         * to 11, the index of 8000 Hz.
         */
        private int getFreqIdx(int rate) {
            int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
            for (int i = 0; i < rates.length; i++) {
                if (rates[i] == rate) {
                    return i;
                }
            }
            return 11;
        }
    }
}
