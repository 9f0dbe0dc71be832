package com.velrozo.ui.mine.activity;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.ui.BaseActivity;

/**
 * 带标题栏（id 为 mytitlebar）的页面基类，返回键关闭页面
 */
public abstract class BlackTitleBaseActivity extends BaseActivity {

    /**
     * Subclass layouts must include a TitleBar with id mytitlebar, or setTitle fails.
     */
    protected void initTitleBar(String title) {
        TitleBar titleBar = findViewById(R.id.mytitlebar);
        titleBar.setTitle(title);
        titleBar.setFinishActivity(this);
    }
}
