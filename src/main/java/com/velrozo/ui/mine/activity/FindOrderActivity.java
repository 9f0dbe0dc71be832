package com.velrozo.ui.mine.activity;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrozo.R;
import com.velrozo.ui.mine.fragment.OrderListFragment;

/**
 * 订单找回：按订单编号搜索自己的订单
 */
@Route(path = "/android/FindOrderPage")
public class FindOrderActivity extends PlainTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_find_order;
    }

    @Override
    protected String getDefaultTitle() {
        return "订单找回";
    }

    @Override
    protected void initData() {
        // The search button calls this same instance, so keep the reference to the fragment that
        // was committed here.
        final OrderListFragment orderList = OrderListFragment.newInstance(0);
        getSupportFragmentManager().beginTransaction().replace(R.id.mine_content, orderList).commit();
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is always empty; the order number is trimmed, and an empty
                // box is passed as an empty string.
                orderList.search("", ((EditText) findViewById(R.id.et_order_sn)).getText().toString().trim());
            }
        });
    }
}
