/*
 * A details screen that sets a fixed title on its title bar and lets the title bar close the
 * activity; it loads no data, so initData stays empty.
 */
package com.velrozo.ui.robot;

import butterknife.BindView;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.ui.BaseActivity;

public class CopyDetailsActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robot_copy_details;
    }

    @Override
    protected void initView() {
        mytitlebar.setTitle("文案详情");
        mytitlebar.setFinishActivity(this);
    }

    @Override
    protected void initData() {

    }
}
