package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement server: accounts (data/users.json seeds them). Sign in / auto sign in (token), sign up and reset
 * password with a captcha (printed on the console), check an account, change password, avatar and nickname,
 * sign out, and user_login (the person record of the account in the request's community).
 */
public class Users {

    public static class Person {
        public String personId;
        public String personName;
        public String personType;
        public List<String> stringPermissions = new ArrayList<>();
    }

    public static class Account {
        public String account;
        public String password;
        public String nickname;
        public String faceId;
        public String defaultQuarter;
        /** community code -> the account's person there */
        public Map<String, Person> quarters = new LinkedHashMap<>();
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** account + ":" + type -> the last captcha sent */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final ReplacementServer server;
    private final Random random = new Random();

    Users(ReplacementServer server) {
        this.server = server;
        for (JsonElement e : ReplacementServer.data("users").getAsJsonArray("accounts")) {
            Account a = ReplacementServer.GSON.fromJson(e, Account.class);
            accounts.put(a.account, a);
        }
        String base = "/communityuser/user/";
        server.path(base + "signin", true, call -> {
            Account a = accounts.get(call.need("account"));
            if (a == null || !a.password.equals(call.need("password"))) {
                throw new ReplacementServer.Fail("账号或密码错误");
            }
            String token = UUID.randomUUID().toString();
            server.tokens.put(token, a.account);
            return login(a, token);
        });
        server.path(base + "autoSignin", true, call -> {
            String token = call.str("token");
            String account = token == null ? null : server.tokens.get(token);
            if (account == null || !account.equals(call.str("account"))) {
                throw new ReplacementServer.Fail("登录已过期，请重新登录");
            }
            return login(accounts.get(account), token);
        });
        server.path(base + "checkExist", true, call -> {
            boolean exists = accounts.containsKey(call.need("account"));
            return new ReplacementServer.Page(exists, 0, exists ? "该手机号已注册" : "该手机号未注册");
        });
        server.path(base + "captcha", true, call -> {
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(call.need("account") + ":" + call.need("type"), code);
            System.out.println("[SMS to " + call.str("account") + "] 验证码 " + code);
            return null;
        });
        server.path(base + "signup", true, call -> {
            String mobile = call.need("account");
            if (accounts.containsKey(mobile)) {
                throw new ReplacementServer.Fail("该手机号已注册");
            }
            checkCaptcha(mobile, "1", call.str("code"));
            Account a = new Account();
            a.account = mobile;
            a.password = call.need("password");
            a.nickname = mobile;
            accounts.put(mobile, a);
            return null;
        });
        server.path(base + "retrievePassword", true, call -> {
            Account a = accounts.get(call.need("account"));
            if (a == null) {
                throw new ReplacementServer.Fail("该手机号未注册");
            }
            checkCaptcha(a.account, "2", call.str("code"));
            a.password = call.need("password");
            return null;
        });
        server.path(base + "modifyPassword", false, call -> {
            Account a = accounts.get(call.account);
            if (!a.password.equals(call.str("password"))) {
                throw new ReplacementServer.Fail("原密码错误");
            }
            a.password = call.need("newPassword");
            return null;
        });
        server.path(base + "uploadFace", false, call -> {
            for (ReplacementServer.Part part : call.parts()) {
                if (part.fileName != null) {
                    String key = UUID.randomUUID().toString().replace("-", "") + "_" + part.fileName;
                    server.others.files.put(key, part.bytes);
                    Map<String, String> face = new LinkedHashMap<>();
                    face.put("id", key);
                    face.put("url", key);
                    return face;
                }
            }
            throw new ReplacementServer.Fail("没有上传文件");
        });
        server.path(base + "updateUserInfo", false, call -> {
            Account a = accounts.get(call.account);
            String faceId = call.need("faceId");
            if (!server.others.files.containsKey(faceId)) {
                throw new ReplacementServer.Fail("头像不存在");
            }
            a.faceId = faceId;
            if (call.str("nickName") != null) {
                a.nickname = call.str("nickName");
            }
            return login(a, null);
        });
        server.path(base + "signout", false, call -> {
            server.tokens.remove(call.header("aliyun-token"));
            return null;
        });
        server.api("user_login", call -> {
            Account a = accounts.get(call.need("account"));
            Person p = a == null ? null : a.quarters.get(quarterOf(call, a));
            if (p == null || p.personId == null || p.personId.isEmpty()) {
                throw new ReplacementServer.Fail(ReplacementServer.ERR_PARAM, "该账号在本小区没有人员信息");
            }
            Map<String, String> person = new LinkedHashMap<>();
            person.put("id", p.personId);
            person.put("name", p.personName);
            return person;
        });
    }

    private void checkCaptcha(String account, String type, String code) {
        String sent = captchas.get(account + ":" + type);
        if (sent == null || !sent.equals(code)) {
            throw new ReplacementServer.Fail("验证码错误");
        }
        captchas.remove(account + ":" + type);
    }

    /** a session for the account, as a sign-in on another device would open (for a test's or a try's setup) */
    public String issueToken(String account) {
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, account);
        return token;
    }

    /** the community a request is for: its Quarter-code header, else the account's default */
    public String quarterOf(ReplacementServer.Call call, Account a) {
        String q = call.quarter();
        return q == null || q.isEmpty() ? a.defaultQuarter : q;
    }

    /** the signed-in account of a call */
    public Account of(ReplacementServer.Call call) {
        return accounts.get(call.account);
    }

    /** LoginBean: token, account, profile, default community and the communities map */
    Map<String, Object> login(Account a, String token) {
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("token", token);
        login.put("account", a.account);
        login.put("nickname", a.nickname);
        login.put("faceId", a.faceId);
        login.put("faceUrl", a.faceId);
        Map<String, Object> quarterMap = new LinkedHashMap<>();
        for (String code : a.quarters.keySet()) {
            quarterMap.put(code, quarter(a, code));
        }
        login.put("defaultQuarter", a.defaultQuarter == null ? null : quarter(a, a.defaultQuarter));
        login.put("quarterMap", quarterMap);
        return login;
    }

    Map<String, Object> quarter(Account a, String code) {
        Person p = a.quarters.get(code);
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("quarterCode", code);
        q.put("quarterName", server.community.quarterName(code));
        q.put("personId", p == null ? null : p.personId);
        q.put("personName", p == null ? null : p.personName);
        q.put("personType", p == null ? null : p.personType);
        q.put("stringPermissions", p == null ? new ArrayList<>() : p.stringPermissions);
        return q;
    }
}
