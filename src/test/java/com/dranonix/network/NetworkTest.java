/*
 * Checks the network layer against the ServerRule test server. It covers how a login query's
 * failures reach RequestListener, that a multipart upload returns one key per file in order, and
 * that CBGApiManager resolves resource ids to server URLs and reloads its map per community. Each
 * callback result is captured in an AtomicReference and polled with waitFor, so a request has
 * finished before its result is cast and checked.
 */
package com.dranonix.network;

import static com.dranonix.testing.ServerRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.GsonUtils;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.user.UserWebManagerImpl;
import com.dranonix.commonlib.user.bean.HMQueryLoginInputBean;
import com.dranonix.commonlib.user.bean.HMQueryLoginOutputBean;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.helper.UpLoadHelper;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.testing.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** user_login through the committed UserWebManagerImpl, with the given headers; returns what reached the listener */
    private Object queryLogin(String account, Map<String, String> headers) {
        // Holds either the output bean or the Throwable, whichever arrives. The caller casts it to
        // the type it expects.
        AtomicReference<Object> result = new AtomicReference<>();
        HMQueryLoginInputBean bean = new HMQueryLoginInputBean();
        bean.setAccount(account);
        UserWebManagerImpl.queryLogin(RuntimeEnvironment.getApplication(),
                CBGApiManager.getInstance().getFullUrlByResourceId("user_login"), bean,
                new RequestListener<HMQueryLoginOutputBean>() {
                    @Override
                    public void onRealSuccess(int code, HMQueryLoginOutputBean data) {
                        result.set(data);
                    }

                    @Override
                    public void onRealFailure(Throwable throwable) {
                        result.set(throwable);
                    }
                }, headers);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void failuresReachOnRealFailure() throws Exception {
        rule.signIn("13800000002", "abc12345");
        // A valid session for an account with no person record in the community gives a business
        // ApiException, carrying the server's code and display message.
        ApiException business = (ApiException) queryLogin("13800000002", CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
        assertEquals("API-COMMON-ERR-PARAM", business.getCode());
        assertEquals("该账号在本小区没有人员信息", business.getDisplayMessage());

        // A forged token maps to CODE_TOKEN_INVALID and the invalid-login display message.
        ApiException badToken = (ApiException) queryLogin("13800000002", Collections.singletonMap("aliyun-token", "forged"));
        assertEquals(ApiException.CODE_TOKEN_INVALID, badToken.getCode());
        assertEquals("登录已失效，请重新登录", badToken.getDisplayMessage());

        // With the server stopped, the transport failure itself, an IOException, reaches
        // onRealFailure.
        rule.server.stop();
        assertTrue(queryLogin("13800000002", CBGUserManagerImpl.getInstance().getRefreshHeaderMap()) instanceof java.io.IOException);
    }

    @Test
    public void uploadReturnsOneKeyPerFileInOrderAndTheFilesCanBeFetched() throws Exception {
        rule.signIn("13800000002", "abc12345");
        List<UpLoadHelper.FilePart> parts = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each file's content is its own name, so a fetched body can be matched to its part.
            Files.write(file.toPath(), name.getBytes());
            UpLoadHelper.FilePart part = new UpLoadHelper.FilePart();
            part.setFileKey("files");
            part.setFileName(name);
            part.setFilePath(file.getPath());
            parts.add(part);
        }
        AtomicReference<Object> result = new AtomicReference<>();
        new UpLoadHelper<Object>().upLoadFile(RuntimeEnvironment.getApplication(),
                CBGApiManager.getInstance().getFullUrlByResourceId("others_uploadFile"),
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), null, parts, "multipart/form-data",
                new RequestSateListener<Object>() {
                    @Override
                    public void onSuccess(int statusCode, Object data) {
                        result.set(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        result.set(throwable);
                    }
                });
        waitFor(() -> result.get() != null);
        // The reply is converted back to JSON through Gson and its content array is read. Key i
        // must belong to part i.
        org.json.JSONArray keys = new JSONObject(GsonUtils.toJson(result.get())).getJSONArray("content");
        assertEquals(2, keys.length());
        for (int i = 0; i < 2; i++) {
            // getCompletationImageUrl turns a stored key into a fetchable URL, which is requested
            // through the app's own HttpUtil client.
            String url = CBGUserManagerImpl.getInstance().getCompletationImageUrl(keys.getString(i));
            try (okhttp3.Response response = HttpUtil.getClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                assertArrayEquals(parts.get(i).getFileName().getBytes(), response.body().bytes());
            }
        }
    }

    @Test
    public void theApiMapNamesTheServersUrlsAndIsReloadedForAnotherCommunity() {
        // Acting as this user makes the server load the API map for community Q001. The URL lookup
        // is polled because the map loads asynchronously.
        rule.asUser("13800000001");
        assertTrue(rule.server.others.apiMapLoads.contains("Q001"));
        waitFor(() -> CBGApiManager.getInstance().getFullUrlByResourceId("user_login").startsWith(rule.server.url()));
        assertEquals(rule.server.url() + "/iip-communityserver/user/login",
                CBGApiManager.getInstance().getFullUrlByResourceId("user_login"));

        // Reloading with another community code sends a new map request, which the server records.
        CBGApiManager.getInstance().reloadApiMap("Q002", CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
        waitFor(() -> rule.server.others.apiMapLoads.contains("Q002"));
    }
}
