package com.velrozo;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrovio.entity.UserEntity;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.backend.BackendServer;
import com.velrozo.manager.RequestManager;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test rule: the backend stand-in on a free loopback port, the app pointed at it (api.host), nobody
 * logged in; stopped afterwards. Also re-enables ButterKnife's click debouncing, whose re-enabling task
 * an earlier test's looper reset may have dropped.
 */
public class TestBackend extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer();
        System.setProperty("api.host", "http://127.0.0.1:" + server.start(0) + "/");
        UserManager.getInstance().logout();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("api.host");
    }

    public BackendServer server() {
        return server;
    }

    /**
     * Logs the phone in as the login screen does (SMS code, then login by phone) and keeps the user.
     */
    public UserEntity login(String phone) throws Exception {
        final Object[] answer = new Object[1];
        RequestManager.getSmsCode(phone, "mobilelogin", new SimpleHttpCallback<UserEntity>(RuntimeEnvironment.getApplication()) {
            @Override
            public void success(UserEntity entity) {
                answer[0] = entity;
            }
        });
        waitFor(() -> answer[0] != null);
        answer[0] = null;
        RequestManager.loginByPhone(phone, server.lastSmsCode(phone), "", "", "", new SimpleHttpCallback<UserEntity>(RuntimeEnvironment.getApplication()) {
            @Override
            public void success(UserEntity entity) {
                answer[0] = entity;
            }
        });
        waitFor(() -> answer[0] != null);
        UserManager.getInstance().setUserEntity((UserEntity) answer[0]);
        return (UserEntity) answer[0];
    }

    /**
     * Idles the main looper until the condition holds (at most 10 s).
     */
    /**
     * The view of a fragment pager's page (found by the tag the pager adapter gives it), once it
     * has one.
     */
    public static View pagerPage(FragmentManager fragments, int pagerId, int index) throws Exception {
        String tag = "android:switcher:" + pagerId + ":" + index;
        waitFor(() -> fragments.findFragmentByTag(tag) != null && fragments.findFragmentByTag(tag).getView() != null);
        return fragments.findFragmentByTag(tag).getView();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }
}
