/*
 * Lets the user pick the saved location used by the group-buy pages, either by searching for a
 * place by name or by taking a device location fix. Each edit of the search field starts a place
 * search in the chosen city. Results arrive in onGetPoiResult, are wrapped as PoiAddressInfoBean
 * and listed. Tapping one writes its converted coordinates, the chosen province, city and city
 * code into the static CommonConstants.MeituanLocation, posts a change event and closes. The city
 * is changed on another screen whose answer returns over the event bus, and the event-bus
 * registration and PoiSearch made in initView are released in onDestroy.
 */
package com.velrozo.ui.groupBuy.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.belrovio.config.CommonConstants;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.LocationManager;
import com.belrovio.util.Gcj2WgsUtils;
import com.belrovio.util.KeyboardUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.EditTextWithIcon;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.meituan.PoiAddressInfoBean;
import com.velrozo.manager.EventBusManager;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.groupBuy.MeituanUtils;
import com.velrozo.ui.groupBuy.adapter.PoiAddressListAdapter;
import com.velrozo.ui.groupBuy.citySelectView.MtCityBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 美团定位
 */

public class MeituanCheckLocationActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    @BindView(R.id.mytitlebar)
    TitleBar titleBar;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.et_search_address)
    EditTextWithIcon et_search_address;
    @BindView(R.id.poi_address_recyclerView)
    RecyclerView poi_address_recyclerView;

    PoiAddressListAdapter poiAdapter;

    PoiSearch poiSearch;

    /**
     * Working city selection, seeded from the saved location in initView and replaced by the
     * city-choose event; it scopes every search and is written back only when a list item is
     * tapped.
     */
    private String cityName;
    private String provinceName;
    private String cityCode;
    /**
     * Handed to the adapter when it is built; later search results reach the adapter through
     * setDataList instead.
     */
    List<PoiAddressInfoBean> poiAddressList = new ArrayList<>();

    /**
     * Last device fix from the locate button; latitude and longitude stay 0 until a result
     * arrives, which is what the save check on the location label tests.
     */
    double latitude, longitude;
    String province, city, address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meituan_check_location;
    }

    @Override
    protected void initView() {
        EventBusManager.getInstance().register(this);
        titleBar.setTitle("选择定位地址");
        titleBar.setFinishActivity(this);

        cityName = CommonConstants.MeituanLocation.city;
        provinceName = CommonConstants.MeituanLocation.province;
        cityCode = CommonConstants.MeituanLocation.cityId;

        if (TextUtils.isEmpty(cityName)) {
            tv_city.setText("请选择");
        } else {
            tv_city.setText(cityName);
        }
        tv_location.setText(CommonConstants.MeituanLocation.address);

        // Results of every searchInCity call come back to this activity's onGetPoiResult.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

    }

    @Override
    protected void initData() {
        et_search_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key hides the keyboard, and no search starts here because the
                // text watcher already searched on each edit; returning true consumes every
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mContext);
                }
                return true;
            }
        });

        et_search_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                // Every edit, including clearing the field to an empty keyword, sends a new
                // request for the first page of up to 20 results in the current cityName.
                PoiCitySearchOption citySearchOption = new PoiCitySearchOption()
                                .city(cityName)
                                .keyword(keyword)
                                .scope(2)
                                .pageNum(0)
                                .pageCapacity(20);
                poiSearch.searchInCity(citySearchOption);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        poi_address_recyclerView.setLayoutManager(layoutManager);
        poiAdapter = new PoiAddressListAdapter(mContext, poiAddressList);
        poi_address_recyclerView.setAdapter(poiAdapter);

        poiAdapter.setItemClickListener(new PoiAddressListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PoiAddressInfoBean poiAddressInfoBean) {

                // The item's coordinates go through two conversions: the GCJ-02 pair becomes the
                // saved latitude and longitude, and the WGS-84 pair becomes the gps fields.
                Gcj2WgsUtils.Gps gps = Gcj2WgsUtils.bd09ToGcj02(poiAddressInfoBean.getLat(), poiAddressInfoBean.getLon());

                Gcj2WgsUtils.Gps gpsHd = Gcj2WgsUtils.bd09ToGps84(poiAddressInfoBean.getLat(), poiAddressInfoBean.getLon());

                // Province, city and city id come from this screen's selected city rather than
                // from the tapped place, whose name becomes the saved address.
                CommonConstants.MeituanLocation.province = provinceName;
                CommonConstants.MeituanLocation.city = cityName;
                CommonConstants.MeituanLocation.address = poiAddressInfoBean.getName();
                CommonConstants.MeituanLocation.cityId = cityCode;
                CommonConstants.MeituanLocation.longitude = gps.getLongitude();
                CommonConstants.MeituanLocation.latitude = gps.getLatitude();
                CommonConstants.MeituanLocation.gpsLongitude = gpsHd.getLongitude();
                CommonConstants.MeituanLocation.gpsLatitude = gpsHd.getLatitude();
                // Other screens learn of the new location only through this event, and the static
                // fields are already set when it is posted.
                EventBusManager.getInstance().post(new EventBusBean("meituan_location_change"));
                finish();
            }
        });
    }

    /**
     * Handles only the city-choose event: its object is cast to MtCityBean, and the new province,
     * city and id then scope later searches and any saved list pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(Object event) {
        if (event instanceof EventBusBean) {
            EventBusBean eventBusBean = (EventBusBean) event;
            switch (eventBusBean.getType()) {
                case "event_city_choose":
                    MtCityBean choosedCity = (MtCityBean) eventBusBean.getObject();
                        provinceName = choosedCity.getPro_name();
                        cityName = choosedCity.getName();
                        cityCode = choosedCity.getId();
                        tv_city.setText(StringUtils.safeString(cityName));
                    break;
            }
        }
    }

    @OnClick({R.id.view_choose_city, R.id.tv_location, R.id.goto_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_choose_city:
                PageManager.goToMeituanCityChoose(mContext);
                break;
            case R.id.tv_location:
                // A fix is saved only when both coordinates are nonzero, so before the locate
                // button has returned a result the tap just posts the change event and closes with
                // the previous saved location.
                if(latitude != 0 && longitude != 0){
                    saveLocation(latitude, longitude, province, city, address);
                }
                EventBusManager.getInstance().post(new EventBusBean("meituan_location_change"));
                finish();
                break;
            case R.id.goto_location:
                // The placeholder stays until the callback shows a non-empty address.
                tv_location.setText("定位中...");
                long startTime = System.currentTimeMillis();
                LocationManager.getInstance().startLocation(mContext, new LocationManager.LocationListener() {
                    @Override
                    public void onLocationResult(double mlatitude, double mlongitude, String mprovince, String mcity, String maddress, String mdistrict) {
                        if (!TextUtils.isEmpty(maddress)) {
                            long endTime = System.currentTimeMillis();
                            // Example: a result at 300 ms is shown at about 900 ms, one at 1500 ms
                            // is shown at once.
                            if (endTime - startTime > 1000) {
                                tv_location.setText(maddress);
                            } else {
                                // shortly after starting, the address is shown with a small delay
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_location.setText(maddress);
                                    }
                                }, 600);
                            }
                        }
                        // The fix is stored even when the address is empty, so the label tap can
                        // still save these coordinates with an empty address.
                        latitude = mlatitude;
                        longitude = mlongitude;
                        province = mprovince;
                        city = mcity;
                        address = maddress;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Saves a device fix: the city id is looked up from the province and city names, and the
     * coordinates are stored as given, without the conversions used for list items; the gps fields
     * are left unchanged.
     */
    private void saveLocation(double latitude, double longitude, String province, String city, String address) {
        CommonConstants.MeituanLocation.province = province;
        CommonConstants.MeituanLocation.city = city;
        CommonConstants.MeituanLocation.cityId = MeituanUtils.findCityId(mContext, province, city);
        CommonConstants.MeituanLocation.address = address;

        CommonConstants.MeituanLocation.latitude = latitude;
        CommonConstants.MeituanLocation.longitude = longitude;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (et_search_address != null) {
            KeyboardUtils.hideSoftInput(et_search_address);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        // Releases the search instance created in initView.
        poiSearch.destroy();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // On a null or failed result the list is hidden and the adapter keeps its previous
        // entries.
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            poi_address_recyclerView.setVisibility(View.GONE);
            return;
        }

        List<PoiInfo> tempPoiList = poiResult.getAllPoi();
        if (tempPoiList == null) {
            tempPoiList = new ArrayList<>();
        }
        List<PoiAddressInfoBean> allPoiList = new ArrayList<>();
        // The keyword is read from the field now, not from the request that produced this result,
        // and is attached to every entry.
        String keyword = et_search_address.getText().toString().trim();
        for (int i = 0; i < tempPoiList.size(); i++) {
            PoiInfo poiInfo = tempPoiList.get(i);
            String address = poiInfo.address;
            String name = poiInfo.name;
            double lat = poiInfo.location.latitude;
            double lon = poiInfo.location.longitude;
            allPoiList.add(new PoiAddressInfoBean(keyword, name, address, lat, lon));
        }

        if (!TextUtils.isEmpty(keyword)) {
            // With a non-empty keyword a blank entry with empty texts and 0.0 coordinates is added
            // after the results, so 3 results give 4 items and even 0 results give 1.
            allPoiList.add(new PoiAddressInfoBean("", "", "", 0.0, 0.0));
        }

        poiAdapter.setDataList(allPoiList);

        // The list is hidden only when it has no entries, which cannot happen with a non-empty
        // keyword.
        poi_address_recyclerView.setVisibility(allPoiList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The detail and indoor callbacks are required by the listener interface and stay empty
     * because this screen only issues city searches.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }
}
