package com.velrozo.ui.homePage.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrovio.image.ImageLoader;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.CommodityShareInfoBean;
import com.velrozo.entity.commodity.CommodityShareEntity;
import com.velrozo.manager.ShareManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分享：分享图片和分享文案（商品、价格、文案、口令、链接），选择渠道后分享
 */
public class CommodityShareActivity extends BaseActivity {

    private CommodityShareEntity shareEntity;
    private String firstPic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_share;
    }

    @Override
    protected void initView() {
        // share_entity must be in the intent; everything below reads from it.
        shareEntity = (CommodityShareEntity) getIntent().getSerializableExtra("share_entity");
        String title = getIntent().getStringExtra("title");
        TitleBar titleBar = findViewById(R.id.mytitlebar);
        // An empty or missing title extra falls back to the default share title.
        titleBar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.commodity_share_title) : title);
        titleBar.setFinishActivity(this);

        List<String> pics = shareEntity.getPics() == null ? new ArrayList<>() : shareEntity.getPics();
        LinearLayout picsLayout = findViewById(R.id.ll_commodity_share_pics);
        // Each picture is a 120dp square with an 8dp gap on its right.
        int size = CommonUtils.dp2px(mContext, 120);
        for (String pic : pics) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = CommonUtils.dp2px(mContext, 8);
            picsLayout.addView(imageView, params);
            ImageLoader.loadImage(mContext, imageView, pic, R.drawable.ic_pic_default);
        }
        // The first picture is the image sent to the share channel; it is an empty string when
        // there are no pictures.
        firstPic = pics.isEmpty() ? "" : pics.get(0);

        CommodityShareInfoBean info = shareEntity.getCommodityInfoBean();
        String shareTitle = StringUtils.safeString(info.getTitle());
        String shareText = buildShareText(info);
        String url = StringUtils.safeString(shareEntity.getShortUrl());
        ((TextView) findViewById(R.id.tv_commodity_share_text)).setText(shareTitle + "\n" + shareText + (url.isEmpty() ? "" : "\n" + url));
        findViewById(R.id.tv_commodity_share_go).setOnClickListener(v -> {
            ShareDialog dialog = new ShareDialog(mContext, shareText);
            // The channel gets title, text, link and image separately.
            dialog.setShareMediaSelectListener(media -> ShareManager.share(this, media, shareTitle, shareText, url, firstPic));
            dialog.show();
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 价格、分享文案和口令；标题与链接由分享渠道另外带上
     */
    private String buildShareText(CommodityShareInfoBean info) {
        StringBuilder text = new StringBuilder(getString(R.string.commodity_share_origin_price, StringUtils.safeString(info.getOrigin_price())));
        // The final-price line appears only when the coupon parses above 0.
        if (StringUtils.toFloat(info.getCoupon_price(), 0F) > 0) {
            text.append("\n").append(getString(R.string.commodity_share_final_price, StringUtils.safeString(info.getFinal_price())));
        }
        if (!TextUtils.isEmpty(shareEntity.getShare_diy())) {
            text.append("\n").append(shareEntity.getShare_diy());
        }
        if (!TextUtils.isEmpty(shareEntity.getTbk_pwd())) {
            text.append("\n").append(getString(R.string.commodity_share_pwd, shareEntity.getTbk_pwd()));
        }
        return text.toString();
    }
}
