/*
 * Shows a paged points ledger in which entries are grouped under month header rows. Above the list
 * sits a header view with the user's score and a tag label that opens a filter popup.
 * requestScoreLog merges each page from RequestManager.scoreLog into the list. It builds
 * titleEntities from the month totals on a fresh load, puts each entry under its month header, and
 * also adds the entry to that month's stored list. titleEntities is state shared between paging
 * and toggleExtend, which rebuilds every visible row from those stored lists when a header row is
 * tapped. Picking a tag resets paging to page one and reloads, using the tag's position as the
 * request type.
 */
package com.velrozo.ui.integral;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.entity.UserEntity;
import com.belrovio.manager.UserManager;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.DateUtils;
import com.belrovio.util.MockDataUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.IntegralDetailEntity;
import com.velrozo.entity.IntegralDetailTitleEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.integral.adapter.IntegralDetailDataTableListAdapter;
import com.velrozo.ui.integral.adapter.IntegralDetailListAdapter;
import com.velrozo.ui.mine.adapter.IntegralDetailTagAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Assigned only when the helper asks for its adapter, and read by position later to find the
     * rows already shown.
     */
    private IntegralDetailListAdapter listAdapter;
    private RecyclerViewHelper<IntegralDetailEntity.ListBean> listHelper;
    /**
     * Built on the first tap of the tag label and reused on later taps.
     */
    private PopupWindow tagPopup;
    private TextView tagView;
    /**
     * Holds one entry per month whose score is nonzero, in response order. Each entry keeps the
     * date, the score, the isExtend flag and the entries loaded so far. When isExtend is true,
     * that month's entries are hidden.
     */
    List<IntegralDetailTitleEntity> titleEntities = new ArrayList<>();
    /**
     * Position of the chosen popup tag, 0 to 2, sent as the request type. It starts at 0, the
     * first tag.
     */
    private int selectedTag;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void initView() {
        mytitlebar.setFinishActivity(this);
        mytitlebar.setTitle("积分明细");

        // The helper runs refresh and load-more on refreshLayout and calls back for the header
        // view, the adapter, clicks and page data.
        listHelper = new RecyclerViewHelper<IntegralDetailEntity.ListBean>(refreshLayout) {
            @Override
            protected View getHeaderView() {
                View headerView = getViewByLayId(R.layout.item_head_integral_detail);
                bindHeaderView(headerView);
                return headerView;
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                listAdapter = new IntegralDetailListAdapter(dataList);
                return listAdapter;
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View v, int position) {
                super.onAdapterItemClick(adapter, v, position);
                IntegralDetailEntity.ListBean bean= (IntegralDetailEntity.ListBean) adapter.getItem(position);
                // Matches on year-month. When no month matches, it gives index 0.
                int index=findDateIndex(bean);
                boolean isExtend=titleEntities.get(index).isExtend();
                if(bean==null){
                    return;
                }
                // Only type-1 rows, the month headers built in this class, toggle. The flag is set
                // to the opposite of its current value.
                if(bean.getItemType()==1){
                    toggleExtend(position,!isExtend,titleEntities);
                }
            }

            @Override
            protected void getData() {
                // Asks for the helper's current page with the tag currently selected.
                requestScoreLog(getPageIndex(), selectedTag);
            }

        };
    }

    /**
     * Writes the cached user score into the header, or leaves it alone when no user info is
     * cached. Also sets up a horizontal list that PagerSnapHelper snaps one item at a time, and
     * makes the tag label open the popup.
     */
    private void bindHeaderView(View view) {
        TextView tvIntegralTotal = view.findViewById(R.id.tv_integral_total);
        UserEntity.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            tvIntegralTotal.setText(StringUtils.format(userInfo.getScore() + ""));
        }

        RecyclerView recyclerViewData = view.findViewById(R.id.recycler_view_data);
        recyclerViewData.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        final IntegralDetailDataTableListAdapter dataTableListAdapter = new IntegralDetailDataTableListAdapter(MockDataUtils.getMockList(2));
        recyclerViewData.setAdapter(dataTableListAdapter);

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerViewData);
        // Kept in a field because the popup anchors to it and writes the chosen tag text into it.
        tagView = view.findViewById(R.id.tv_tag);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTagPopup();
            }
        });
    }

    /**
     * 积分流水
     */
    private void requestScoreLog(final int page, int type) {
        // The response carries month totals (month_count), one page of entries (list) and a
        // has_more flag.
        RequestManager.scoreLog(page, type, new SimpleHttpCallback<IntegralDetailEntity>(mContext) {

            @Override
            public void success(IntegralDetailEntity entity) {
                super.success(entity);
                // The progress dialog shown when a tag is picked is closed here and also in error.
                IntegralDetailActivity.this.dismissProgressDialog();
                List<IntegralDetailEntity.MonthCountBean> monthCount = entity.getMonth_count();
                List<IntegralDetailEntity.ListBean> list = entity.getList();

                // A first-page load rebuilds the months. Later pages reuse the months built from
                // page one.
                if (page == 1) {
                    titleEntities.clear();
                }
                if (titleEntities.size() == 0) {
                    //填充title数据
                    for (IntegralDetailEntity.MonthCountBean bean : monthCount) {
                        IntegralDetailTitleEntity titleEntity = new IntegralDetailTitleEntity();
                        titleEntity.setDate(formatDate(bean.getDate()));
                        // Zero-score months get no header. findDateIndex maps entries from those
                        // months to index 0.
                        if (bean.getScore() != 0) {
                            titleEntity.setScore(bean.getScore());
                            titleEntities.add(titleEntity);
                        }
                    }
                }
                List<IntegralDetailEntity.ListBean> listFinal = new ArrayList<>();
                if (list != null && list.size() > 0 && titleEntities.size() > 0) {
                    // i starts at the month of the first entry on this page, and titleDate tracks
                    // the month currently open.
                    int i = findDateIndex(list.get(0));
                    String titleDate = titleEntities.get(i).getDate();
                    int count = 0;
                    if (page == 1) {
                        count = 0;
                    } else {
                        // count is the number of rows already shown. On page one it is 0.
                        count = listHelper.getDataSize();
                    }
                    if (count == 0) {
                        // A first page always opens with a header row of item type 1. It uses the
                        // score of month 0 and the time of the first entry.
                        listFinal.add(new IntegralDetailEntity.ListBean(titleEntities.get(0).getScore(), list.get(0).getCreatetime(), 1));
                    } else {
                        // On later pages, the last row shown is compared by year-month with the
                        // first new entry. A header is added only when the month changes across
                        // the page boundary.
                        IntegralDetailEntity.ListBean listBeanToday = listAdapter.getItem(count - 1);
                        if (listBeanToday != null &&
                                !TextUtils.equals(DateUtils.getYearMonth(listBeanToday.getCreatetime()),
                                        DateUtils.getYearMonth(list.get(0).getCreatetime()))) {
                            listFinal.add(new IntegralDetailEntity.ListBean(titleEntities.get(i).getScore(), list.get(0).getCreatetime(), 1));
                        }
                    }
                    // Each change of month moves i forward one step, capped at the last month, and
                    // inserts a header. Example: months [A, B] and entries a1, a2, b1 give the
                    // rows header A, a1, a2, header B, b1.
                    for (IntegralDetailEntity.ListBean bean : list) {
                        if (!TextUtils.equals(titleDate, DateUtils.getYearMonth(bean.getCreatetime()))) {
                            if ((i + 1) < titleEntities.size()) {
                                i += 1;
                            }
                            titleDate = titleEntities.get(i).getDate();
                            listFinal.add(new IntegralDetailEntity.ListBean(titleEntities.get(i).getScore(), bean.getCreatetime(), 1));
                        }
                        // Entries of a hidden month are not shown, but they are still stored in
                        // that month's list below so toggleExtend can show them later.
                        if (!titleEntities.get(i).isExtend()) {
                            listFinal.add(bean);
                        }
                        IntegralDetailTitleEntity entity1 = titleEntities.get(i);
                        List<IntegralDetailEntity.ListBean> listTemp = entity1.getList();
                        if (listTemp == null) {
                            listTemp = new ArrayList<>();
                        }
                        listTemp.add(bean);
                        entity1.setList(listTemp);
                        titleEntities.set(i, entity1);
                    }

                }

                listHelper.setHasMore(entity.getHas_more() == 1);
                // If a page yields no rows, for example because every entry is in a hidden month,
                // and has_more is 1, the next page is fetched at once instead of reporting an
                // empty page.
                if (listFinal.size() == 0 && entity.getHas_more() == 1) {

                    listHelper.loadMore();
                } else {
                    listHelper.onSuccess(listFinal);
                }
                // When the new rows make up all the data, the position goes to 0. Otherwise it
                // points just before them: 30 rows after adding 10 gives position 19.
                if (listHelper.getDataSize() == listFinal.size()) {
                    listHelper.setPosition(0);
                } else {
                    listHelper.setPosition(listHelper.getDataSize() - listFinal.size() - 1);
                }

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                IntegralDetailActivity.this.dismissProgressDialog();
                // The helper receives the failure so it can end its refresh or load-more state.
                listHelper.onError(code, msg);
            }
        });
    }

    /**
     * Returns "" for null or empty input. Input is returned unchanged when it has no "-", does not
     * split into exactly two parts, or already has a month longer than one character.
     */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (!time.contains("-")) {
            return time;
        }
        String[] times = time.split("-");
        if (times.length != 2) {
            return time;
        }
        String timeM = times[1];
        // Only a one-character month is zero-padded, so "Y-7" becomes "Y-07". A three-part value
        // such as "Y-M-D" comes back as it was.
        if (timeM.length() == 1) {
            timeM = "0" + times[1];
            return times[0] + "-" + timeM;
        }
        return time;
    }

    /**
     * Linear search by year-month. A miss also returns 0, so callers cannot tell a miss apart from
     * the first month.
     */
    private int findDateIndex(IntegralDetailEntity.ListBean bean) {
        for (int i = 0; i < titleEntities.size(); i++) {
            if (TextUtils.equals(titleEntities.get(i).getDate(), DateUtils.getYearMonth(bean.getCreatetime()))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Sets the flag on the tapped row's month, then rebuilds the whole list from titleEntities and
     * replaces the helper's data. Each month with loaded entries gets a header timed at its first
     * stored entry, followed by its entries unless the month is hidden. Months with no loaded
     * entries get no header.
     */
    public void toggleExtend(int position, boolean isExtend, List<IntegralDetailTitleEntity> titleEntities) {
        setTitleExtend(position, isExtend, titleEntities);
        List<IntegralDetailEntity.ListBean> listFinal = new ArrayList<>();
        for (IntegralDetailTitleEntity titleEntity : titleEntities) {
            List<IntegralDetailEntity.ListBean> list = titleEntity.getList();
            if (list != null && list.size() > 0) {
                listFinal.add(new IntegralDetailEntity.ListBean(titleEntity.getScore(), list.get(0).getCreatetime(), 1));
                if (!titleEntity.isExtend()) {
                    listFinal.addAll(list);
                }
            }
        }
        listHelper.setData(listFinal);
    }

    /**
     * Reads the row at position from listAdapter, so position must index the adapter's data.
     * Nothing changes if the row is null or no month matches it.
     */
    private void setTitleExtend(int position, boolean isExtend, List<IntegralDetailTitleEntity> titleEntities) {
        IntegralDetailEntity.ListBean listBean = listAdapter.getItem(position);
        if (listBean == null) {
            return;
        } else {
            String date = DateUtils.getYearMonth(listBean.getCreatetime());
            for (int i = 0; i < titleEntities.size(); i++) {
                IntegralDetailTitleEntity entity = titleEntities.get(i);
                if (TextUtils.equals(entity.getDate(), date)) {
                    entity.setExtend(isExtend);
                    titleEntities.set(i, entity);
                    break;
                }
            }
        }

    }

    private void toggleTagPopup() {
        List<String> tags = new ArrayList<>();
        tags.add("全部");
        tags.add("已获取");
        tags.add("已使用");
        // After the first build, a tap reuses the existing popup when it is not showing.
        if (tagPopup != null && !tagPopup.isShowing()) {
            showPopup();
            return;
        }
        tagPopup = new PopupWindow(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundResource(R.drawable.ic_pop_bg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        IntegralDetailTagAdapter adapter = new IntegralDetailTagAdapter(tags);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tag's position becomes the request type. Paging goes back to 1 and the
                // adapter gets the filter before the reload. The popup is dismissed whether or not
                // a tag was read.
                String tag = (String) adapter.getItem(position);
                if (tag != null) {
                    tagView.setText(tag);
                    selectedTag = position;
                    listHelper.setPageIndex(1);
                    listAdapter.setFilterType(selectedTag);
                    IntegralDetailActivity.this.showProgressDialog();
                    requestScoreLog(1, selectedTag);
                }
                tagPopup.dismiss();
            }
        });
        tagPopup.setContentView(recyclerView);
        // Together with setOutsideTouchable, setting a background lets a touch outside the popup
        // dismiss it.
        tagPopup.setBackgroundDrawable(new ColorDrawable());
        tagPopup.setFocusable(true);
        tagPopup.setTouchable(true);
        tagPopup.setOutsideTouchable(true);
        showPopup();
    }

    private void showPopup() {
        // Drops below tagView, shifted 5dp left and 10dp up.
        tagPopup.showAsDropDown(tagView, -CommonUtils.dp2px(mContext, 5.0F), -CommonUtils.dp2px(mContext, 10.0F), 0);
    }

    /**
     * Nothing loads here. Requests go through the helper's getData.
     */
    @Override
    protected void initData() {

    }

}
