/*
 * Shows the user's personal shop. initData fetches the shop configuration once and keeps it in
 * shopData, and refreshShopViews renders its URL, HTML tips and title. Buttons copy the shop URL,
 * open the config page or share through a chosen ShareMedia. Sharing needs shopData with both a
 * WeChat id and a QR code; otherwise the user sees a toast and is sent to the config page. A
 * successful result for request code 100 that carries "INTENT_PERSONAL_ENTITY" replaces shopData
 * and redraws the views. The title bar turns white once the page scrolls past 50 pixels.
 */
package com.velrozo.ui.mine.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.manager.ShareMedia;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ClipBoardUtil;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.velrozo.R;
import com.velrozo.entity.PersonalShopEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.ShareManager;
import com.velrozo.ui.BaseActivity;

public class PersonalShopActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.bar_title)
    TextView barTitle;

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    @BindView(R.id.tv_shop_url)
    TextView tvShopUrl;
    @BindView(R.id.tv_shop_tip)
    TextView tvShopTip;

    /**
     * Null until a load returns data or the config page hands one back. Null is read as "not
     * configured yet" by sharing and by the views.
     */
    PersonalShopEntity.DataBean shopData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_shop;
    }

    @Override
    protected void initView() {

        setStatusBarStyle(3);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The threshold is strict: scrollY 51 gives a white bar, and 50 or less keeps it
                // transparent.
                if (scrollY > 50) {
                    rlTitleBar.setBackgroundResource(R.color.white);
                } else {
                    rlTitleBar.setBackgroundResource(R.color.transparent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadShopConfig();
    }


    @OnClick({R.id.bar_back,R.id.tv_shop_config, R.id.tv_copy_url, R.id.ll_share_wx,                  R.id.ll_share_circle,                  R.id.ll_share_qq, R.id.ll_share_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bar_back:
                finish();
                break;
            case R.id.tv_shop_config://商城配置

                // shopData is passed even when it is still null.
                PageManager.openPersonalConfig(mContext, shopData);

                break;

            case R.id.tv_copy_url://复制商城地址


                // Copies only when data has loaded and the URL is non-empty, and does nothing
                // otherwise.
                if (shopData != null) {
                    String url = shopData.getShop_url();
                    if (!TextUtils.isEmpty(url)) {
                        ClipBoardUtil.copyText(mContext, url);
                    }
                }
                break;
            case R.id.ll_share_wx:
                shareWith(ShareMedia.WEIXIN_FRIENDS);
                break;

            case R.id.ll_share_circle:
                shareWith(ShareMedia.WEIXIN_MOMENTS);
                break;

            case R.id.ll_share_qq:
                shareWith(ShareMedia.QQ);
                break;

            case R.id.ll_share_other:
                shareWith(ShareMedia.SYSTEM_OS);
                break;
        }
    }

    private void shareWith(ShareMedia shareMedia) {

        // Both guards return early, so sharing never reaches getShare_info without a WeChat id and
        // a QR code.
        if (shopData == null) {
                ToastUtils.show(mContext, "请先配置信息");
                // The cast gives the null argument the DataBean parameter type.
                PageManager.openPersonalConfig(mContext, (PersonalShopEntity.DataBean) null);
                return;
        } else {
            if (TextUtils.isEmpty(shopData.getShop_wxid()) || TextUtils.isEmpty(shopData.getShop_qrcode())) {
                ToastUtils.show(mContext, "请先配置信息");
                PageManager.openPersonalConfig(mContext, shopData);
                return;
            }
        }

        // If the response has no share_info, the method ends without sharing and without any
        // message.
        PersonalShopEntity.DataBean.ShareInfoBean shareInfo = shopData.getShare_info();
        if (shareInfo != null) {
            // Title, content and image come from share_info, but the link is the shop URL itself.
            // Each value goes through safeString before it is passed on.
            ShareManager.share(this,shareMedia, StringUtils.safeString(shareInfo.getShare_title()),
                    StringUtils.safeString(shareInfo.getShare_content()),
                    StringUtils.safeString(shopData.getShop_url()),
                    StringUtils.safeString(shareInfo.getShare_image()));
        }
    }


    /**
     * 加载商城配置
     */
    private void loadShopConfig() {
        showProgressDialog();
        // Sends four empty strings, so this call only reads the current configuration.
        RequestManager.userShopCfg("", "", "", "", new SimpleHttpCallback<PersonalShopEntity>(mContext) {

            @Override
            public void success(PersonalShopEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                // A success response can still carry no data; the server's rsp_msg is then shown
                // as a toast.
                shopData = entity.getData();
                if (shopData == null) {
                    ToastUtils.show(PersonalShopActivity.this.mContext, entity.getRsp_msg());
                }
                // Runs even when data is null, so the title falls back to the default text.
                refreshShopViews();

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                CommonUtils.handleRequestError(PersonalShopActivity.this.mContext, code, msg, "");
                // Hides the progress dialog and redraws the views on failure too, so the screen
                // never stays blocked.
                dismissProgressDialog();
                refreshShopViews();
            }


        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 100 counts; any other result leaves shopData as it
        // is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:

                    if (data != null) {
                        // A missing extra sets shopData to null, and the views then show the
                        // default title.
                        shopData = (PersonalShopEntity.DataBean) data.getSerializableExtra("INTENT_PERSONAL_ENTITY");
                        refreshShopViews();
                    }
                    break;
            }
        }
    }


    /**
     * 刷新内容
     */
    private void refreshShopViews() {

        if (shopData != null) {
            tvShopUrl.setText(StringUtils.safeString(shopData.getShop_url()));
            // Tips are parsed as HTML, so markup from the server is rendered as styled text.
            tvShopTip.setText(Html.fromHtml(StringUtils.safeString(shopData.getShop_tips())));
            // An empty or null shop title falls back to the fixed default title.
            barTitle.setText(TextUtils.isEmpty(shopData.getShop_title()) ? "个人商城" : shopData.getShop_title());
        } else {
            barTitle.setText("个人商城");
        }

    }

}
