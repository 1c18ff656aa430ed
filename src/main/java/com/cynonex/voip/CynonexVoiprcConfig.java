/*
 * Writes two fixed INI-style configuration texts into the app's private files directory and
 * returns their absolute paths for the caller to load. The default file is written only when it
 * does not exist yet, so changes made to it later survive restarts. The factory file is written
 * again on every call, so its contents always match mFactoryConfig. Write failures are printed and
 * swallowed, and both getters still return the path.
 */
package com.cynonex.voip;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CynonexVoiprcConfig {
    /**
     * Default settings covering SIP compression, INFO and IPv6 flags, keep-alive, QCIF video with
     * capture and display on, and echo cancellation; written only once per install.
     */
    private static String mDefaultConfig = 
            "[sip]\n" +
                    "use_compression=0\n" +/*是否启用压缩*/
                    "chat_use_call_dialogs=0\n" +/*不需要基于 SIP 的消息技术*/
                    "use_info=0\n" +/*不要执行 DTMF*/
                    "use_ipv6=0\n" +
                    "keepalive_period=60000\n" +/*RFC 5626 使用 SIP 事务的 keep-alive 机制*/
                    "\n" +
                    "[video]\n" +
                    "size=qcif\n" +/*默认分辨率*/
                    "capture=1\n" +/*启用视频采集*/
                    "display=1\n" +/*启用视频显示*/
                    "\n" +
                    "[sound]\n" +
                    "echocancellation=1\n";/*启用或停用回声消除功能(0=disable, 1=enable)*/

    /**
     * Factory settings covering MTU, SIP timeouts in seconds, random SIP port, RTP port ranges for
     * audio (7200-7500) and video (9200-9500), jitter compensation and the no-RTP timeout.
     */
    private static String mFactoryConfig =
            "[net]\n" +
                    "mtu=1300\n" +
                    "\n" +
                    "[sip]\n" +
                    "inc_timeout=65\n" +/*设置来电超时（秒）*/
                    "in_call_timeout=180\n" +
                    "guess_hostname=1\n" +
                    "sip_random_port=1\n" +
                    "use_staticimage=0\n" +
                    "\n" +
                    "[rtp]\n" +
                    "audio_rtp_port=7200-7500\n" +
                    "video_rtp_port=9200-9500\n" +
                    "audio_jitt_comp=60\n" +
                    "video_jitt_comp=60\n" +
                    "nortp_timeout=30\n" +
                    "disable_upnp=1\n"
            ;

    /**
     * The path is files dir plus "/default.rc"; passing append=false makes an existing file win
     * over the built-in text.
     */
    public static String getDefaultConfig(Context context) {
        String rcPath = context.getFilesDir().getAbsoluteFile() + "/default.rc";
        copyFromPackage(rcPath, mDefaultConfig, false);
        return rcPath;
    }

    /**
     * Passing append=true skips the existence check, so factory.rc is recreated from
     * mFactoryConfig each time.
     */
    public static String getFactoryConfig(Context context) {
        String rcPath = context.getFilesDir().getAbsoluteFile() + "/factory.rc";
        copyFromPackage(rcPath, mFactoryConfig, true);
        return rcPath;
    }

    /**
     * When append is false and the file exists, nothing is written; otherwise FileOutputStream is
     * opened without its append flag, so the file is truncated and replaced, not extended.
     */
    private static void copyFromPackage(String targetPath, String config, boolean append) {
        FileOutputStream lOutputStream = null;
        File target = new File(targetPath);
        if (!append && target.exists()) {
            return;
        }

        try {
            lOutputStream = new FileOutputStream(target);
            lOutputStream.write(config.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            // Flush and close errors are ignored, so a partly written file is not reported to the
            // caller.
            try {
                if (lOutputStream != null) {
                    lOutputStream.flush();
                    lOutputStream.close();
                }
            } catch (IOException e) {}
        }
    }
}
