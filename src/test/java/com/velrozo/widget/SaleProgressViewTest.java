package com.velrozo.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The flash sale's progress: the share sold, kept within 0 to 100, and "已抢光" once all is sold.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleProgressViewTest {

    @Test
    public void showsThePiecesAndShareSoldUntilAllIsSold() {
        SaleProgressView view = new SaleProgressView(RuntimeEnvironment.getApplication());
        view.setTotalAndCurrentCount(91, 45);
        assertEquals("已抢91件 45%", view.text());
        // A zero total with a negative count must give 0, not a division error or a negative
        // share.
        view.setTotalAndCurrentCount(0, -3);
        assertEquals(0, view.percent);
        // A share above 100 is held at 100, and the text switches to the sold-out form.
        view.setTotalAndCurrentCount(300, 130);
        assertEquals(100, view.percent);
        assertEquals("已抢光", view.text());
    }
}
