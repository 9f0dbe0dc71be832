package com.velrozo.ui.material;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.model.net.callback.HttpResponseCode;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.material.MaterialTypeEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.material.fragment.HomeMateriaTypeTotalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材圈：每个素材分类一页，打开时选中第 index 个分类
 */
public class HomeMaterialFragment extends BasePageFragment {

    private static final String KEY_INDEX = "INDEX";
    private static final String KEY_FROM_ROBOT = "FROM_ROBOT";

    private SlidingTabLayout tabLayout;
    private ShipViewPager viewPager;
    private EmptyView emptyView;

    /**
     * index is the tab to select once the types load. It is clamped, so a value past the end
     * selects the last tab.
     */
    public static HomeMaterialFragment newInstance(int index, boolean fromRobot) {
        HomeMaterialFragment fragment = new HomeMaterialFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        args.putBoolean(KEY_FROM_ROBOT, fromRobot);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.home_fragment_material;
    }

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.home_material_tab);
        viewPager = view.findViewById(R.id.home_material_pager);
        emptyView = view.findViewById(R.id.home_material_empty);
        emptyView.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                loadTypes();
            }
        });
        // Types load as soon as the view exists; initData and lazyInitData do nothing here.
        loadTypes();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
    }

    private void loadTypes() {
        // Also called from the reload button after an error, so it always resets to the loading
        // state first.
        emptyView.onLoading();
        RequestManager.materialType(new SimpleHttpCallback<MaterialTypeEntity>(mContext) {
            @Override
            public void success(MaterialTypeEntity entity) {
                super.success(entity);
                showTypes(entity.getList());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (emptyView != null) {
                    emptyView.setErrorCode(code, msg);
                }
            }
        });
    }

    private void showTypes(List<MaterialTypeEntity.MaterialTypeInfo> types) {
        if (viewPager == null) {
            return;
        }
        if (types == null || types.isEmpty()) {
            // A missing or empty list keeps the empty view on screen with this code and no
            // message.
            emptyView.setErrorCode(HttpResponseCode.BUSINESS_CODE_5007, "");
            return;
        }
        emptyView.setVisibility(View.GONE);
        // Every category page gets the same fromRobot flag.
        boolean fromRobot = getArguments() != null && getArguments().getBoolean(KEY_FROM_ROBOT);
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[types.size()];
        // titles and fragments are filled in the same order, so tab i shows page i and the titles
        // match the page count.
        for (int i = 0; i < types.size(); i++) {
            titles[i] = StringUtils.safeString(types.get(i).getName());
            fragments.add(HomeMateriaTypeTotalFragment.newInstance(types.get(i), fromRobot, false));
        }
        // The adapter is set before the tab layout is linked, because the tabs are built from the
        // pager's pages.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager, titles);
        int index = getArguments() == null ? 0 : getArguments().getInt(KEY_INDEX);
        // Example: index 5 with 3 types selects tab 2, and -1 selects tab 0.
        tabLayout.setCurrentTab(Math.max(0, Math.min(index, titles.length - 1)));
    }
}
