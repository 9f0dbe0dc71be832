package com.belrovio.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belrovio.widget.colorfulcircularview.ColorDataEntity;
import com.belrovio.widget.colorfulcircularview.ColorfulCircleView;
import com.belrovio.widget.colorfulcircularview.ColorfulCircularView;
import com.belrovio.widget.colorfulcircularview.ColorfulDesView;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartWidgetsTest {

    private Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void ringShowsEachShareFromTwelveOClock() {
        ColorfulCircularView ring = new ColorfulCircularView(RuntimeEnvironment.getApplication());
        ring.showData(Arrays.asList(new ColorDataEntity(Color.RED, 1, "a"), new ColorDataEntity(Color.BLUE, 3, "b")));
        Bitmap bitmap = draw(ring, 200, 200);
        assertEquals(Color.RED, bitmap.getPixel(167, 33));
        assertEquals(Color.BLUE, bitmap.getPixel(33, 167));
        assertEquals(Color.BLUE, bitmap.getPixel(167, 167));
        assertEquals(Color.WHITE, bitmap.getPixel(100, 100));
    }

    @Test
    public void circleFillsTheShorterSideWithTheDataColor() {
        ColorfulCircleView circle = new ColorfulCircleView(RuntimeEnvironment.getApplication());
        circle.showData(new ColorDataEntity(Color.GREEN, 1, "c"));
        Bitmap bitmap = draw(circle, 100, 60);
        assertEquals(Color.GREEN, bitmap.getPixel(30, 30));
        assertEquals(0, bitmap.getPixel(90, 30));
    }

    @Test
    public void tableRowsShowEachLabelWithItsValue() {
        ColorfulDesView table = new ColorfulDesView(RuntimeEnvironment.getApplication());
        table.setData(Arrays.asList(new ColorDataEntity(Color.RED, 20, "活跃度"), new ColorDataEntity(Color.BLUE, 10, "邀请粉丝")));
        LinearLayout row = (LinearLayout) table.getChildAt(1);
        assertEquals("邀请粉丝", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("10", ((TextView) row.getChildAt(1)).getText().toString());
    }

    @Test
    public void countDownShowsMinutesAndSecondsThenTheEndText() {
        TimeCountDownTextView view = new TimeCountDownTextView(RuntimeEnvironment.getApplication());
        view.start(65);
        ShadowLooper.idleMainLooper();
        assertEquals("01:05", view.getText().toString());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("00:55", view.getText().toString());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("待领取", view.getText().toString());

        view.start(30);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        view.cancel();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("00:25", view.getText().toString());
    }
}
