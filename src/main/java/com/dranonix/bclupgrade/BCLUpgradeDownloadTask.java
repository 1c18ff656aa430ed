/*
 * Downloads a URL asynchronously with OkHttp and streams the response body into fileDir/fileName,
 * reporting progress, completion or failure to a DownloadListener. download enqueues the call; its
 * callback creates the directory, copies the body in 2048-byte chunks and reports a percentage
 * after each chunk. The call is kept in a field so stop can cancel it.
 */
package com.dranonix.bclupgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BCLUpgradeDownloadTask {

    /**
     * Holds only the most recently started call, so after a second download, stop cancels only the
     * newer one.
     */
    private Call call;

    public void download(String url, final String fileDir, final String fileName, final DownloadListener listener) {

        try {
            Request request = new Request.Builder().url(url).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    byte buf[] = new byte[2048];
                    int len = 0;

                    File dir = new File(fileDir);
                    // The directory is made only when missing; if creation fails, onFailed is
                    // reported and no file is opened.
                    if (!dir.exists() && !dir.mkdirs()) {
                        listener.onFailed(new Throwable("make dir failed!"));
                        return;
                    }
                    File desFile = new File(dir, fileName);
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        // A non-2xx status is reported as a failure after the body stream was
                        // obtained; the finally block still closes that stream.
                        if (!response.isSuccessful()) {
                            listener.onFailed(new Throwable("download failed, http code: " + response.code()));
                            return;
                        }
                        long totalContent = response.body().contentLength();
                        fos = new FileOutputStream(desFile);
                        long sum = 0;
                        // 读取服务器返回的流,这里保存到一个本地的已经创建好的文件内
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // The percentage is taken against the declared content length, e.g.
                            // 1024 of 4096 bytes gives 0.25 * 100 = 25.
                            int progress = (int) (sum * 1.0f / totalContent * 100);
                            listener.onReceive(progress);
                        }
                        fos.flush();
                        listener.onCompleted(desFile.getPath());
                    } catch (Exception e) {
                        listener.onFailed(e);
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Errors while building or enqueueing the request, such as a URL rejected by
            // Request.Builder, are passed to onFailed here.
            e.printStackTrace();
            listener.onFailed(e);
        }

    }

    /**
     * A cancelled call ends with an IOException, which reaches onFailed through onFailure or the
     * read loop's catch; nothing happens before any download has started.
     */
    public void stop()
    {
        if (null != call) {
            call.cancel();
        }
    }
}
