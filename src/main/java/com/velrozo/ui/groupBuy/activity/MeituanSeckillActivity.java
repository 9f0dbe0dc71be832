/*
 * Shows Meituan flash-sale sessions as swipeable tabs, one page per session, once a city id is
 * known. locateAndLoad either reuses the city id held in the static
 * CommonConstants.MeituanLocation fields or first runs a location lookup and stores the result
 * there through saveLocation. In both cases it then calls loadSessionTabs, which requests the
 * session list for that city and rebuilds the pager and tab strip from the response. The same path
 * runs from initView on first show, from the error view's reload action, and when a
 * "meituan_seckill_refresh" event arrives on the event bus. The bus registration made in initView
 * is removed in onDestroy.
 */
package com.velrozo.ui.groupBuy.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.config.CommonConstants;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.LocationManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.DateUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.TitleBar;
import com.flyco.tablayout.TimeSlidingTabLayout2;
import com.velrozo.R;
import com.velrozo.entity.meituan.SeckillTimeListEntity;
import com.velrozo.manager.EventBusManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.groupBuy.MeituanUtils;
import com.velrozo.ui.groupBuy.fragment.MeituanSeckillTabFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 美团限时秒杀场次列表
 */
@Route(path = "/android/MeituanSeckillPage")
public class MeituanSeckillActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar titleBar;
    @BindView(R.id.flash_sale_tab_type)
    TimeSlidingTabLayout2 tabType;
    @BindView(R.id.flash_sale_viewpager)
    ViewPager viewpager;
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    private static final int SESSION_TYPE = 2;//美团限时秒杀 2
    @Override
    protected void initView() {
        titleBar.setTitle("美团限时秒杀");
        titleBar.setFinishActivity(this);
        // Registering here means refresh events are only received after initView has run;
        // onDestroy removes the registration so the bus no longer keeps this activity.
        EventBusManager.getInstance().register(this);
        // The reload action repeats the whole locate-then-load path, so a retry after a failed fix
        // runs the location lookup again.
        pageLoading.setOnReloadListener(this::locateAndLoad);
        locateAndLoad();
    }

    /**
     * 获取定位
     */
    private void locateAndLoad() {
        // A null or empty city id means no location has been saved yet, so the device must be
        // located first; once one is saved, later calls go straight to the request.
        if (TextUtils.isEmpty(CommonConstants.MeituanLocation.cityId)) {
            LocationManager.getInstance().startLocation(mContext, new LocationManager.LocationListener() {
                @Override
                public void onLocationResult(double latitude, double longitude, String province, String city, String district, String street) {
                    // A fix of exactly 0,0 is treated as no location: nothing is saved and no tab
                    // request is made.
                    if (latitude != 0 || longitude != 0) {
                        saveLocation(latitude,longitude,province,city,district);
                        // The loading/error view is hidden only when the fix is usable, so the tab
                        // content underneath shows once it is loaded.
                        pageLoading.setVisibility(View.GONE);
                        loadSessionTabs();
                    } else {
                        pageLoading.setErrorCode(6008, "获取不到位置,附近商家无法正常显示。请开启定位权限");
                    }
                }
            });
        } else {
            loadSessionTabs();
        }
    }


    /**
     * Receives every event posted on the bus, on the main thread. It reacts only to an
     * EventBusBean whose type is the seckill refresh key; other events and types fall through and
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(Object event) {
        if (event instanceof EventBusBean) {
            EventBusBean eventBusBean = (EventBusBean) event;
            String type =eventBusBean.getType();
            switch (type){
                case "meituan_seckill_refresh":
                    //美团限时秒杀场次列表
                    locateAndLoad();
                    return;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }



    /**
     * 保存地址到本地
     */
    private void saveLocation(double latitude, double longitude, String province, String city, String district) {
        // These static fields outlive this activity, and the shop details screen reads the
        // latitude, longitude and city from them. The city id is looked up from the province and
        // city names; if that lookup gives an empty id, the next locateAndLoad will locate again.
        CommonConstants.MeituanLocation.province = province;
        CommonConstants.MeituanLocation.city = city;
        CommonConstants.MeituanLocation.cityId= MeituanUtils.findCityId(mContext,province,city);
        CommonConstants.MeituanLocation.district = district;
        CommonConstants.MeituanLocation.latitude = latitude;
        CommonConstants.MeituanLocation.longitude = longitude;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meituan_seckill;
    }


    /**
     * Requests the sessions for the saved city and, on success, rebuilds the pager from scratch;
     * on failure only the base callback's error handling runs.
     */
    private void loadSessionTabs() {
        //美团限时秒杀场次列表
        RequestManager.meituanGetSecKillSession(SESSION_TYPE, CommonConstants.MeituanLocation.cityId, new SimpleHttpCallback<SeckillTimeListEntity>(mContext) {
            @Override
            public void success(SeckillTimeListEntity seckillTimeListEntity) {
                super.success(seckillTimeListEntity);
                List<SeckillTimeListEntity.TimeBean> timeBeans = seckillTimeListEntity.getList();
                // A null list is treated as empty, which gives a pager with no pages and no tabs
                // instead of a crash.
                if (timeBeans == null) {
                    timeBeans = new ArrayList<>();
                }

                // These are three parallel lists: index i in each holds the tab title, the tab
                // state string and the page fragment for session i, in the order the server
                // returned.
                List<String> timeTab = new ArrayList<>();
                List<String> timeTabStateType = new ArrayList<>();
                ArrayList<Fragment> fragmentList = new ArrayList<>();
                for (int i = 0; i < timeBeans.size(); i++) {
                    SeckillTimeListEntity.TimeBean timeBean = timeBeans.get(i);
                    long startTime = timeBean.getStart_time_timestamp();
                    long endTime = timeBean.getEnd_time_timestamp();
                    //当前时间戳
                    long currentTime = System.currentTimeMillis() / 1000L;
                    String name;
                    String state;
                    // A session that has not started is titled with its formatted start time. One
                    // that started at or before now is titled as running, and its state carries
                    // its end timestamp as text; for example, an end of 1700003600 gives the state
                    // "1700003600".
                    if (startTime > currentTime) {
                        //开始时间大于当前时间 没开始
                        name=DateUtils.formatTime(startTime);
                        // If the start falls on the same formatted day as now, the soon-to-start
                        // label is used; any other day picks the other label.
                        if (DateUtils.formatDate(startTime).equals(DateUtils.formatDate(currentTime))){
                            state="即将开抢";
                        }else {
                            state="明日开抢";
                        }
                    } else {
                        state="";
                        state=state + endTime;
                        name="热抢中";

                    }

                    timeTab.add(name);
                    timeTabStateType.add(state);
                    // Each page receives the session's show id as a string.
                    fragmentList.add(new MeituanSeckillTabFragment("" + timeBean.getShow_id()));

                }

                String[] mTitles = timeTab.toArray(new String[timeTab.size()]);
                String[] mTabStates = timeTabStateType.toArray(new String[timeTabStateType.size()]);
                // Old page views are dropped from the layout before the new adapter is installed,
                // because a refresh builds a fresh adapter each time.
                viewpager.removeAllViewsInLayout();
                viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, mTitles));
                // Tabs are bound after the adapter so that titles and states line up with the
                // adapter's pages by index.
                tabType.setViewPager(viewpager, mTitles, mTabStates);

                // Keeps one page on each side of the current page alive while swiping.
                viewpager.setOffscreenPageLimit(1);
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);

            }

        });
    }

}
