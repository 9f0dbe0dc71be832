package com.belrovio.manager;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.belrovio.R;
import com.belrovio.entity.ActivityListEntity;
import com.belrovio.entity.TaskEntity;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 通用弹窗：每次 getInstance 得到一个新实例，dismiss 关闭它最后展示的弹窗
 */
public class DialogManager {

    public interface OnClickListener {
        void onClickConfirm();

        void onClickCancel();
    }

    public interface OnSingleClickListener {
        void onClick();
    }

    /**
     * 时间段给出 "HH:mm" 的起止时间；间隔只给出 startTime（分钟数），endTime 为空
     */
    public interface OnTimePickerListener {
        void onTimePicked(String startTime, String endTime);
    }

    /**
     * type: 0 微信好友, 1 朋友圈
     */
    public interface OnSignListener {
        void onShareClick(int type);
    }

    public interface OnAdClickListener {
        void onAdClick(ActivityListEntity.ActivityInfo info);
    }

    /**
     * payType: 1 支付宝, 2 微信, 3 余额
     */
    public interface PayDialogListener {
        void onPayTypeSelected(int payType);
    }

    public interface CouponLinkDialogListener {
        void onDismiss();
    }

    private final Context context;
    private Dialog dialog;

    private DialogManager(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a separate instance. dismiss only reaches dialogs shown through the same
     * instance.
     */
    public static DialogManager getInstance(Context context) {
        return new DialogManager(context);
    }

    /**
     * Closes only the last dialog this instance showed; earlier ones stay open.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(Dialog d) {
        // Recorded before showing, so dismiss always targets the newest dialog.
        dialog = d;
        d.show();
    }

    private Dialog newDialog(int layoutId) {
        AppCompatDialog d = new AppCompatDialog(context, R.style.ManagerDialog);
        d.setContentView(layoutId);
        return d;
    }

    /**
     * 文字弹窗；按钮文字为空时不显示该按钮
     */
    private void showTextDialog(CharSequence title, CharSequence message, String cancelText, String confirmText,
                                DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onConfirm) {
        // Any button press also closes the dialog. A null listener just closes it.
        show(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, onCancel)
                .setPositiveButton(confirmText, onConfirm)
                .create());
    }

    public void showConfirmDialog(String title, String content, String cancelText, String confirmText, final OnClickListener listener) {
        // listener must not be null. Closing with back or a touch outside calls neither method,
        // since only the buttons call back.
        showTextDialog(title, content, cancelText, confirmText, (d, w) -> listener.onClickCancel(), (d, w) -> listener.onClickConfirm());
    }

    private void showConfirmDialog(int titleId, int contentId, int confirmId, OnClickListener listener) {
        showConfirmDialog(context.getString(titleId), context.getString(contentId), context.getString(R.string.dialog_cancel),
                context.getString(confirmId), listener);
    }

    public void showPushEnableDialog(OnClickListener listener) {
        showConfirmDialog(R.string.dialog_push_title, R.string.dialog_push_content, R.string.dialog_push_confirm, listener);
    }

    public void showLevelUpgradeSuccessDialog(OnClickListener listener) {
        showConfirmDialog(R.string.dialog_upgrade_success_title, R.string.dialog_upgrade_success_content, R.string.dialog_confirm, listener);
    }

    public void showLevelUpgradeFailureDialog(OnClickListener listener) {
        showConfirmDialog(R.string.dialog_upgrade_failure_title, R.string.dialog_upgrade_failure_content, R.string.dialog_confirm, listener);
    }

    public void showIntegralRuleDialog(String rule) {
        showTextDialog(context.getString(R.string.dialog_rule_title), StringUtils.safeString(rule), null,
                context.getString(R.string.dialog_confirm), null, null);
    }

    public void showTaskTipDialog(String content, String btnText, final OnSingleClickListener listener) {
        // Cancel only closes; the listener runs only for the main button.
        showTextDialog(null, content, context.getString(R.string.dialog_cancel), btnText, null, (d, w) -> listener.onClick());
    }

    public void showBindWxDialog(String score, final OnSingleClickListener listener) {
        showTextDialog(context.getString(R.string.dialog_bind_wx_title), context.getString(R.string.dialog_bind_wx_content, score),
                context.getString(R.string.dialog_cancel), context.getString(R.string.dialog_bind_wx_confirm), null, (d, w) -> listener.onClick());
    }

    public void showTaskDialog(TaskEntity.ListBean task, final OnSingleClickListener listener) {
        String tips = StringUtils.safeString(task.getTask_tips());
        String score = context.getString(R.string.dialog_task_score, task.getScore());
        String btnText = TextUtils.isEmpty(task.getBtn_text()) ? context.getString(R.string.dialog_task_go) : task.getBtn_text();
        // The score line always shows, below the tips when there are tips. The button falls back
        // to the default text when none is given.
        showTextDialog(task.getTitle(), TextUtils.isEmpty(tips) ? score : tips + "\n" + score, context.getString(R.string.dialog_cancel),
                btnText, null, (d, w) -> listener.onClick());
    }

