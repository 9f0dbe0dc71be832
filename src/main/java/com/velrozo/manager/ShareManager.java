package com.velrozo.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belrovio.image.ImageLoader;
import com.belrovio.manager.ShareMedia;
import com.belrovio.util.ClipBoardUtil;
import com.belrovio.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrozo.R;
import com.velrozo.util.SimpleShareActionResultListener;

/**
 * 分享链接：微信好友/朋友圈发网页消息（图片作缩略图），QQ 与系统分享发送文字，复制为复制文字
 * 内容交给目标应用即算成功（微信不回传是否真正分享）
 */
public class ShareManager {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int THUMB_SIZE = 120;

    public static void share(Activity activity, ShareMedia media, String title, String text, String url, String image) {
        share(activity, media, title, text, url, image, null);
    }

    public static void share(Activity activity, ShareMedia media, String title, String text, String url, String image,
                             SimpleShareActionResultListener listener) {
        // Only non-empty parts go in, one per line. Title "A", empty text and url "u" give "A\nu".
        // The Weixin path does not use this and sends the fields separately.
        String content = join(title, text, url);
        switch (media) {
            case WEIXIN_FRIENDS:
            case WEIXIN_MOMENTS:
                // Both Weixin scenes share one path; only the timeline flag differs.
                shareToWeixin(activity, media == ShareMedia.WEIXIN_MOMENTS, title, text, url, image, listener);
                break;
            case QQ:
                sendText(activity, content, QQ_PACKAGE, listener);
                break;
            case SYSTEM_OS:
                sendText(activity, content, null, listener);
                break;
            case COPY_TEXT:
                ClipBoardUtil.copyText(activity, content, true);
                onSuccess(listener);
                break;
            // Unlisted media show a toast and never call the listener.
            default:
                ToastUtils.show(activity, "不支持该分享方式");
                break;
        }
    }

    private static void shareToWeixin(final Activity activity, final boolean moments, final String title, final String text,
                                      final String url, String image, final SimpleShareActionResultListener listener) {
        String appId = activity.getString(R.string.wx_app_id);
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        // Returns before any image load and without calling the listener.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(activity, "未安装微信");
            return;
        }
        if (TextUtils.isEmpty(image)) {
            sendToWeixin(activity, api, moments, title, text, url, null, listener);
            return;
        }
        // The ImageView is never shown; it only carries the load. A failed load still sends, just
        // without a 120x120 thumbnail.
        ImageLoader.loadImageWithListener(activity, new ImageView(activity), image, THUMB_SIZE, THUMB_SIZE, new ImageLoader.ImageLoadListener() {
            @Override
            public void onLoadComplete(ImageView imageView, String imgUrl, Bitmap loadedImage) {
                sendToWeixin(activity, api, moments, title, text, url, loadedImage, listener);
            }

            @Override
            public void onLoadFailed(ImageView imageView, String imgUrl) {
                sendToWeixin(activity, api, moments, title, text, url, null, listener);
            }
        });
    }

    private static void sendToWeixin(Activity activity, IWXAPI api, boolean moments, String title, String text, String url,
                                     Bitmap thumb, SimpleShareActionResultListener listener) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = text;
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction id distinct, unless two sends fall in the same
        // millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // True only means the request was handed to Weixin, and that is what counts as success
        // here.
        if (api.sendReq(req)) {
            onSuccess(listener);
        } else {
            ToastUtils.show(activity, "分享失败");
        }
    }

    /**
     * @param targetPackage 为空时由用户选择应用
     */
    private static void sendText(Activity activity, String content, String targetPackage, SimpleShareActionResultListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
        if (targetPackage != null) {
            intent.setPackage(targetPackage);
            // Only the fixed-package path is checked; the chooser always has a target. No listener
            // call when QQ is missing.
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                ToastUtils.show(activity, "未安装QQ");
                return;
            }
        } else {
            intent = Intent.createChooser(intent, "分享到");
        }
        activity.startActivity(intent);
        // Success is reported once the intent starts, not when the target app finishes.
        onSuccess(listener);
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                // The separator goes only between appended parts, so there is no leading or
                // trailing newline. All parts empty gives "".
                builder.append(builder.length() == 0 ? "" : "\n").append(part);
            }
        }
        return builder.toString();
    }

    private static void onSuccess(SimpleShareActionResultListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
