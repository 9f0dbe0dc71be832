/*
 * Fills the shared tabbed screen with commodity categories. Each category from the classification
 * lookup becomes one JuhuasuanFragment built from its id, and the tab title is the category name.
 * Once the list arrives, the tabs are shown. Page visibility is reported to statistics under TAG.
 */
package com.velrozo.ui.activity.act;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrozo.R;
import com.velrozo.entity.classify.CommodityClassifyEntity;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.activity.fragment.JuhuasuanFragment;
import com.velrozo.util.CommodityClassifyUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/android/JuhuasuanPage")
public class JuhuasuanActivity extends BaseActActivity {
    private static final String TAG = "JuhuasuanActivity";

    @Override
    protected int getColorInt() {
        // Theme color for the screen background, parsed from a fixed hex string.
        return Color.parseColor("#8367FB");
    }

    @Override
    protected void initData() {
        CommodityClassifyUtils.getCommodityClassify(mContext,true,new CommodityClassifyUtils.OnCommodityClassifyResultListener() {
            @Override
            public void onResult(CommodityClassifyEntity entity) {
                List<CommodityClassifyEntity.BigCommodityInfo> list = entity.getList();
                // A missing list leaves the pager without tabs or fragments.
                if (list == null){
                    return;
                }

                ArrayList<Fragment> mFragments = new ArrayList<>();
                String[] mTitles = new String[list.size()];
                // Building fragments and titles in one loop keeps tab i bound to fragment i.
                for (int i = 0; i < list.size(); i++) {
                    CommodityClassifyEntity.BigCommodityInfo classifyInfo = list.get(i);
                    mFragments.add(JuhuasuanFragment.newInstance(classifyInfo.getId()));
                    mTitles[i] = classifyInfo.getName();
                }
                // Called from the result callback, so the tabs appear only after the categories
                // are available.
                showTab(mFragments, mTitles);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start call here and the page-end call in onPause bracket each visible period
        // under the same key.
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }

    @Override
    protected String getHeadTitle() {
        return "聚划算";
    }

    @Override
    protected int getTopBgDrawable() {
        return R.drawable.juhuasuan_banner;
    }

}
