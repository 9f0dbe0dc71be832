package com.velrozo.ui.groupBuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velrozo.TestBackend;
import com.velrozo.ui.groupBuy.citySelectView.MtCityBean;
import com.velrozo.ui.groupBuy.citySelectView.MtCityListBean;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeituanUtilsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void cities() throws Exception {
        // Every lookup below reads the city cache.
        GroupBuyFixture.cacheCities();
    }

    @Test
    public void cityIdIsFoundByProvinceAndCityNamesWithOrWithoutSuffix() {
        // Names resolve with or without the 省/市 suffix. A city missing from the cache, or a
        // province with no cached cities, gives null.
        assertEquals("30", MeituanUtils.findCityId(app, "广东省", "深圳市"));
        assertEquals("1", MeituanUtils.findCityId(app, "北京市", "北京市"));
        assertEquals("10", MeituanUtils.findCityId(app, "上海", "上海"));
        assertNull(MeituanUtils.findCityId(app, "广东省", "东莞市"));
        assertNull(MeituanUtils.findCityId(app, "湖南省", "长沙市"));
    }

    @Test
    public void cityListIsSortedByPinyinAndHotCitiesCarryTheirIds() {
        MtCityListBean bean = MeituanUtils.buildCityListBean(app, false);
        List<MtCityBean> all = bean.getAll_List();
        // The cache holds ten cities.
        assertEquals(10, all.size());
        for (int i = 1; i < all.size(); i++) {
            // getPinyin is the first letter only, so order is checked on that letter, with ties
            // allowed.
            assertTrue(all.get(i - 1).getPinyin().compareTo(all.get(i).getPinyin()) <= 0);
        }
        assertEquals("BEIJING", all.get(0).getPinyin_all());
        assertEquals("B", all.get(0).getPinyin());
        // province order is kept within a letter
        assertEquals("宁波", all.get(4).getName());
        assertEquals("南京", all.get(5).getName());

        // Hot cities keep fixed positions; a missing city stays as a null slot, which is why index
        // 10 exists.
        MtCityBean guangzhou = bean.getHot_List().get(2);
        assertEquals("20", guangzhou.getId());
        assertEquals("3", guangzhou.getPro_id());
        // Xi'an, Tianjin and Zhengzhou are not among the cities: left empty
        assertNull(bean.getHot_List().get(7));
        assertNull(bean.getHot_List().get(10));
    }
}
