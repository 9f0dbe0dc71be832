package com.velrozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belrovio.BaseApplication;
import com.belrovio.manager.AppConfigManager;
import com.belrovio.util.BaseWebUrlHostUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void manifestApplicationStartsAndLoadsTheAppConfig() throws Exception {
        // The manifest's application class is created, and BaseApplication's instance is that same
        // object.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());

        ((MyApplication) RuntimeEnvironment.getApplication()).loadAppConfig();
        // Loading the config is asynchronous; the H5 path appears once the backend has answered.
        TestBackend.waitFor(() -> AppConfigManager.getInstance().getAppConfig().getH5_url_path() != null);
        final String[] url = new String[1];
        // With the config loaded the link is answered before the call returns, so url[0] can be
        // read right away.
        BaseWebUrlHostUtils.getOneKeyLinkUrl(RuntimeEnvironment.getApplication(), u -> url[0] = u);
        assertEquals("https://h5.velrozo.com/#/pages/tools/oneKeyLink", url[0]);
    }
}
