// Stand-in of the app's backend for local runs and tests: the user calls (SMS codes, logins,
// binding a phone, user info and settings). Users, the SMS codes issued and the tokens live in
// memory; seed users and settings come from stubs/data/users.json and user_cfg.json. When new
// phones register only by invitation, a first login answers need_invite_code with a key that,
// sent as the code with an invite code of an existing user, completes it.
package com.velrozo.backend;

import com.belrovio.model.net.callback.HttpResponseCode;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserHandlers {

    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final String TYPE_LOGIN = "mobilelogin";
    private static final String TYPE_BIND = "bindmobile";

    /**
     * A user: its info as the app reads it (UserEntity.UserInfo fields), its password, if set, and
     * the day it last did each thing that a daily points task counts ("search", "hot_list").
     */
    static class User {
        JsonObject userinfo;
        String password;
        final Map<String, LocalDate> lastDone = new HashMap<>();
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject defaults;
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastCodeByPhone = new HashMap<>();
    private final Map<String, String> inviteKeys = new HashMap<>();
    private boolean inviteRequired;

    UserHandlers(BackendServer server) {
        this.server = server;
        JsonObject seed = server.readData("users.json").getAsJsonObject();
        defaults = seed.getAsJsonObject("defaults");
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject info = element.getAsJsonObject().deepCopy();
            User user = new User();
            user.password = info.has("password") ? info.remove("password").getAsString() : null;
            user.userinfo = withDefaults(info);
            usersByMobile.put(info.get("mobile").getAsString(), user);
        }
        server.handle("getSmsCode", this::getSmsCode);
        server.handle("loginByPhone", this::loginByPhone);
        server.handle("loginByPwd", this::loginByPwd);
        server.handle("bindMobile", this::bindMobile);
        server.handle("wxLogin", request -> BackendServer.answer(HttpResponseCode.HTTP_SERVICE_UNAVAILABLE, "暂不支持微信登录，请使用手机号登录"));
        server.handle("mobilebindwx", request -> BackendServer.answer(HttpResponseCode.HTTP_SERVICE_UNAVAILABLE, "暂不支持绑定微信"));
        server.handle("userInfo", this::userInfo);
        server.handle("getUserCfg", this::getUserCfg);
    }

    /** The operator's switch: new phones register only with an invite code. */
    public void setInviteRequired(boolean inviteRequired) {
        this.inviteRequired = inviteRequired;
    }

    String lastSmsCode(String phone) {
        return lastCodeByPhone.get(phone);
    }

    /** The user of the request's token, or null when the token is missing or unknown. */
    User userOf(BackendServer.Request request) {
        return usersByToken.get(request.param("token"));
    }

    private JsonObject getSmsCode(BackendServer.Request request) {
        String mobile = request.param("mobile");
        String type = request.param("type");
        if (!mobile.matches(MOBILE)) {
            return fail("手机号格式不正确");
        }
        if (!TYPE_LOGIN.equals(type) && !TYPE_BIND.equals(type)) {
            return fail("未知的验证码类型：" + type);
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + mobile, code);
        lastCodeByPhone.put(mobile, code);
        // Unlike a real SMS service, this stub sends no message: the code is only printed here and
        // kept for lastSmsCode.
        System.out.println("[backend] SMS to " + mobile + " (" + type + "): your code is " + code);
        return BackendServer.ok("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7));
    }

    private JsonObject loginByPhone(BackendServer.Request request) {
        String mobile = request.param("mobile");
        String code = request.param("code");
        boolean byKey = mobile.equals(inviteKeys.get(code));
        if (!byKey && !takeCode(TYPE_LOGIN, mobile, code)) {
            return fail("验证码错误或已失效");
        }
        User user = usersByMobile.get(mobile);
        String inviteCode = request.param("invite_code");
        if (user == null && !inviteCode.isEmpty() && inviterOf(inviteCode) == null) {
            return fail("邀请码不存在");
        }
        if (user == null && inviteCode.isEmpty() && inviteRequired) {
            String key = newToken();
            inviteKeys.put(key, mobile);
            JsonObject json = BackendServer.ok("请填写邀请码");
            json.addProperty("need_invite_code", 1);
            json.addProperty("key", key);
            return json;
        }
        inviteKeys.remove(code);
        if (user == null) {
            user = new User();
            JsonObject info = new JsonObject();
            info.addProperty("mobile", mobile);
            info.addProperty("nickname", "用户" + mobile.substring(7));
            info.addProperty("invite_code", String.format(Locale.ROOT, "V%05d", usersByMobile.size() + 1));
            user.userinfo = withDefaults(info);
            usersByMobile.put(mobile, user);
        }
        return login(user);
    }

    private JsonObject loginByPwd(BackendServer.Request request) {
        User user = usersByMobile.get(request.param("mobile"));
        if (user == null) {
            return fail("该手机号尚未注册，请使用验证码登录");
        }
        if (user.password == null) {
            return fail("该账号未设置密码，请使用验证码登录");
        }
        if (!user.password.equals(request.param("password"))) {
            return fail("密码错误");
        }
        return login(user);
    }

    private JsonObject bindMobile(BackendServer.Request request) {
        User user = userOf(request);
        if (user == null) {
            return unauthorized();
        }
        String mobile = request.param("mobile");
        User owner = usersByMobile.get(mobile);
        if (owner != null && owner != user) {
            return fail("该手机号已绑定其他账号");
        }
        if (!takeCode(TYPE_BIND, mobile, request.param("code"))) {
            return fail("验证码错误或已失效");
        }
        usersByMobile.values().remove(user);
        user.userinfo.addProperty("mobile", mobile);
        usersByMobile.put(mobile, user);
        return BackendServer.ok("绑定成功");
    }

    private JsonObject userInfo(BackendServer.Request request) {
        User user = userOf(request);
        if (user == null) {
            return unauthorized();
        }
        JsonObject json = BackendServer.ok("");
        json.add("userinfo", user.userinfo.deepCopy());
        return json;
    }

    private JsonObject getUserCfg(BackendServer.Request request) {
        if (userOf(request) == null) {
            return unauthorized();
        }
        JsonObject json = BackendServer.ok("");
        for (Map.Entry<String, JsonElement> entry : server.readData("user_cfg.json").getAsJsonObject().entrySet()) {
            json.add(entry.getKey(), entry.getValue());
        }
        return json;
    }

    /** Whether the code was issued for this phone and purpose; a code serves once. */
    private boolean takeCode(String type, String mobile, String code) {
        String issued = smsCodes.get(type + ":" + mobile);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        smsCodes.remove(type + ":" + mobile);
        return true;
    }

    private User inviterOf(String inviteCode) {
        for (User user : usersByMobile.values()) {
            if (inviteCode.equalsIgnoreCase(user.userinfo.get("invite_code").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format(Locale.ROOT, "%02x", b));
        }
        return token.toString();
    }

    private JsonObject login(User user) {
        usersByToken.values().remove(user);
        String token = newToken();
        usersByToken.put(token, user);
        JsonObject json = BackendServer.ok("登录成功");
        json.addProperty("token", token);
        json.addProperty("need_invite_code", 0);
        json.addProperty("need_mobile_login", 0);
        json.add("userinfo", user.userinfo.deepCopy());
        return json;
    }

    private JsonObject withDefaults(JsonObject info) {
        JsonObject merged = defaults.deepCopy();
        for (Map.Entry<String, JsonElement> entry : info.entrySet()) {
            merged.add(entry.getKey(), entry.getValue());
        }
        return merged;
    }

    private static JsonObject fail(String message) {
        return BackendServer.answer(HttpResponseCode.BUSINESS_CODE_5001, message);
    }

    private static JsonObject unauthorized() {
        return BackendServer.answer(HttpResponseCode.HTTP_UNAUTHORIZED, "登录已失效，请重新登录");
    }
}
