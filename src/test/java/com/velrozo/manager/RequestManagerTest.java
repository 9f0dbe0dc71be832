package com.velrozo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.belrovio.entity.UserEntity;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.HttpResponseCode;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.TestBackend;
import com.velrozo.backend.BackendServer;
import com.velrozo.entity.user.SmsCodeEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    private static final String PHONE = "13712345678";

    /** What a callback was answered: the entity, or the error code and message. */
    private static class Result<T> {
        T entity;
        Integer code;
        String msg;
    }

    @Rule
    public TestBackend backend = new TestBackend();

    private BackendServer server;

    @Before
    public void setUp() {
        server = backend.server();
    }

    @Test
    public void smsCodeThenLoginGivesUserWhoseTokenGoesWithUserInfo() throws Exception {
        Result<UserEntity> before = await(userInfo());
        // Without a logged-in user, user info is refused as unauthorized.
        assertEquals(HttpResponseCode.HTTP_UNAUTHORIZED, (int) before.code);

        assertNotNull(await(smsCode()).entity);
        Result<UserEntity> login = await(loginByPhone(server.lastSmsCode(PHONE)));
        assertEquals(PHONE, login.entity.getUserinfo().getMobile());
        assertFalse(login.entity.getToken().isEmpty());
        // Storing the user makes the next request carry its token.
        UserManager.getInstance().setUserEntity(login.entity);

        Result<UserEntity> info = await(userInfo());
        assertEquals(PHONE, info.entity.getUserinfo().getMobile());
    }

    @Test
    public void wrongCodeGivesErrorWithServerMessage() throws Exception {
        await(smsCode());
        // Picks a code that surely differs from the one the server sent.
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        Result<UserEntity> login = await(loginByPhone(wrong));
        // A wrong code gives business code 5001, with the server's message passed through
        // unchanged.
        assertEquals(HttpResponseCode.BUSINESS_CODE_5001, (int) login.code);
        assertEquals("验证码错误或已失效", login.msg);
    }

    @Test
    public void stoppedServerGivesNotConnected() throws Exception {
        // With the server stopped, the connection failure is reported as not connected, not as an
        // exception.
        server.stop();
        Result<SmsCodeEntity> sms = await(smsCode());
        assertEquals(HttpResponseCode.ERROR_NOT_CONNECTED, (int) sms.code);
    }

    private Result<SmsCodeEntity> smsCode() {
        final Result<SmsCodeEntity> result = new Result<>();
        RequestManager.getSmsCode(PHONE, "mobilelogin", new SimpleHttpCallback<SmsCodeEntity>(RuntimeEnvironment.getApplication()) {
            @Override
            public void success(SmsCodeEntity entity) {
                result.entity = entity;
            }

            @Override
            public void error(int code, String msg) {
                result.code = code;
                result.msg = msg;
            }
        });
        // Returns before the answer arrives; callers pass the result to await.
        return result;
    }

    private Result<UserEntity> loginByPhone(String code) {
        final Result<UserEntity> result = new Result<>();
        RequestManager.loginByPhone(PHONE, code, "", "", "", callback(result));
        return result;
    }

    private Result<UserEntity> userInfo() {
        final Result<UserEntity> result = new Result<>();
        RequestManager.userInfo(callback(result));
        return result;
    }

    private static SimpleHttpCallback<UserEntity> callback(final Result<UserEntity> result) {
        return new SimpleHttpCallback<UserEntity>(RuntimeEnvironment.getApplication()) {
            @Override
            public void success(UserEntity entity) {
                result.entity = entity;
            }

            @Override
            public void error(int code, String msg) {
                result.code = code;
                result.msg = msg;
            }
        };
    }

    /** Idles the main looper until the callback has been answered. */
    private static <T> Result<T> await(final Result<T> result) throws Exception {
        // A success with a null entity would never count as answered, so waitFor would fail after
        // 10 s.
        TestBackend.waitFor(() -> result.entity != null || result.code != null);
        return result;
    }
}
