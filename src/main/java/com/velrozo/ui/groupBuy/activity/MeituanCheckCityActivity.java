/*
 * Lets the user pick a city from an indexed list with a "hot" section, or by typing into a search
 * box. initView builds the full list from MeituanUtils, puts a header entry at index 0, and shares
 * that one list with the section decoration and CityListAdapter. initData wires the search field:
 * keyboard show and hide toggle the result list, and each text change filters cityList into
 * searchAdapter. The filter reads cityList, which is assigned in initView. Tapping a city posts
 * "event_city_choose" with the chosen bean and closes the page.
 */
package com.velrozo.ui.groupBuy.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.util.KeyboardUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.manager.EventBusManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.groupBuy.MeituanUtils;
import com.velrozo.ui.groupBuy.citySelectView.CityListAdapter;
import com.velrozo.ui.groupBuy.citySelectView.CitySearchListAdapter;
import com.velrozo.ui.groupBuy.citySelectView.MtCityBean;
import com.velrozo.ui.groupBuy.citySelectView.MtCityListBean;
import com.velrozo.ui.groupBuy.citySelectView.SectionItemDecoration;
import com.velrozo.ui.groupBuy.citySelectView.SideIndexBar;
import com.velrozo.util.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 美团修改位置
 */
public class MeituanCheckCityActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar titleBar;
    @BindView(R.id.et_search_city)
    EditText et_search_city;
    @BindView(R.id.mt_city_recyclerView)
    RecyclerView mt_city_recyclerView;
    @BindView(R.id.search_result_city_recyclerView)
    RecyclerView search_result_city_recyclerView;
    @BindView(R.id.mt_city_sideBar)
    SideIndexBar mt_city_sideBar;
    @BindView(R.id.tv_overlay)
    TextView mOverlayTextView;

    /**
     * Adapter for the search results, separate from the full indexed list.
     */
    CitySearchListAdapter searchAdapter;
    /**
     * Shared by the indexed list, the section decoration and the search filter; its index 0 is the
     * header entry added in initView.
     */
    List<MtCityBean> cityList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meituan_check_city;
    }

    @Override
    protected void initData() {
        // The cursor stays hidden until the keyboard opens; the keyboard listener toggles it.
        et_search_city.setCursorVisible(false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        search_result_city_recyclerView.setLayoutManager(linearLayoutManager1);
        // Starts with a null data list; results are pushed later through setDataList.
        searchAdapter = new CitySearchListAdapter(mContext, null);
        search_result_city_recyclerView.setAdapter(searchAdapter);

        et_search_city.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mContext);
                }
                // Returns true for every editor action, so all actions are consumed here, not only
                // search.
                return true;
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int keyboardHeight) {
                //键盘弹起
                et_search_city.setCursorVisible(true);
                search_result_city_recyclerView.setVisibility(View.VISIBLE);
            }

            // setText("") fires afterTextChanged, which sets a list holding one blank item. The
            // next line then replaces it with an empty list, so the two lines must stay in this
            // order.
            @Override
            public void keyBoardHide(int keyboardHeight) {
                //键盘收回
                et_search_city.setCursorVisible(false);
                et_search_city.setText("");
                searchAdapter.setDataList(new ArrayList<>());
                search_result_city_recyclerView.setVisibility(View.GONE);
            }
        });

        et_search_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A city matches when its name contains the trimmed query or its pinyin_all
                // contains the upper-cased query; "bj", for example, is checked as "BJ". Entries
                // with an empty name are skipped, which includes the header at index 0, since only
                // its pinyin is set. An empty query matches nothing.
                String searchStr = editable.toString().trim();
                List<MtCityBean> searchList = new ArrayList<>();
                if (!TextUtils.isEmpty(searchStr)) {
                    for (int i = 0; i < cityList.size(); i++) {
                        MtCityBean cityBean = cityList.get(i);
                        if (!TextUtils.isEmpty(cityBean.getName())) {
                            if (cityBean.getName().contains(searchStr) || cityBean.getPinyin_all().contains(searchStr.toUpperCase())) {
                                searchList.add(cityBean);
                            }
                        }
                    }
                }
                //末尾追加一个空的城市项
                searchList.add(new MtCityBean());
                // The result list always ends with the blank item, so even an empty query shows
                // one row.
                searchAdapter.setDataList(searchList);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null-checked because the field is assigned by view binding.
        if (et_search_city != null) {
            KeyboardUtils.hideSoftInput(et_search_city);
        }
    }

    @Override
    protected void initView() {
        titleBar.setTitle("城市选择");
        titleBar.setFinishActivity(this);

        MtCityListBean mtCityListBean = MeituanUtils.buildCityListBean(mContext, true);
        cityList = mtCityListBean.getAll_List();
        List<MtCityBean> mCitiesTopPositionData = mtCityListBean.getHot_List();
        MtCityBean hotCity = new MtCityBean();
        hotCity.setPinyin("热门");
        // Inserted at index 0 of the shared list, so the "热门" section comes first in both the
        // decoration and the adapter.
        cityList.add(0, hotCity);
        //新建一个Decoration，初始化要显示的悬停item的数据集cityList
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mt_city_recyclerView.setLayoutManager(linearLayoutManager);
        SectionItemDecoration sectionItemDecoration = new SectionItemDecoration(mContext, cityList);
        // The decoration reads the same list the adapter shows, so section headers line up with
        // adapter positions only while both share it.
        mt_city_recyclerView.addItemDecoration(sectionItemDecoration, 0);
        //新建一个适配器
        CityListAdapter cityListAdapter = new CityListAdapter(mContext, cityList, mCitiesTopPositionData);
        mt_city_recyclerView.setAdapter(cityListAdapter);
        cityListAdapter.bindLayoutManager(linearLayoutManager);
        // A touched letter on the side bar scrolls the list to that section; the overlay view
        // shows the letter.
        mt_city_sideBar.setOverlayTextView(mOverlayTextView)
                .setOnIndexChangedListener(new SideIndexBar.OnIndexTouchedChangedListener() {
                    @Override
                    public void onIndexChanged(String letter, int position) {
                        cityListAdapter.scrollToSection(letter);
                    }
                });

        cityListAdapter.setCityItemListener(new CityListAdapter.OnCityItemListener() {
            @Override
            public void onCityClick(MtCityBean cityBean) {

                // The chosen bean travels in the event, and the page closes straight after posting
                // it.
                EventBusManager.getInstance().post(new EventBusBean("event_city_choose", cityBean));

                finish();
            }
        });
    }
}
