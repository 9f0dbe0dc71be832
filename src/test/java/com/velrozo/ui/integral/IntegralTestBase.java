package com.velrozo.ui.integral;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.manager.UserManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrozo.TestBackend;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

/**
 * The backend stand-in for the points mall tests, with the server's state read back as the
 * logged-in user and a few ways to find what a screen shows.
 */
abstract class IntegralTestBase {

    @Rule
    public TestBackend backend = new TestBackend();

    /** Asks the backend directly, as the logged-in user. */
    JsonObject call(String path, String... fields) throws Exception {
        // Fields go in as name/value pairs, so an odd count throws on the missing value. The token
        // of whoever is logged in is always sent first.
        FormBody.Builder form = new FormBody.Builder().add("token", UserManager.getInstance().getToken());
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The host comes from the "api.host" system property, and the path is appended to it as
        // given.
        Request request = new Request.Builder().url(System.getProperty("api.host") + path).post(form.build()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /**
     * This reads the points from the server's own user record, not from the user cached in the
     * app.
     */
    long score() throws Exception {
        return call("userInfo").getAsJsonObject("userinfo").get("score").getAsLong();
    }

    static Intent intent(Class<? extends Activity> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page);
    }

    /** The texts of the TextViews under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Lays the list out and answers its row showing the text. */
    static View row(RecyclerView list, String text) {
        // Rows exist only after measure and layout. The width is fixed at 1080, and the list may
        // grow to 20000 tall, so only rows within that height can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Answers null when no laid-out row shows the text.
        return null;
    }

    static View waitForRow(RecyclerView list, String text) throws Exception {
        // Each poll lays the list out again, so rows bound since the last try are seen.
        TestBackend.waitFor(() -> row(list, text) != null);
        View row = row(list, text);
        assertNotNull(text, row);
        return row;
    }
}
