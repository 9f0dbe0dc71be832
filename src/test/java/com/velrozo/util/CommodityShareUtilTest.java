package com.velrozo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrovio.entity.CommodityInfoBean;
import com.velrozo.TestBackend;
import com.velrozo.entity.commodity.CommodityShareEntity;
import com.velrozo.ui.homePage.activity.CommodityDetailsActivityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommodityShareUtilTest {

    @Rule
    public TestBackend backend = new TestBackend();
    /**
     * One slot the listener can write from: the share entity on success, or the error text on
     * failure.
     */
    private final Object[] result = new Object[1];

    @Before
    public void setUp() throws Exception {
        backend.login("13800000001");
    }

    /**
     * A null goodsId shares the backend's goods under its own origin id. Any other id replaces it.
     */
    private Object share(int type, String goodsId) throws Exception {
        CommodityInfoBean item = CommodityDetailsActivityTest.goods(backend, type);
        new CommodityShareUtil(RuntimeEnvironment.getApplication(), type, goodsId == null ? item.getOrigin_id() : goodsId,
                item.getCoupon_id(), item.getCoupon_link(), item.getCustom(), item.getGoods_sign()).toShare(new CommodityShareUtil.OnShareListener() {
            @Override
            public void onSuccess(CommodityShareEntity shareEntity) {
                result[0] = shareEntity;
            }

            @Override
            public void onFail(String errMsg) {
                result[0] = errMsg;
            }
        });
        // The listener may answer asynchronously, so waiting stops at the first answer of either
        // kind.
        TestBackend.waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void tmallSharesWithTheTaobaoTextAndPassword() throws Exception {
        CommodityShareEntity entity = (CommodityShareEntity) share(2, null);

        assertEquals("复制口令，打开淘宝领券下单", entity.getShare_diy());
        assertTrue(entity.getTbk_pwd().matches("￥\\w+￥"));
        assertTrue(entity.getShortUrl().startsWith("https://s.example.com/tb/"));
    }

    @Test
    public void douyinSharesItsPasswordWithoutALink() throws Exception {
        CommodityShareEntity entity = (CommodityShareEntity) share(25, null);

        assertTrue(entity.getTbk_pwd(), entity.getTbk_pwd().endsWith(":/ 复制打开抖音，看看【每日坚果 30 包】"));
        assertNull(entity.getShortUrl());
        assertEquals(2, entity.getPics().size());
    }

    @Test
    public void unknownGoodsFailsAsAPosterFailure() throws Exception {
        // A failure comes back as the message string, not as an entity.
        assertEquals("生成海报失败", share(4, "999"));
    }
}
