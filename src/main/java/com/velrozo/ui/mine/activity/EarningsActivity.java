package com.velrozo.ui.mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.R;
import com.velrozo.entity.mine.income.IncomeDetailEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.mine.adapter.EarningsGoodsDetailsAdapter;

/**
 * 收益报表：各平台的预估收益和订单数
 */
@Route(path = "/android/EarningsReportPage")
public class EarningsActivity extends PlainTitleActivity {

    /**
     * The request callbacks reach the helper through this field.
     */
    private RecyclerViewHelper<IncomeDetailEntity.IncomeBean> helper;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_list;
    }

    @Override
    protected String getDefaultTitle() {
        return "收益报表";
    }

    @Override
    protected void initData() {
        // Binds to the refreshLayout view in mine_activity_list.
        helper = new RecyclerViewHelper<IncomeDetailEntity.IncomeBean>(findViewById(R.id.refreshLayout)) {
            @Override
            protected BaseQuickAdapter getAdapter() {
                return new EarningsGoodsDetailsAdapter(dataList);
            }

            @Override
            protected void getData() {
                RequestManager.incomeDetail(new SimpleHttpCallback<IncomeDetailEntity>(mContext) {
                    @Override
                    public void success(IncomeDetailEntity entity) {
                        // The report comes in one response, so hasMore is cleared before the list
                        // is handed over, and no second page is expected.
                        helper.setHasMore(false);
                        helper.onSuccess(entity.getList());
                    }

                    @Override
                    public void error(int code, String msg) {
                        helper.onError(code, msg);
                    }
                });
            }
        };
    }
}
