/*
 * Shows a centered dialog where the user types a Wx ID and binds it to the account. The dialog's
 * description shows the task's integral reward. The bind button accepts only non-empty input that
 * passes RexUtils.isWechatId, and then bindWxId sends it through RequestManager. An optional
 * BindWxIdListener gets onStart before the request, onFinish when either callback fires, and
 * onSuccess only after success. On success the ID is stored into the user held by UserManager, a
 * "TO_USER_CHANGE" event is posted on the default EventBus, and the dialog dismisses itself.
 */
package com.velrozo.ui.integral.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.RexUtils;
import com.belrovio.util.ToastUtils;
import com.velrozo.R;
import com.velrozo.manager.RequestManager;

import org.greenrobot.eventbus.EventBus;

public class BindWxIdDialog extends Dialog {
    /**
     * Must be an Activity, because setWindowLayout casts it; it is also used for toasts in the
     * request callbacks.
     */
    private Context context;
    private int integralScore;
    private BindWxIdListener listener;

    public BindWxIdDialog(@NonNull Context context, int integralScore) {
        this(context, R.style.CommonDialog_none_bg2, integralScore);
    }

    public BindWxIdDialog(@NonNull Context context, int themeResId, int integralScore) {
        super(context, themeResId);
        this.context = context;
        this.integralScore = integralScore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_wechat);
        TextView desTv = findViewById(R.id.tv_des);
        TextView idTv = findViewById(R.id.et_wx_id);
        TextView bindButton = findViewById(R.id.rtv_bind);
        ImageView cancelIv = findViewById(R.id.iv_cancel);

        desTv.setText("完成任务即可获得" + integralScore + "积分");
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so leading or trailing spaces neither count as
                // content nor fail the format check.
                String wxid = idTv.getText().toString().trim();
                if (TextUtils.isEmpty(wxid)) {
                    ToastUtils.show(getContext(), "请输入微信号");
                    return;
                }

                if (!RexUtils.isWechatId(wxid)) {
                    ToastUtils.show(getContext(), "请填写正确的微信号");
                    return;
                }
                bindWxId(wxid);
            }
        });
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The width becomes 0.75 of the screen width; -1 keeps the theme's height.
        setWindowLayout(this, 0.75f, -1);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * -1 skips a dimension; otherwise the scale times the display width in pixels is truncated to
     * an int, so 0.75 on a 1080-pixel-wide screen gives 810.
     */
    private void setWindowLayout(Dialog dialog, float widthScale, float heightScale) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.Dialog_Springing);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics display = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(display);
        if (widthScale != -1) {
            layoutParams.width = (int) (widthScale * display.widthPixels);
        }
        if (heightScale != -1) {
            layoutParams.height = (int) (heightScale * display.widthPixels);
        }
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
    }

    /**
     * 绑定微信号
     */
    private void bindWxId(String wxId) {
        // No check happens here; the only caller is the bind button handler, which has already
        // checked the ID.
        if (listener != null) {
            listener.onStart();
        }
        RequestManager.bindWxid(wxId, new SimpleHttpCallback<BaseEntity>(context) {
            @Override
            public void success(BaseEntity entity) {
                super.success(entity);
                if (listener != null) {
                    listener.onFinish();
                }
                //保存用户信息
                UserEntity entity1 = UserManager.getInstance().getUserEntity();
                // Null-guarded: when no user is cached, the bind still counts as a success, but
                // nothing is stored locally.
                if (entity1 != null) {
                    UserEntity.UserInfo userInfo = entity1.getUserinfo();
                    userInfo.setWechat_id(wxId);
                    entity1.setUserinfo(userInfo);
                    UserManager.getInstance().setUserEntity(entity1);
                }
                // Shows a fixed message instead of the server's response text.
                ToastUtils.show(BindWxIdDialog.this.context, "修改成功");
                // Posted after the local store is updated, so subscribers that read UserManager
                // see the new ID.
                EventBus.getDefault().post(new EventBusBean("TO_USER_CHANGE"));

                if (listener != null) {
                    listener.onSuccess();
                }
                // The dialog dismisses only on success; on error it stays open with the typed ID
                // so the user can retry.
                BindWxIdDialog.this.dismiss();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (listener != null) {
                    listener.onFinish();
                }
                ToastUtils.show(BindWxIdDialog.this.context, msg);
            }
        });
    }

    public void setListener(BindWxIdListener listener) {
        this.listener = listener;
    }

    /**
     * Call order for one request is onStart, then onFinish, then onSuccess only when the bind
     * succeeded.
     */
    public interface BindWxIdListener {
        void onStart();

        void onSuccess();

        void onFinish();
    }
}
