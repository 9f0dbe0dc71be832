package com.velrozo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.widget.PopupWindow;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * A bare subclass with an empty view and data setup, so only BaseActivity's own behaviour
     * runs.
     */
    public static class PlainActivity extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * The same screen, opted out of the clipboard prompt through isShowClip.
     */
    public static class NoClipActivity extends PlainActivity {
        @Override
        protected boolean isShowClip() {
            return false;
        }
    }

    private void copy(String text) {
        ClipboardManager manager = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void copiedTextIsOfferedForSearchOnceWherePagesAllowIt() {
        copy("夏季连衣裙");
        // Text is on the clipboard here, yet a screen that opts out shows no popup.
        Robolectric.buildActivity(NoClipActivity.class).setup().get().onWindowFocusChanged(true);
        assertNull(latestPopup());

        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        activity.setPageFlag(false);
        // With the page flag off, gaining focus alone shows nothing; the popup only appears once
        // an anchor rectangle is set.
        activity.onWindowFocusChanged(true);
        assertNull(latestPopup());
        activity.setAnchorRect(new Rect(0, 800, 270, 900));
        PopupWindow popup = latestPopup();
        assertEquals("搜索：夏季连衣裙", ((TextView) popup.getContentView()).getText().toString());

        popup.dismiss();
        // The clipboard still holds the same text, but no new popup appears: the latest one is
        // still the dismissed one.
        activity.onWindowFocusChanged(true);
        assertEquals(popup, latestPopup());
        assertEquals(false, latestPopup().isShowing());
    }
}
