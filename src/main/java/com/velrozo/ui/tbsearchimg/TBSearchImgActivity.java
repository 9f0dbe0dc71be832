package com.velrozo.ui.tbsearchimg;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.act.tbsearchimg.TBSearchImgUtil;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.BaseActivity;

/**
 * 淘宝搜图页：取搜图地址后在 H5 页打开
 */
@Route(path = "/android/TBSearchImgPage")
public class TBSearchImgActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_tb_search_img;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.mytitlebar);
        titleBar.setTitle("淘宝搜图");
        titleBar.setFinishActivity(this);
        findViewById(R.id.home_tb_search_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both outcomes dismiss this dialog, and any new callback path must too, or the
                // dialog stays up.
                showProgressDialog();
                TBSearchImgUtil.requestSearchUrl(mContext, new TBSearchImgUtil.OnTbSearchListener() {
                    @Override
                    public void onResult(int num, String searchUrl) {
                        dismissProgressDialog();
                        // Stored in the shared static field before the H5 page opens.
                        TBSearchImgUtil.pendingSearchUrl = searchUrl;
                        PageManager.openH5Page(mContext, searchUrl, "淘宝搜图");
                    }

                    @Override
                    public void onFailure() {
                        dismissProgressDialog();
                        ToastUtils.show(mContext, "暂时无法搜图，请稍后再试");
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
    }
}
