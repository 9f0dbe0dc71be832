package com.velrozo.ui.homePage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.belrovio.entity.SlideEyeEntity;
import com.belrovio.entity.common.RouteInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrozo.manager.PageManager;

import java.util.List;

/**
 * 切换多眼：每个分类一页，五列入口，点击按入口的路由打开
 */
public class CustomEyeViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<SlideEyeEntity.ListBean> list;

    /**
     * The list is kept by reference, so the pager only sees changes to it after
     * notifyDataSetChanged is called.
     */
    public CustomEyeViewPagerAdapter(Context context, List<SlideEyeEntity.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The returned key is the page view itself. destroyItem casts it back to a View and
        // isViewFromObject compares by identity, so both depend on that.
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new GridLayoutManager(context, 5));
        page.setNestedScrollingEnabled(false);
        CustomEyeItemGridAdapter_edit adapter = new CustomEyeItemGridAdapter_edit(list.get(position).getExtendsX());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position is the tapped item inside this page's grid and hides the page
                // position. Items are cast to RouteInfoBean.
                PageManager.openRoute(context, (RouteInfoBean) adapter.getItem(position));
            }
        });
        page.setAdapter(adapter);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
