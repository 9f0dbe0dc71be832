package com.velrozo.ui.mine.activity;

import butterknife.BindView;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.mine.fragment.WithDrawDetailsFragment;

/**
 * 提现明细
 */
public class DetailWithDrawActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_plain;
    }

    @Override
    protected void initView() {
        mytitlebar.setTitle("提现明细");
        mytitlebar.setFinishActivity(this);
    }

    @Override
    protected void initData() {
        // replace, not add, so any fragment already in mine_content is swapped out rather than
        // stacked. The layout must contain mine_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.mine_content, new WithDrawDetailsFragment()).commit();
    }
}
