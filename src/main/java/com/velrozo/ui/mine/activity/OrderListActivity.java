package com.velrozo.ui.mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrozo.R;
import com.velrozo.ui.mine.fragment.OrderListFragment;

/**
 * 我的订单：按状态分页签
 */
@Route(path = "/android/OrderListPage")
public class OrderListActivity extends PlainTitleActivity {

    @Override
    protected String getDefaultTitle() {
        return "我的订单";
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.mine_content, OrderListFragment.newInstance(0)).commit();
    }
}
