/*
 * Sends POST requests through one shared OkHttp client and delivers every outcome to a
 * ServerCallBack on the Android main thread. Callers start with post(url), may add a tag, headers
 * and a body, then call enqueue. The static enqueue runs the call, turns 401 and other non-2xx
 * codes into ApiException, and otherwise hands the body to the callback's parser. The client's
 * interceptor reads the smartcommunity.server property on every request, so setting or clearing it
 * takes effect without rebuilding the client.
 */
package com.dranonix.network;

import android.os.Handler;
import android.os.Looper;

import com.dranonix.baselibrary.config.ApplicationConfigHelper;
import com.dranonix.commonlib.R;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.datacenter.remote.callback.ServerCallBack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @desc 功能描述：HTTP 请求（OkHttp）。结果在主线程回调 ServerCallBack。
 * 系统属性 smartcommunity.server（如 http://127.0.0.1:8090）设置后，所有请求改发到该服务器（同路径、同参数）。
 */
public class HttpUtil {

    public static final String SERVER_PROPERTY = "smartcommunity.server";

    /**
     * Bound to the main looper; OkHttp delivers its callbacks on its own worker threads, so every
     * result below is posted through this handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Each outgoing request is rebuilt with its URL passed through redirect, so its method,
     * headers and body stay unchanged.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(redirect(chain.request().url())).build()))
            .build();

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** 设置了 smartcommunity.server 时，把地址的协议、主机、端口换成它的 */
    public static HttpUrl redirect(HttpUrl url) {
        // Unset, empty or unparsable values leave the URL as is; HttpUrl.parse returns null for
        // text without an http or https scheme. Otherwise only scheme, host and port are replaced,
        // and path and query survive.
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /** 执行请求，按 HTTP 状态码和 parser 的结果在主线程回调 */
    public static <T> void enqueue(Request request, final ServerCallBack<T> callBack) {
        // Connection errors, timeouts and cancellation arrive here as IOException and are
        // forwarded unchanged.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try {
                    // A missing body becomes "". The finally block closes the response on every
                    // path, including the exceptions thrown below.
                    String body = response.body() == null ? "" : response.body().string();
                    // 401 is checked before isSuccessful, so it gets the token-invalid code and a
                    // localized message instead of the generic code-and-reason error.
                    if (code == 401) {
                        throw new ApiException(ApiException.CODE_TOKEN_INVALID,
                                ApplicationConfigHelper.mApplication.getString(R.string.common_token_invalid));
                    }
                    if (!response.isSuccessful()) {
                        // Any other non-2xx status, for example 500, becomes ApiException("500",
                        // reason phrase).
                        throw new ApiException(String.valueOf(code), response.message());
                    }
                    // Parsing runs on the OkHttp thread. A parser exception, including
                    // ApiException for a non-OK statusCode, falls into the catch and reaches
                    // onFailure on the main thread.
                    final T data = callBack.getParser().parse(body);
                    MAIN.post(() -> callBack.onSuccess(code, data));
                } catch (Exception e) {
                    MAIN.post(() -> callBack.onFailure(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Holds the settings for one POST until enqueue builds the Request. Without setBodyString the
     * request sends an empty body with no content type.
     */
    public static class PostRequest {
        private final Request.Builder mBuilder = new Request.Builder();
        private final String mUrl;
        private RequestBody mBody = RequestBody.create(new byte[0], null);

        PostRequest(String url) {
            mUrl = url;
        }

        public PostRequest tag(Object tag) {
            mBuilder.tag(tag);
            return this;
        }

        /**
         * A null map is ignored and entries with a null key or value are skipped; header()
         * replaces any earlier value under the same name.
         */
        public PostRequest headers(Map<String, String> headers) {
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        mBuilder.header(header.getKey(), header.getValue());
                    }
                }
            }
            return this;
        }

        public PostRequest setBodyString(String mediaType, String body) {
            // If the media type can't be parsed, MediaType.parse returns null and the body carries
            // no Content-Type. A null body is sent as empty text.
            mBody = RequestBody.create(body == null ? "" : body, MediaType.parse(mediaType));
            return this;
        }

        public <T> void enqueue(ServerCallBack<T> callBack) {
            Request request;
            try {
                // An invalid URL makes the builder throw IllegalArgumentException. That error is
                // reported through onFailure on the main thread instead of reaching the caller.
                request = mBuilder.url(mUrl).post(mBody).build();
            } catch (RuntimeException e) {
                MAIN.post(() -> callBack.onFailure(e));
                return;
            }
            HttpUtil.enqueue(request, callBack);
        }
    }
}