    /**
     * 活动弹窗：点击图片回调并关闭
     */
    public void showActivityDialog(final ActivityListEntity.ActivityInfo info, final OnAdClickListener listener) {
        final Dialog d = newDialog(R.layout.dialog_activity);
        ImageView image = d.findViewById(R.id.dialog_iv_image);
        ImageLoader.loadImage(context, image, info.getImage());
        image.setOnClickListener(v -> {
            // Closed before the callback, so the callback can open another screen over a closed
            // dialog. The close button calls nothing.
            d.dismiss();
            listener.onAdClick(info);
        });
        d.findViewById(R.id.dialog_tv_close).setOnClickListener(v -> d.dismiss());
        show(d);
    }

    /**
     * 签到成功；shareDouble 为 1 时分享后积分翻倍
     */
    public void showSignDialog(int score, int shareDouble, OnSignListener listener) {
        showScoreDialog(R.string.dialog_sign_title, score, shareDouble == 1 ? R.string.dialog_share_double_hint : R.string.dialog_share_hint, listener);
    }

    public void showGetIntegralDialog(int score, OnSignListener listener) {
        showScoreDialog(R.string.dialog_get_integral_title, score, R.string.dialog_share_hint, listener);
    }

    private void showScoreDialog(int titleId, int score, int hintId, final OnSignListener listener) {
        final Dialog d = newDialog(R.layout.dialog_sign);
        ((TextView) d.findViewById(R.id.dialog_tv_title)).setText(titleId);
        ((TextView) d.findViewById(R.id.dialog_tv_score)).setText(context.getString(R.string.dialog_score, score));
        ((TextView) d.findViewById(R.id.dialog_tv_hint)).setText(hintId);
        // The values 0 and 1 match the share types of OnSignListener.
        d.findViewById(R.id.dialog_tv_share_friends).setOnClickListener(v -> {
            d.dismiss();
            listener.onShareClick(0);
        });
        d.findViewById(R.id.dialog_tv_share_moments).setOnClickListener(v -> {
            d.dismiss();
            listener.onShareClick(1);
        });
        // Closing without sharing gives no callback.
        d.findViewById(R.id.dialog_tv_close).setOnClickListener(v -> d.dismiss());
        show(d);
    }

    /**
     * 跳转平台前的等待弹窗，关闭时（包括 dismiss）回调 onDismiss
     */
    public void showCouponLinkDialog(int type, String brokeragePrice, String couponPrice, final CouponLinkDialogListener listener) {
        Dialog d = newDialog(R.layout.dialog_coupon_link);
        ((TextView) d.findViewById(R.id.dialog_tv_title)).setText(context.getString(R.string.dialog_coupon_going, getPlatformName(type)));
        setPrice(d.findViewById(R.id.dialog_tv_coupon), R.string.dialog_coupon_price, couponPrice);
        setPrice(d.findViewById(R.id.dialog_tv_brokerage), R.string.dialog_coupon_brokerage, brokeragePrice);
        // Only outside touches are blocked; back still closes the dialog, and that also calls
        // onDismiss.
        d.setCanceledOnTouchOutside(false);
        // Runs for every close: back, dismiss(), or dismiss on this instance. listener must not be
        // null.
        d.setOnDismissListener(di -> listener.onDismiss());
        show(d);
    }

    private void setPrice(TextView view, int formatId, String price) {
        // The text is set even when the view is hidden.
        view.setVisibility(StringUtils.isValidPrice(price) ? View.VISIBLE : View.GONE);
        view.setText(context.getString(formatId, StringUtils.format(price)));
    }

    private String getPlatformName(int type) {
        switch (type) {
            case 1:
                return context.getString(R.string.dialog_platform_taobao);
            case 2:
                return context.getString(R.string.dialog_platform_tmall);
            case 3:
            // Both values show the same platform name.
            case 1003:
                return context.getString(R.string.dialog_platform_jd);
            case 4:
                return context.getString(R.string.dialog_platform_pdd);
            case 9:
                return context.getString(R.string.dialog_platform_vip);
            // An unknown type leaves the platform name empty in the title.
            default:
                return "";
        }
    }

