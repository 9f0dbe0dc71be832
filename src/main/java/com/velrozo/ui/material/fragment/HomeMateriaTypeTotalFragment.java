/*
 * Shows one material category as a tab strip over a view pager, with one child
 * HomeMateriaTypelFragment page per tab. newInstance stores the category and two flags in the
 * argument Bundle. onCreate reads them back into fields, and the Android lifecycle runs it before
 * any view is created, so initView can build titles and pages from the category. onResume and
 * onPause report page start and end under PAGE_TAG. onPause also pauses GSY video playback, and
 * onDestroy releases all videos.
 */
package com.velrozo.ui.material.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.belrovio.base.BaseFragmentPagerAdapter3;
import com.belrovio.base.BasePageFragment;
import com.belrovio.widget.ShipViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velrozo.R;
import com.velrozo.entity.material.MaterialTypeEntity;
import com.velrozo.manager.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class HomeMateriaTypeTotalFragment extends BasePageFragment {

    /**
     * Argument Bundle keys; newInstance writes and onCreate reads each key, so both sides must use
     * the same constant.
     */
    private static final String KEY_PARAM_MODEL = "PARAM_MODEL";
    private static final String KEY_PARAM_FROM_ROBOT = "PARAM_FROM_ROBOT";
    private static final String KEY_CFG = "CFG";
    private static final String KEY_IS_REFRESH_TOTAL = "IS_REFRESH_TOTAL";
    /**
     * Name under which StatisticsManager records this page's start and end in onResume and
     * onPause.
     */
    private static final String PAGE_TAG = "HomeMateriaTypelFragment";
    @BindView(R.id.home_material_tab_type)
    SlidingTabLayout tabLayout;
    @BindView(R.id.home_material_viewPager)
    ShipViewPager myViewPager;
    /**
     * Restored from the arguments in onCreate; when no arguments were set it stays null and
     * initView builds nothing.
     */
    private MaterialTypeEntity.MaterialTypeInfo materialTypeInfo;
    private boolean fromRobot, isRefreshTotal;

    /**
     * Puts the category and both flags into the fragment arguments, which Android keeps when it
     * recreates the fragment, so onCreate can always restore them.
     */
    public static HomeMateriaTypeTotalFragment newInstance(MaterialTypeEntity.MaterialTypeInfo materialTypeInfo, boolean fromRobot, boolean isRefreshTotal) {
        HomeMateriaTypeTotalFragment fragment = new HomeMateriaTypeTotalFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAM_MODEL, materialTypeInfo);
        args.putBoolean(KEY_PARAM_FROM_ROBOT, fromRobot);
        args.putBoolean(KEY_IS_REFRESH_TOTAL, isRefreshTotal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_material_type_total;
    }

    @Override
    protected void initView(View view) {
        if (materialTypeInfo != null) {
            List<MaterialTypeEntity.MaterialTypeInfo2> tabTypeList = materialTypeInfo.getCategory();
            List<String> extras = new ArrayList<>();
            ArrayList<Fragment> fragList = new ArrayList<>();
            // When hasgoods is not 2, an extra leading 全部 tab is added, built from the parent
            // category's own hasgoods and id; when it is 2, only subcategories become tabs. For
            // example, three subcategories give four tabs when hasgoods is 1 and three when it is
            // 2.
            int hasgoods = materialTypeInfo.getHasgoods();
            String id = materialTypeInfo.getId();
            if (hasgoods != 2) {
                extras.add("全部");
                fragList.add(new HomeMateriaTypelFragment(hasgoods, id, fromRobot));
            }
            // Each subcategory adds one title and one page at the same position, so extras and
            // fragList stay the same length and title i names page i.
            for (int i = 0; i < tabTypeList.size(); i++) {
                MaterialTypeEntity.MaterialTypeInfo2 typeInfo = tabTypeList.get(i);
                extras.add(typeInfo.getName());
                fragList.add(new HomeMateriaTypelFragment(typeInfo.getHasgoods(), typeInfo.getId(), fromRobot));
            }
            String[] tab = extras.toArray(new String[extras.size()]);
            // With no parent tab and no subcategories there is nothing to show, so the pager and
            // tab strip are left unset.
            if (tab.length == 0) {
                return;
            }
            // Clears views left in the pager before the new adapter is attached.
            myViewPager.removeAllViewsInLayout();
            // 内容页
            myViewPager.setAdapter(new BaseFragmentPagerAdapter3(getChildFragmentManager(), fragList, tab));
            // The tabs are wired after the adapter is set, using the same title array the adapter
            // received.
            tabLayout.setViewPager(myViewPager, tab);
            tabLayout.setmTextSelectBold(true);
            // 缓存页
            myViewPager.setOffscreenPageLimit(1);
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInitData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.onPageStart(mContext, PAGE_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, PAGE_TAG);
        // Pausing here stops video when the page leaves the foreground; the players are released
        // only in onDestroy.
        GSYVideoManager.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns null when the key is absent, which leaves materialTypeInfo
            // null.
            materialTypeInfo = (MaterialTypeEntity.MaterialTypeInfo) getArguments().getSerializable(KEY_PARAM_MODEL);
            fromRobot = getArguments().getBoolean(KEY_PARAM_FROM_ROBOT);
            isRefreshTotal = getArguments().getBoolean(KEY_IS_REFRESH_TOTAL);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
