/*
 * Shows the customer-service WeChat account taken from the user config. loadUserCfg fetches the
 * config, and the EmptyView either hides on success or shows an error state whose reload runs the
 * fetch again. The copy button puts the WeChat number on the clipboard, and a long press on the
 * card image downloads that image. Both actions read wechatNum and wechatBgImage, which stay null
 * until a fetch succeeds.
 */
package com.velrozo.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.image.ImageLoader;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ClipBoardUtil;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.comm.UserCfgEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.util.SharePicUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This route path lets the page be opened through ARouter by its path string as well as by its
 * class.
 */
@Route(path = "/android/ServiceWechatPage")
public class ServiceWechatActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar titleBar;
    @BindView(R.id.iv_wx_card)
    ImageView iv_wx_card;
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_save_pic_tips)
    View tv_save_pic_tips;

    private String wechatNum;
    private String wechatBgImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_wechat;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("客服微信");
        titleBar.setFinishActivity(this);

        // Reload repeats the same request, so a failed or empty config can be retried from the
        // error view.
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                loadUserCfg();
            }
        });

        loadUserCfg();
    }

    @Override
    protected void initData() {
        iv_wx_card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a card image URL the long press is consumed and does nothing; returning
                // true also stops the press from counting as a normal click.
                if(TextUtils.isEmpty(wechatBgImage)){
                    return true;
                }
                showProgressDialog();
                List<String> needDownUrls = new ArrayList<>();
                needDownUrls.add(wechatBgImage);
                // The single URL is passed as a list; the progress dialog is dismissed and the
                // toast shown in onSuccess.
                SharePicUtils.getInstance(mContext).downloadPics(needDownUrls, true, new SharePicUtils.PicDownSuccessListener() {
                    @Override
                    public void onSuccess(List<String> paths) {
                        dismissProgressDialog();
                        ToastUtils.show(mContext,"保存本地成功");
                    }

                    @Override
                    public void onStart(int imgCount) {

                    }
                });
                return true;
            }
        });
    }





    @OnClick({R.id.bt_copy_and_goto_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_copy_and_goto_wx:
                // wechatNum stays null until loadUserCfg has succeeded, so a tap before then, or
                // after an empty reply, only shows a toast.
                if(TextUtils.isEmpty(wechatNum)){
                    ToastUtils.show(mContext, "微信号不存在");
                    return;
                }
                ClipBoardUtil.copyText(mContext, wechatNum);
                ToastUtils.show(mContext, "复制成功");
                break;
        }
    }


    private void loadUserCfg() {
        RequestManager.getUserCfg(new SimpleHttpCallback<UserCfgEntity>(mContext) {
            @Override
            public void success(UserCfgEntity entity) {
                super.success(entity);
                // wechatNum is assigned before the check; an empty number is routed to this
                // callback's own error with code 5011 and an empty message, so the page shows its
                // error state.
                wechatNum = entity.getWechat_num();
                if(TextUtils.isEmpty(wechatNum)){
                    error(5011,"");
                }else{
                    pageLoading.setVisibility(View.GONE);
                    wechatBgImage = entity.getWechat_bg_image();
                    // The save-picture hint is shown only when there is an image URL to download
                    // on a long press.
                    tv_save_pic_tips.setVisibility(TextUtils.isEmpty(wechatBgImage) ? View.GONE : View.VISIBLE);
                    tv_wx.setText(wechatNum);
                    // The default card drawable is passed to the loader for use when the URL is
                    // empty or the image cannot be loaded.
                    ImageLoader.loadImage(mContext, iv_wx_card, wechatBgImage, R.drawable.ic_wx_card_default);
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // The code and message go to the EmptyView, which shows the error state with its
                // reload option.
                pageLoading.setErrorCode(code,msg);
            }
        });
    }
}
