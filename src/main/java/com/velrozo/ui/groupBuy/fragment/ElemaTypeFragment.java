/*
 * Shows a tab strip over a ViewPager, with one ElemaTypeListFragment page for each type in the
 * given list; each page loads shops for that type's material_id and is titled with its name. The
 * type list comes in through the two-argument constructor, which stores it in the arguments
 * Bundle. onCreate reads it back, so the field holds the same value after the system recreates the
 * fragment. initData then builds the child pages and their titles in matching order and attaches
 * them to the pager and the tab layout.
 */
package com.velrozo.ui.groupBuy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.base.BasePageFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.meituan.ElemaTypeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are set through the two-argument constructor and kept in the arguments, so an instance
 * recreated by the system via the no-arg constructor gets them back.
 */
@SuppressLint("ValidFragment")
public class ElemaTypeFragment extends BasePageFragment {

    private String material_id;
    /**
     * Type entries in tab order; index i here becomes page i and tab i.
     */
    private List<ElemaTypeEntity.TypeListBean.TypeBean> list;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public ElemaTypeFragment(){

    }

    public ElemaTypeFragment(String material_id,  List<ElemaTypeEntity.TypeListBean.TypeBean> list) {
        this.material_id = material_id;
        this.list = list;
        Bundle args = new Bundle();
        args.putString("material_id", material_id);
        // The cast throws ClassCastException if the list passed in is of a type that does not
        // implement Serializable; ArrayList does implement it.
        args.putSerializable("list", (Serializable) list);
        setArguments(args);
    }

    /**
     * 系统以无参构造重建时从参数取回构造时的值
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            material_id = getArguments().getString("material_id");
            list = (List<ElemaTypeEntity.TypeListBean.TypeBean>) getArguments().getSerializable("list");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_elema_list;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        // With a null list (for example, when no arguments were set), the pager ends up empty with
        // no tabs instead of failing on list.size().
        if (list == null) {
            list = new ArrayList<>();
        }
        // Titles and pages are filled at the same index, so tab i labels page i.
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ElemaTypeEntity.TypeListBean.TypeBean bean = list.get(i);
            fragments.add(ElemaTypeListFragment.newInstance(bean.getMaterial_id()));
            strings[i] = bean.getName();
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, strings);
        viewPager.setAdapter(adapter);
        // The same titles array goes to the tab layout, so the tab labels match the titles given
        // to the adapter.
        tabLayout.setViewPager(viewPager, strings);
    }

    @Override
    protected void lazyInitData() {

    }
}
