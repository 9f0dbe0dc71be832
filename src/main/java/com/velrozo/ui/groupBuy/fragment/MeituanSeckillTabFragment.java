package com.velrozo.ui.groupBuy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.base.BasePageFragment;
import com.belrovio.config.CommonConstants;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrozo.R;
import com.velrozo.entity.meituan.SeckillTabListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.groupBuy.adapter.MeituanSeckillHorizontalAdapter;

/**
 * The deals of one seckill session near the location, three in a row, paged.
 */
@SuppressLint("ValidFragment")
public class MeituanSeckillTabFragment extends BasePageFragment {

    private static final int PLATFORM_ID = 2;
    private static final int SESSION_TYPE = 2;

    private String show_id;

    public MeituanSeckillTabFragment() {
    }

    public MeituanSeckillTabFragment(String show_id) {
        this.show_id = show_id;
        Bundle args = new Bundle();
        args.putString("show_id", show_id);
        setArguments(args);
    }

    /**
     * 系统以无参构造重建时从参数取回构造时的值
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            show_id = getArguments().getString("show_id");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.include_base_list;
    }

    @Override
    protected void initView(View view) {
        new RecyclerViewHelper<SeckillTabListEntity.ListBean>(view) {
            @Override
            protected RecyclerView.LayoutManager getLayoutManager() {
                return new GridLayoutManager(mContext, 3);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new MeituanSeckillHorizontalAdapter(mContext, dataList);
            }

            @Override
            protected void getData() {
                RequestManager.meituanGetSecKillList(PLATFORM_ID, CommonConstants.MeituanLocation.cityId, show_id, SESSION_TYPE,
                        CommonConstants.MeituanLocation.latitude, CommonConstants.MeituanLocation.longitude, getPageIndex(),
                        new SimpleHttpCallback<SeckillTabListEntity>(mContext) {
                            @Override
                            public void success(SeckillTabListEntity entity) {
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