    /**
     * 时间段选择，默认 08:00 至 22:00
     */
    public void showTimeRangePickerDialog(String title, final OnTimePickerListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_range, null);
        // The minimum and maximum are set before the value, so the default falls inside the range.
        final NumberPicker startHour = initPicker(view.findViewById(R.id.dialog_np_start_hour), 0, 23, 8);
        final NumberPicker startMinute = initPicker(view.findViewById(R.id.dialog_np_start_minute), 0, 59, 0);
        final NumberPicker endHour = initPicker(view.findViewById(R.id.dialog_np_end_hour), 0, 23, 22);
        final NumberPicker endMinute = initPicker(view.findViewById(R.id.dialog_np_end_minute), 0, 59, 0);
        show(new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.dialog_time_range_title) : title)
                .setView(view)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, (d, w) -> listener.onTimePicked(
                        formatTime(startHour.getValue(), startMinute.getValue()), formatTime(endHour.getValue(), endMinute.getValue())))
                .create());
    }

    /**
     * 间隔选择（1~120 分钟，默认 30）
     */
    public void showIntervalPickerDialog(String title, final OnTimePickerListener listener) {
        final NumberPicker picker = initPicker(new NumberPicker(context), 1, 120, 30);
        show(new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.dialog_interval_title) : title)
                .setView(picker)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, (d, w) -> listener.onTimePicked(String.valueOf(picker.getValue()), ""))
                .create());
    }

    private NumberPicker initPicker(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Keeps the picker's text field from taking focus, so values come from scrolling and
        // getValue matches what is shown.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Pads the hour and minute pickers, whose maximums are 23 and 59. The 1 to 120 interval
        // picker stays unpadded.
        if (max < 60) {
            picker.setFormatter(v -> String.format(Locale.US, "%02d", v));
        }
        return picker;
    }

    private String formatTime(int hour, int minute) {
        // 8 and 5 give "08:05".
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /**
     * 选择地图应用导航；坐标为 0 时按城市和地址搜索。未安装所选应用时提示
     */
    public void showMapNavigationDialog(double latitude, double longitude, String city, String address) {
        String app = Uri.encode(CommonUtils.getAppName(context));
        String region = Uri.encode(StringUtils.safeString(city));
        String addr = Uri.encode(StringUtils.safeString(address));
        // Only exactly 0, 0 counts as no location; any other point, however close, uses
        // coordinates.
        boolean noLocation = latitude == 0 && longitude == 0;
        String latLng = latitude + "," + longitude;
        final String[] names = {context.getString(R.string.dialog_map_amap), context.getString(R.string.dialog_map_baidu),
                context.getString(R.string.dialog_map_tencent)};
        // names, packages and uris are parallel and indexed by the chosen row, so all three must
        // keep the same order.
        final String[] packages = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"};
        // Amap's keyword joins city and address with no separator. Baidu is told the coordinates
        // are GCJ-02.
        final String[] uris = {
                noLocation ? "androidamap://keywordNavi?sourceApplication=" + app + "&keyword=" + region + addr + "&style=2"
                        : "androidamap://navi?sourceApplication=" + app + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2",
                "baidumap://map/direction?region=" + region + "&destination=" + (noLocation ? addr : "latlng:" + latLng + "|name:" + addr)
                        + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName(),
                noLocation ? "qqmap://map/search?keyword=" + addr + "&region=" + region + "&referer=" + app
                        : "qqmap://map/routeplan?type=drive&to=" + addr + "&tocoord=" + latLng + "&referer=" + app};
        show(new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_map_title)
                .setItems(names, (d, which) -> {
                    // Limited to one package, so a missing app raises ActivityNotFoundException
                    // and the toast shows.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uris[which])).setPackage(packages[which]);
                    try {
                        // NEW_TASK lets a non-activity context start the map app.
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.show(context, context.getString(R.string.dialog_map_none, names[which]));
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create());
    }

    /**
     * 支付方式选择，只列出可用的方式，确认后回调所选的 payType
     */
    public void showPayDialog(boolean wechat, boolean alipay, boolean balance, final PayDialogListener listener) {
        // types and names are parallel, in the order WeChat, Alipay, balance. The first available
        // one is preselected.
        final List<Integer> types = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (wechat) {
            types.add(2);
            names.add(context.getString(R.string.dialog_pay_wechat));
        }
        if (alipay) {
            types.add(1);
            names.add(context.getString(R.string.dialog_pay_alipay));
        }
        if (balance) {
            types.add(3);
            names.add(context.getString(R.string.dialog_pay_balance));
        }
        // An array so the click lambda can change the choice.
        final int[] checked = {0};
        show(new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_pay_title)
                .setSingleChoiceItems(names.toArray(new String[0]), 0, (d, which) -> checked[0] = which)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_pay_confirm, (d, w) -> {
                    // With no method available the list is empty, and confirming does nothing.
                    if (checked[0] < types.size()) {
                        listener.onPayTypeSelected(types.get(checked[0]));
                    }
                })
                .create());
    }
}
