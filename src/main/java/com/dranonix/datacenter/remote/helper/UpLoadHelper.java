/*
 * Sends a multipart POST that uploads files and form fields, and reports the result to a
 * RequestSateListener. upLoadFile first wraps the listener in a ServerCallBack that logs and then
 * forwards. It then builds the body from the params and file parts, builds the request with the
 * url, headers and context tag, and queues it with HttpUtil. If building the request throws, the
 * failure goes to the same callback and nothing is queued. FilePart describes one file by its form
 * field, file name and local path.
 */
package com.dranonix.datacenter.remote.helper;

import android.content.Context;

import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * @desc 功能描述：文件上传（multipart），结果为服务器返回的 JSON 对象
 */
public class UpLoadHelper<T> {

    @SuppressWarnings("unchecked")
    public void upLoadFile(Context context, String url, Map<String, String> headers, Map<String, String> params,
                           List<FilePart> files, String mediaType, final RequestSateListener<T> listener) {
        // The anonymous DataModelParser subclass is given Object.class, cast to Class<T>, so the
        // parser is not tied to a concrete type.
        ServerCallBack<T> callBack = new ServerCallBack<T>(listener, new DataModelParser<T>((Class<T>) Object.class) {}) {
            @Override
            public void onSuccess(int statusCode, T data) {
                super.onSuccess(statusCode, data);
                // super runs first so each result is logged before the listener sees it.
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        Request request;
        try {
            // mediaType becomes the multipart subtype, for example "multipart/form-data". okhttp's
            // MediaType.get throws on a malformed string, and the catch below handles that.
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MediaType.get(mediaType));
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    body.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            // A null files list throws NullPointerException here, which is reported through
            // onFailure like the other build errors.
            for (FilePart part : files) {
                body.addFormDataPart(part.getFileKey(), part.getFileName(),
                        RequestBody.create(new File(part.getFilePath()), MediaType.parse("application/octet-stream")));
            }
            // The context is set as the request tag, which ties the request to the calling screen.
            request = new Request.Builder().url(url).tag(context).headers(okhttp3.Headers.of(headers)).post(body.build()).build();
        } catch (RuntimeException e) {
            // Build errors reach the listener at once, on the caller's thread, without going
            // through HttpUtil.
            callBack.onFailure(e);
            return;
        }
        HttpUtil.enqueue(request, callBack);
    }

    /**
     * One file to attach. fileKey is the form field name, fileName is the name sent in the part
     * header, and filePath is the local file that is read.
     */
    public static class FilePart {
        private String fileKey;
        private String fileName;
        private String filePath;

        public String getFileKey() {
            return fileKey;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
