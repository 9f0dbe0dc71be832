package com.velrozo.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.webview.widget.CommWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiLinkH5ActivityTest {

    @Test
    public void h5PageLoadsItsUrlUnderItsTitle() {
        // Started from the Application rather than an Activity, so the page must open without an
        // activity context.
        Application app = RuntimeEnvironment.getApplication();
        PageManager.openH5Page(app, "https://www.example.com/help", "帮助");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ApiLinkH5Activity activity = Robolectric.buildActivity(ApiLinkH5Activity.class, intent).setup().get();

        assertEquals("帮助", ((TitleBar) activity.findViewById(R.id.mytitlebar)).getTitleView().getText().toString());
        // CommWebView wraps the WebView, so the shadow is read from the view it returns.
        WebView webView = (WebView) ((CommWebView) activity.findViewById(R.id.webview)).getView();
        assertEquals("https://www.example.com/help", shadowOf(webView).getLastLoadedUrl());
    }
}
