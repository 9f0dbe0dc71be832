package com.velrozo.ui.groupBuy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belrovio.config.CommonConstants;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.util.Gcj2WgsUtils;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.manager.EventBusManager;
import com.velrozo.ui.groupBuy.GroupBuyFixture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MeituanCheckLocationActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final List<String> events = new ArrayList<>();

    /**
     * Subscribes to every posted type, but records only the type string of EventBusBean posts.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof EventBusBean) {
            events.add(((EventBusBean) event).getType());
        }
    }

    /**
     * Clears the saved location before each test and caches the city list, so a test's city comes
     * only from its own setup.
     */
    @Before
    public void listen() throws Exception {
        GroupBuyFixture.forgetLocation();
        GroupBuyFixture.cacheCities();
        // The bus is a process-wide singleton, so the @After unregister keeps earlier test
        // instances from recording later events.
        EventBusManager.getInstance().register(this);
    }

    @After
    public void stopListening() {
        EventBusManager.getInstance().unregister(this);
    }

    @Test
    public void anAddressFoundInTheCityBecomesTheLocation() {
        // Set before the page is built: the page reads the saved city when it opens.
        CommonConstants.MeituanLocation.province = "北京市";
        CommonConstants.MeituanLocation.city = "北京市";
        CommonConstants.MeituanLocation.cityId = "1";
        MeituanCheckLocationActivity page = Robolectric.buildActivity(MeituanCheckLocationActivity.class).setup().get();
        assertEquals("北京市", page.tv_city.getText().toString());

        page.et_search_address.setText("王府井");
        // Runs the main-looper work the search posts, so the results reach the list.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.poi_address_recyclerView.getVisibility());
        // the place, then the blank closing row
        assertEquals(2, page.poiAdapter.getItemCount());
        View item = page.poi_address_recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王府井步行街", ((TextView) item.findViewById(R.id.tv_poi_name)).getText().toString());
        item.performClick();

        assertTrue(page.isFinishing());
        assertEquals("王府井步行街", CommonConstants.MeituanLocation.address);
        assertEquals("1", CommonConstants.MeituanLocation.cityId);
        // the place's map (BD-09) coordinates kept as GCJ-02
        Gcj2WgsUtils.Gps gcj = Gcj2WgsUtils.bd09ToGcj02(39.915, 116.417);
        assertEquals(gcj.getLatitude(), CommonConstants.MeituanLocation.latitude, 1e-9);
        assertEquals(gcj.getLongitude(), CommonConstants.MeituanLocation.longitude, 1e-9);
        // Exactly one change event since registration: choosing the place posts it once.
        assertEquals("[meituan_location_change]", events.toString());
    }

    @Test
    public void relocatingNamesTheDevicePlaceAndTappingItKeepsItWithItsCity() {
        // The device fix must exist before the page is built and before relocating.
        GroupBuyFixture.deviceAt(31.2396, 121.4904);
        MeituanCheckLocationActivity page = Robolectric.buildActivity(MeituanCheckLocationActivity.class).setup().get();
        page.findViewById(R.id.goto_location).performClick();
        // Shown at once on the click, before any fix arrives.
        assertEquals("定位中...", page.tv_location.getText().toString());
        ShadowLooper.idleMainLooper();
        // The first idle runs posted tasks; this one advances the looper clock 600 ms so delayed
        // work also runs.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("黄浦区", page.tv_location.getText().toString());

        page.tv_location.performClick();
        // lets the click guard of the bound views open again
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        assertEquals("上海市", CommonConstants.MeituanLocation.city);
        // The city id comes from the cached city list, matched by the located city.
        assertEquals("10", CommonConstants.MeituanLocation.cityId);
        // Within 1e-4 degrees of the fix passed to deviceAt.
        assertEquals(31.2396, CommonConstants.MeituanLocation.latitude, 1e-4);
        assertEquals(121.4904, CommonConstants.MeituanLocation.longitude, 1e-4);
        assertEquals("[meituan_location_change]", events.toString());
    }
}
