package com.velrozo.ui.mine.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.widget.ShipViewPager;
import com.belrovio.widget.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.mine.fragment.MsgMineFragment;

import java.util.ArrayList;

/**
 * 消息中心：系统、个人、商品消息三个页签，extra "index" 为打开时的页签
 */
@Route(path = "/android/MsgPage")
public class MsgActivity extends BaseActivity {

    /**
     * One MsgMineFragment is created per title with its index, so this order fixes what each tab
     * shows.
     */
    private static final String[] TITLES = {"系统消息", "个人消息", "爆款推荐"};

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ShipViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView() {
        mytitlebar.setTitle("消息中心");
        mytitlebar.setFinishActivity(this);
    }

    @Override
    protected void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            fragments.add(MsgMineFragment.newInstance(i));
        }
        tabLayout.setViewPager(viewPager, TITLES, this, fragments);
        // The extra "index" picks the opening tab and defaults to 0. Valid values are 0 to
        // TITLES.length - 1.
        tabLayout.setCurrentTab(getIntent().getIntExtra("index", 0));
    }
}
