/*
 * Shows a tabbed list of shop categories. It first makes sure a location is stored in the shared
 * CommonConstants.MeituanLocation fields, either reusing one already there or asking
 * LocationManager for a new one. It then calls loadShopTypes, which reads the category entity from
 * DataCacheUtils or, if the cache holds nothing, fetches it through RequestManager and caches it.
 * showTypeTabs turns that entity into one ElemaTypeFragment per category, attached to the
 * ViewPager and tab strip. The EmptyView covers the page until the tabs are built, or shows a
 * retry button when no location can be had.
 */
package com.velrozo.ui.groupBuy.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.BaseApplication;
import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.config.CommonConstants;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.LocationManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.DataCacheUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.meituan.ElemaTypeEntity;
import com.velrozo.manager.EventBusManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.groupBuy.MeituanUtils;
import com.velrozo.ui.groupBuy.fragment.ElemaTypeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 饿了么列表页面
 */
public class ElemaActivity extends BaseActivity {
    /**
     * Page name passed to StatisticsManager, so onResume and onPause report start and end under
     * the same key.
     */
    private static final String TAG = "ElemaActivity";

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ShipViewPager viewPager;
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;

    /**
     * Set only when the tabs were built from the cache, so a later network success does not build
     * the tabs a second time.
     */
    private boolean hasLoadedTypes = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elema;
    }

    @Override
    protected void initData() {

    }

    /**
     * A latitude and longitude that are both nonzero count as a stored location; if either is 0.0,
     * a new location is requested before any categories load.
     */
    @Override
    protected void initView() {
        setStatusBarStyle(1);
        // 判断位置信息缓存是否存在，存在则直接请求店铺分类
        if (CommonConstants.MeituanLocation.latitude != 0.0 && CommonConstants.MeituanLocation.longitude != 0.0) {
            // 有位置缓存信息


            // 请求店铺分类
            loadShopTypes();
        } else {
            // 没有位置信息,请求位置


            requestLocation();
        }
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // The callback has three outcomes. A fix with both coordinates nonzero is saved, broadcast
        // and followed by a category load. A failed fix falls back to an earlier stored location.
        // With no location at all, the loading view turns into an error with a retry that calls
        // this method again.
        LocationManager.getInstance().startLocation(mContext, new LocationManager.LocationListener() {
            @Override
            public void onLocationResult(double lat, double lng, String province, String city, String district, String street) {
                if (lng != 0.0 && lat != 0.0) {
                    // Saving comes before the event is posted, so listeners that read the shared
                    // fields on "meituan_location_change" see the new coordinates.
                    saveLocation(lng, lat, province, city, district);
                    // 并且通知Fragment更新位置信息
                    EventBusManager.getInstance().post(new EventBusBean("meituan_location_change"));


                    // 请求店铺分类
                    loadShopTypes();

                } else {
                    // The same nonzero test as initView, so a stale but valid location is still
                    // used when this attempt returns zeros.
                    if (CommonConstants.MeituanLocation.latitude != 0.0 && CommonConstants.MeituanLocation.longitude != 0.0) {
                        // 如果有上一次位置缓存，即使这次没成功获取，也用上一次的


                        // 请求店铺分类
                        loadShopTypes();
                    } else {
                        pageLoading.setErrorCode(6008, "获取不到位置,附近商家无法正常显示。请开启定位权限");
                        // Each retry may start another location request, and each successful one
                        // calls loadShopTypes again.
                        pageLoading.getOptionButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestLocation();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 在全局保存位置信息
     */
    private void saveLocation(double lng, double lat, String province, String city, String district) {
        //省
        CommonConstants.MeituanLocation.province = province;
        //市
        CommonConstants.MeituanLocation.city = city;
        //城市id
        CommonConstants.MeituanLocation.cityId = MeituanUtils.findCityId(mContext, province, city);
        //区，此处仅做保存
        CommonConstants.MeituanLocation.district = district;
        // These two fields are the ones initView and the failure branch test, so both must be
        // nonzero for the location to count as stored.
        CommonConstants.MeituanLocation.longitude = lng;
        CommonConstants.MeituanLocation.latitude = lat;
    }

    /**
     * Uses the cache first and returns right away when it has at least one entry, so no network
     * call is made then. Only the first cached entity is used. A null or empty cache falls through
     * to the request.
     */
    private void loadShopTypes() {
        //优先读取分类的缓存
        List<ElemaTypeEntity> typeCacheList = DataCacheUtils.readCache(BaseApplication.getInstance(), ElemaTypeEntity.class);
        if (typeCacheList != null && !typeCacheList.isEmpty()) {
            ElemaTypeEntity elemaTypeEntity = typeCacheList.get(0);
            showTypeTabs(elemaTypeEntity);
            hasLoadedTypes = true;
            return;
        }

        RequestManager.elemaShopType(new SimpleHttpCallback<ElemaTypeEntity>(mContext) {
            @Override
            public void success(ElemaTypeEntity elemaTypeEntity) {
                super.success(elemaTypeEntity);
                ArrayList<ElemaTypeEntity> cacheList=new ArrayList<>();
                cacheList.add(elemaTypeEntity);
                // The single response is wrapped in a one-element list because readCache returns a
                // list and the cache branch reads index 0.
                DataCacheUtils.saveCache(ElemaActivity.this.mContext,cacheList);

                // The cache branch returns before this request is made, so within one call this
                // check only guards against tabs already built by an earlier cache hit.
                if (!hasLoadedTypes) {
                    //缓存未显示过分类时才加载
                    showTypeTabs(elemaTypeEntity);
                }
            }

            @Override
            public void error(int code, String msg) {
                // Only delegates to the base callback, so the loading view stays as it was after a
                // failed request.
                super.error(code, msg);
            }
        });
    }

    /**
     * titles and fragments are parallel. With three category entries you get titles[0..2] and
     * three fragments in the same order, each built from that entry's material id and child list.
     * A null list returns early and leaves the loading view showing. An empty list gives zero tabs
     * but still hides it.
     */
    private void showTypeTabs(ElemaTypeEntity elemaTypeEntity) {
        List<ElemaTypeEntity.TypeListBean> typeListBeans = elemaTypeEntity.getList();
        if (typeListBeans == null) {
            return;
        }

        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[typeListBeans.size()];
        for (int i = 0; i < typeListBeans.size(); i++) {
            ElemaTypeEntity.TypeListBean typeListBean = typeListBeans.get(i);
            titles[i] = typeListBean.getName();
            fragments.add(new ElemaTypeFragment(typeListBean.getMaterial_id(),typeListBean.getChild_list()));
        }

        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the category count keeps every created page fragment alive. With
        // five categories, none of the five is torn down on swipe.
        viewPager.setOffscreenPageLimit(typeListBeans.size());
        // The tab strip gets the same titles array as the adapter, so tab index i matches page i.
        tabLayout.setViewPager(viewPager, titles);

        // Hidden only after the adapter and tabs are in place.
        pageLoading.setVisibility(View.GONE);
    }


    @OnClick(R.id.iv_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same TAG.
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }

}
