package com.belrovio.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 页面会变化的 Fragment 适配器：notifyDataSetChanged 后按列表重建页面
 */
public class BaseFragmentPagerAdapter3 extends FragmentStatePagerAdapter {

    private List<? extends Fragment> fragments;
    private String[] titles;

    public BaseFragmentPagerAdapter3(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt from the list on each
        // notifyDataSetChanged, including pages that did not change.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing or too few titles give a null title instead of an index exception.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
