/*
 * Runs the college article search entry screen with two tag clouds: saved search history and
 * server-provided hot keywords. History is re-read from the local cache in onResume, so entries
 * saved while this screen was paused appear on return. Hot keywords are fetched once, when the
 * screen is created. Tapping a tag, or pressing search with a non-empty keyword, opens the result
 * screen for that keyword. showHistory expects historyBeans to be non-null; onResume and
 * clearHistory both replace a missing list with an empty one before calling it.
 */
package com.velrozo.ui.college.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.DataCacheUtils;
import com.belrovio.util.KeyboardUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.EditTextWithIcon;
import com.velrozo.R;
import com.velrozo.entity.college.CollegeHotSearchKeyEntity;
import com.velrozo.entity.college.CollegeSearchHistoryBean;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CollegeSearchActivity extends BaseActivity {

    private static final String TAG = "CollegeSearchActivity";

    @BindView(R.id.search_et)
    EditTextWithIcon search_et;

    @BindView(R.id.flowLayout1)
    TagFlowLayout flowLayout1;

    @BindView(R.id.flowLayout2)
    TagFlowLayout flowLayout2;

    @BindView(R.id.ll_hot_search_layout)
    View ll_hot_search_layout;

    /**
     * Cached history records. This stays null until the first onResume, and showHistory iterates
     * it directly.
     */
    List<CollegeSearchHistoryBean> historyBeans;
    /**
     * Keys taken from historyBeans in the same order. The history tag adapter's positions index
     * straight into this list.
     */
    List<String> historyKeys;

    /**
     * Hot keywords in server order. Tag positions in the hot adapter index into this list.
     */
    List<String> hotKeys;

    TagAdapter<String> historyAdapter;
    TagAdapter<String> hotAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_search;
    }

    @Override
    protected void initView() {
        // Raises the soft keyboard on entry so the user can type a keyword at once.
        KeyboardUtils.showSoftInput(mContext);
    }

    @Override
    protected void initData() {
        // Hot keys load only here, not in onResume, so they are not refreshed when the user comes
        // back from the results.
        loadHotKeys();
    }

    @OnClick({R.id.search_back, R.id.search_search, R.id.iv_record_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back://返回
                this.finish();
                break;
            case R.id.search_search://搜索
                // Trimming makes whitespace-only input count as empty. For example, "  " becomes
                // "" and shows the toast instead of opening results.
                String key = search_et.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.show(mContext, "关键字不能为空~");
                } else {
                    PageManager.openCollegeSearchResult(mContext, key);
                }
                break;
            case R.id.iv_record_clean://清理搜索历史
                clearHistory();
                break;
        }
    }

    /**
     * 显示搜索历史
     */
    private void showHistory() {
        // Builds a new list on every call, so a cleared or reloaded history never mixes with keys
        // shown earlier.
        historyKeys = new ArrayList<>();
        for (int i = 0; i < historyBeans.size(); i++) {
            historyKeys.add(historyBeans.get(i).getKey());
        }

        // With no keys, the whole history cloud is hidden rather than shown as an empty area.
        if (historyKeys.size() > 0) {
            flowLayout1.setVisibility(View.VISIBLE);
            historyAdapter = new TagAdapter<String>(historyKeys) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflates without attaching so the flow layout can add the tag itself. The
                    // cast requires flowlayout_item's root to be a RelativeLayout.
                    RelativeLayout tvTag = (RelativeLayout) getLayoutInflater().inflate(R.layout.flowlayout_item,
                            flowLayout1, false);
                    TextView fl_item_tv = tvTag.findViewById(R.id.fl_item_tv);
                    fl_item_tv.setText(s);
                    return tvTag;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // The position matches historyKeys because the adapter was built from that
                    // same list.
                    PageManager.openCollegeSearchResult(mContext, historyKeys.get(position));
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                }
            };
            flowLayout1.setAdapter(historyAdapter);
        } else {
            flowLayout1.setVisibility(View.GONE);
        }
    }

    /**
     * 加载热门搜索
     */
    private void loadHotKeys() {
        // The request is asynchronous, so the views below are updated only when the callback runs.
        RequestManager.collegeHotKeyList(new SimpleHttpCallback<CollegeHotSearchKeyEntity>(mContext) {
            @Override
            public void success(CollegeHotSearchKeyEntity entity) {
                super.success(entity);
                List<CollegeHotSearchKeyEntity.CollegeHotKeyBean> list = entity.getList();
                // A missing list is treated like an empty one, which hides the hot section.
                if(list==null){
                    list=new ArrayList<>();
                }
                if (list.size() == 0) {
                    flowLayout2.setVisibility(View.GONE);
                    // Hides the outer block as well as the cloud, so no hot-search area remains on
                    // screen.
                    ll_hot_search_layout.setVisibility(View.GONE);
                } else {
                    ll_hot_search_layout.setVisibility(View.VISIBLE);
                    flowLayout2.setVisibility(View.VISIBLE);
                    hotKeys = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        hotKeys.add(list.get(i).getHot_keyword());
                    }

                    // Local adapter that holds the current hotKeys list; selecting a tag opens
                    // results for hotKeys at that position.
                    TagAdapter<String> hotAdapter = new TagAdapter<String>(hotKeys) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            RelativeLayout tvTag = (RelativeLayout) getLayoutInflater().inflate(R.layout.flowlayout_item,
                                    flowLayout2, false);
                            TextView fl_item_tv = tvTag.findViewById(R.id.fl_item_tv);
                            fl_item_tv.setText(s);
                            return tvTag;
                        }

                        @Override
                        public void onSelected(int position, View view) {
                            super.onSelected(position, view);
                            PageManager.openCollegeSearchResult(mContext, hotKeys.get(position));
                        }
                    };

                    flowLayout2.setAdapter(hotAdapter);
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }
        });
    }

    /**
     * 清理搜索历史
     */
    private void clearHistory() {
        // Deletes the persisted list first, then resets the in-memory list. This way showHistory
        // hides the cloud and a later onResume reads nothing back.
        DataCacheUtils.deleteList(mContext, CollegeSearchHistoryBean.class);
        historyBeans = new ArrayList<>();
        showHistory();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts under TAG here and ends in onPause, so the two calls always pair.
        StatisticsManager.onPageStart(mContext, TAG);
        // Re-read on every resume, so searches saved to the cache while away are shown.
        historyBeans = DataCacheUtils.readCache(mContext, CollegeSearchHistoryBean.class);
        if (historyBeans == null) {
            historyBeans = new ArrayList<>();
        }
        showHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }
}
