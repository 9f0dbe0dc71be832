package com.velrozo.ui.webview;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.velrozo.R;
import com.velrozo.entity.app.CheckBeianEntity;
import com.velrozo.manager.RequestManager;

/**
 * 淘宝渠道备案页：打开服务端给出的备案网页
 */
@Route(path = "/android/ShoppingCartPage")
public class AlibcBeianActivity extends ApiLinkH5Activity {

    @Override
    protected void initData() {
        // This title shows only when no "title" extra was given, because setPageTitle never
        // overrides that extra.
        setPageTitle(getString(R.string.commodity_beian_title));
        showProgressDialog();
        // The page loads only after the server returns the url, so nothing is shown while the
        // request runs.
        RequestManager.checkBeian(1, new SimpleHttpCallback<CheckBeianEntity>(mContext) {
            @Override
            public void success(CheckBeianEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                showPage(entity.getBeian_url());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
                CommonUtils.handleRequestError(mContext, code, msg, "");
                // With no url there is nothing to show, so the page closes after the error is
                // handled.
                finish();
            }
        });
    }
}
