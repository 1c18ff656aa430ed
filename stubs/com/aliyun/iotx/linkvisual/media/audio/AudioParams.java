/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iotx.linkvisual.media.audio;

public class AudioParams {
    public static final AudioParams AUDIOPARAM_MONO_8K_G711A = new AudioParams(8000, 1);

    final int sampleRate;
    final int channels;

    AudioParams(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
