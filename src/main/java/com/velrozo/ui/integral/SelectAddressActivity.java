/*
 * Lets the user pick a three-level area by drilling through lists fetched from the server, and
 * returns the final choice. A horizontal tab row holds the item chosen at each level plus a
 * trailing placeholder tab. The vertical list shows the children of the current parent. Tapping a
 * non-final item trims the tabs back to that level, appends the item and a new placeholder, and
 * fetches the item's children through loadAreaList. Tapping a third-level item ends the screen
 * with that item as its result.
 */
package com.velrozo.ui.integral;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.AddressEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.integral.adapter.SelectAddressAdapter;
import com.velrozo.ui.integral.adapter.SelectAddressTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.tabList)
    RecyclerView tabList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list handed to the address adapter; setNewData replaces it whenever a fetch returns
     * items.
     */
    private List<AddressEntity.ListBean> addressList = new ArrayList<>();
    SelectAddressTabAdapter tabAdapter;
    SelectAddressAdapter addressAdapter;

    /**
     * True from the start of loadAreaList until its success or error callback runs. Only list taps
     * check it; tab taps do not.
     */
    boolean requesting;

    public static final String ADDRESS_ENTITY_KEY = "INTENT_ADDRESS_ENTITY";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        mytitlebar.setFinishActivity(this);
        mytitlebar.setTitle("选择收货地址");
        setupTabList();
        setupAddressList();
    }

    private void setupTabList() {
        tabList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        tabAdapter = new SelectAddressTabAdapter(new ArrayList<>());
        tabList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tabAdapter.setSelectedPosition(position);
                // The first tab lists top-level areas, which are requested with parent id 0.
                if (position == 0) {
                    loadAreaList(0);
                } else {
                    // Tab p lists the children of the item in tab p - 1, so that item's id is the
                    // parent to fetch. For example, tapping tab 2 fetches the children of tab 1's
                    // item.
                    AddressEntity.ListBean listBean = (AddressEntity.ListBean) adapter.getItem(position - 1);
                    if (listBean != null) {
                        int listBeanId = listBean.getId();
                        loadAreaList(listBeanId);
                    }
                }
            }
        });
        tabAdapter.addData(new AddressEntity.ListBean("请选择"));
    }

    private void setupAddressList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        addressAdapter = new SelectAddressAdapter(addressList);
        recyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (requesting) {
                    return;
                }
                AddressEntity.ListBean listBean = (AddressEntity.ListBean) adapter.getItem(position);
                if (listBean != null) {
                    int level = listBean.getLevel();
                    if (level == 3) {
                        //选到第三级，返回所选地址
                        if (getCallingActivity() == null) {
                            // With no calling activity, no screen receives the result, so the
                            // add-address page is opened directly with the chosen item. The result
                            // is still set below before finishing.
                            PageManager.openAddAddressPage(mContext, listBean);
                        }
                        Intent intent = new Intent();
                        intent.putExtra(ADDRESS_ENTITY_KEY, listBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        //继续加载子地址列表
                        // 包括当前选中，底部再新建个“请选择”
                        int count = tabAdapter.getItemCount();
                        // Removes tabs from the end down to index level - 1, leaving one tab for
                        // each level above this item. Example: tabs [province, city, placeholder]
                        // (count 3) and a level-2 item tapped. Indices 2 and 1 are removed,
                        // leaving [province]. The item and a placeholder are then appended, and
                        // tab 2 is selected.
                        for (int i = count - 1; i >= level - 1; i--) {
                            tabAdapter.remove(i);
                        }
                        tabAdapter.addData(listBean);
                        tabAdapter.addData(new AddressEntity.ListBean("请选择"));
                        // Index level is the new placeholder, since the tabs now hold exactly
                        // level items before it.
                        tabAdapter.setSelectedPosition(level);
                        loadAreaList(listBean.getId());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadAreaList(0);
    }

    /**
     * Fetches the children of parendId behind a progress dialog. Both callbacks dismiss the dialog
     * and clear requesting.
     */
    private void loadAreaList(int parendId) {
        requesting = true;
        showProgressDialog();
        RequestManager.getAreaList(parendId, new SimpleHttpCallback<AddressEntity>(mContext) {
            @Override
            public void success(AddressEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                requesting = false;
                // An empty or missing list keeps the previous items on screen instead of clearing
                // them.
                if (entity.getList() != null && entity.getList().size() > 0) {
                    addressAdapter.setNewData(entity.getList());
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
                requesting = false;
            }
        });
    }
}
