package com.velrozo.ui.groupBuy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrovio.base.BasePageFragment;
import com.belrovio.config.CommonConstants;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrozo.R;
import com.velrozo.entity.meituan.MeituanFilterInfoBean;
import com.velrozo.entity.meituan.MeituanGoodsListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.groupBuy.adapter.MeituanGoodsListAdapter;

/**
 * The group-buy shops of one category near the location, paged, under the filters the page hands
 * over; the page's own pull-down refreshes the header, so this list only loads more.
 */
@SuppressLint("ValidFragment")
public class MeituanTabFragment extends BasePageFragment {

    private static final int PLATFORM_ID = 2;

    private String cat0_id;
    private MeituanFilterInfoBean filter;
    private RecyclerViewHelper<MeituanGoodsListEntity.ListBean> helper;

    public MeituanTabFragment() {
    }

    public MeituanTabFragment(String cat0_id) {
        this.cat0_id = cat0_id;
        Bundle args = new Bundle();
        args.putString("cat0_id", cat0_id);
        setArguments(args);
    }

    /**
     * 系统以无参构造重建时从参数取回构造时的值
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cat0_id = getArguments().getString("cat0_id");
        }
    }

    /**
     * Reloads the list from page 1 with these filters.
     */
    public void gotoRefreshDatas(MeituanFilterInfoBean filter) {
        this.filter = filter;
        if (helper != null) {
            helper.loadPage(1);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.include_base_list;
    }

    @Override
    protected void initView(View view) {
        helper = new RecyclerViewHelper<MeituanGoodsListEntity.ListBean>(view) {
            @Override
            protected void afterInit() {
                mRefreshLayout.setEnableRefresh(false);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new MeituanGoodsListAdapter(mContext, dataList);
            }

            @Override
            protected void getData() {
                RequestManager.meituanGetTeamBuyingShopList(PLATFORM_ID, CommonConstants.MeituanLocation.cityId, cat0_id,
                        filter != null ? filter : MeituanFilterInfoBean.getIntance(), CommonConstants.MeituanLocation.latitude,
                        CommonConstants.MeituanLocation.longitude, getPageIndex(), new SimpleHttpCallback<MeituanGoodsListEntity>(mContext) {
                            @Override
                            public void success(MeituanGoodsListEntity entity) {
                                super.success(entity);
                                onSuccess(entity.getList());
                            }

                            @Override
                            public void error(int code, String msg) {
                                super.error(code, msg);
                                onError(code, msg);
                            }
                        });
            }
        };
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
    }
}
