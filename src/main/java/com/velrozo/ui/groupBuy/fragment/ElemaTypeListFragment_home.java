/*
 * Shows a short list of shops (page 1, three items) for one material_id, and fetches them only
 * once a usable location is known. initView checks coarse location permission. With the
 * permission, it starts a location fix. Without it, it requests data if non-zero coordinates are
 * already stored, or otherwise shows a no-permission view whose button retries location. A fix
 * with non-zero coordinates is written into the shared CommonConstants location, then a
 * location-change event is posted. onEventChange answers that event type by requesting data again.
 * EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.velrozo.ui.groupBuy.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belrovio.base.BasePageFragment;
import com.belrovio.config.CommonConstants;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.LocationManager;
import com.belrovio.manager.PermissionManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.EmptyView;
import com.velrozo.R;
import com.velrozo.entity.meituan.ElemaShopEntity;
import com.velrozo.manager.EventBusManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.groupBuy.MeituanUtils;
import com.velrozo.ui.groupBuy.adapter.ElemaListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElemaTypeListFragment_home extends BasePageFragment {

    private static final String INTENT_SOURCE_ID = "material_id";

    private String material_id;
    private List<ElemaShopEntity.ListBean> commodityList = new ArrayList<>();
    private ElemaListAdapter commodityAdapter;
    /**
     * Starts empty. Each successful response replaces it with its own request_id, which the next
     * request sends.
     */
    private String request_id = "";

    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;

    public static ElemaTypeListFragment_home newInstance(String sourceType) {
        ElemaTypeListFragment_home fragment = new ElemaTypeListFragment_home();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_SOURCE_ID, sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            material_id = getArguments().getString(INTENT_SOURCE_ID);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_elema_goods_list_home;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void lazyInitData() {

    }

    @Override
    protected void initView(View view) {

        commodityAdapter = new ElemaListAdapter(mContext, commodityList, true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler_commodity.setLayoutManager(manager);
        recycler_commodity.setAdapter(commodityAdapter);
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                requestDatas();
            }
        });

        showLoadingPage();

        // Only coarse location permission is checked.
        if (PermissionManager.getInstance(mContext).hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
            startLocation();
        } else {
            // A stored coordinate of exactly 0 counts as no location, so either axis being 0 shows
            // the no-permission view.
            if (CommonConstants.MeituanLocation.latitude == 0 || CommonConstants.MeituanLocation.longitude == 0) {//定位无权限
                showNoPermissionLayout();
            } else {//定位成功 只是权限没开
                requestDatas();
            }
        }

    }

    private void showNoPermissionLayout() {
        pageLoading.setErrorCode(6008, "获取不到位置,附近商家无法正常显示。请开启定位权限");
        // The option button restarts location. A fix with non-zero coordinates then leads to a
        // data request through the location-change event.
        pageLoading.getOptionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation();
            }
        });

    }

    private void startLocation() {
        LocationManager.getInstance().startLocation(mContext, new LocationManager.LocationListener() {
            @Override
            public void onLocationResult(double latitude, double longitude, String province, String city, String district, String street) {
                // A 0 on either coordinate counts as a failed fix, the same test initView applies
                // to the stored values.
                if (longitude != 0 && latitude != 0) {

                    getLocationInfo(longitude, latitude, province, city, district);
                    // Posted only after the shared location is updated, so a request triggered by
                    // this event reads the new coordinates.
                    EventBusManager.getInstance().post(new EventBusBean("meituan_location_change"));

                } else {
                    showNoPermissionLayout();
                }
            }
        });
    }

    /**
     * Writes static fields in CommonConstants. The city id is looked up from province and city,
     * and ElemaTypeListFragment's requests also read these coordinates.
     */
    private void getLocationInfo(double longitude, double latitude, String province, String city, String district) {
        CommonConstants.MeituanLocation.district = district;

        CommonConstants.MeituanLocation.province = province;
        CommonConstants.MeituanLocation.cityId = MeituanUtils.findCityId(mContext, province, city);
        CommonConstants.MeituanLocation.city = city;
        CommonConstants.MeituanLocation.longitude = longitude;
        CommonConstants.MeituanLocation.latitude = latitude;


    }

    private void requestDatas() {

        // Always requests page 1 with 3 items; this list has no paging.
        RequestManager.elemaShopList("", material_id, request_id, CommonConstants.MeituanLocation.longitude, CommonConstants.MeituanLocation.latitude, 1, 3, new SimpleHttpCallback<ElemaShopEntity>(mContext) {
            @Override
            public void success(ElemaShopEntity bean) {
                super.success(bean);
                // Stored before the list is checked, so an empty result still updates the id.
                request_id = bean.getRequest_id();

                hideLoadingPage();
                List<ElemaShopEntity.ListBean> list = bean.getList();
                if(list == null){
                    list = new ArrayList<>();
                }
                // A non-empty result replaces the adapter's data. An empty one shows the empty
                // view with code 6007 and leaves the current rows in place.
                if (list.size() > 0) {
                    commodityAdapter.setDataList(list);
                }else{
                    if(pageLoading !=null){
                        pageLoading.setErrorCode(6007,"");
                    }
                }

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // The null check covers a response that arrives after unbind has set pageLoading
                // to null.
                if(pageLoading !=null){
                    pageLoading.setErrorCode(code,msg);
                }

            }
        });

    }

    /**
     * Unlike the paged list, no skeleton is shown; the empty view is just hidden until a result or
     * an error sets it.
     */
    private void showLoadingPage() {
        pageLoading.setVisibility(View.GONE);
    }

    private void hideLoadingPage() {
        if (pageLoading != null) {
            pageLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. The location-change type triggers a new request with the
     * coordinates stored by getLocationInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(Object object) {

        if (object instanceof EventBusBean) {
            String type = ((EventBusBean) object).getType();
            switch (type) {
                case "meituan_location_change":
                    requestDatas();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a recreated view can register again
        // without EventBus throwing.
        EventBus.getDefault().unregister(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
