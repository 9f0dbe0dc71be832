/*
 * Shows a centered dialog where the user enters a phone number, asks for an SMS code for it, and
 * then sends the number and code to bind the phone. The dialog's description shows the task's
 * integral reward. Both click handlers check the input and then call requestSmsCode or bindPhone,
 * and each of these goes through RequestManager. Each reports to an optional BindPhoneListener:
 * onStart before the request, onFinish when either callback fires, and onSuccess only after a
 * successful bind. On success the number is written into the user held by UserManager and the
 * dialog dismisses itself, and any dismissal stops the code button.
 */
package com.velrozo.ui.integral.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.UserEntity;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.KeyboardUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.RoundGradientTextView;
import com.belrovio.widget.TimeButton;
import com.velrozo.R;
import com.velrozo.entity.user.SmsCodeEntity;
import com.velrozo.manager.RequestManager;

public class BindPhoneDialog extends Dialog {
    /**
     * Used as the toast context in the request callbacks and cast to Activity in setWindowLayout,
     * so it must be an Activity or onCreate throws ClassCastException.
     */
    private Context context;
    private TimeButton codeButton;
    private RoundGradientTextView bindButton;
    private EditText phoneInput;
    private EditText codeInput;
    /**
     * Read only when onCreate builds the description text, so changing it after the dialog is
     * created has no effect.
     */
    private int integralScore;
    /**
     * Optional; every use is null-checked at the moment a callback runs, so it can be set or
     * replaced while a request is in flight.
     */
    private BindPhoneListener listener;

    public BindPhoneDialog(@NonNull Context context, int integralScore) {
        this(context, R.style.CommonDialog_none_bg2, integralScore);
    }

    public BindPhoneDialog(@NonNull Context context, int themeResId, int integralScore) {
        super(context, themeResId);
        this.context = context;
        this.integralScore = integralScore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone);
        TextView desTv = findViewById(R.id.tv_des);
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        codeButton = findViewById(R.id.tv_get_code);
        bindButton = findViewById(R.id.rtv_bind);
        ImageView cancelIv = findViewById(R.id.iv_cancel);

        desTv.setText("完成任务即可获得" + integralScore + "积分");
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler checks only for an empty number; requestSmsCode checks again and
                // also checks the format before any request is sent.
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getContext(), "请输入手机号");
                    return;
                }
                requestSmsCode();
            }
        });
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                // The phone is checked before the code, so when both are empty only the phone
                // prompt is shown.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getContext(), "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(getContext(), "请输入验证码");
                    return;
                }
                bindPhone(phone, code);
            }
        });
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs on every dismissal, whether from the cancel icon, back, an outside touch or the
        // dismiss after a successful bind, so the code button never keeps running on a closed
        // dialog.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                codeButton.stop();
            }
        });

        // The width becomes 0.75 of the screen width; -1 leaves the height as the theme sets it.
        setWindowLayout(this, 0.75f, -1);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * A scale of -1 leaves that layout value untouched; any other scale is multiplied by the
     * display's width in pixels and truncated, so 0.75 on a 1081-pixel-wide screen gives 810.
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
     * 请求验证码
     */
    private void requestSmsCode() {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getContext(), "请填写手机号");
            return;
        }
        // Rejects badly formed numbers before onStart, so the listener never gets an onStart
        // without a matching onFinish.
        if (!StringUtils.isMobile(phone)) {
            ToastUtils.show(getContext(), "手机号格式不正确");
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        // Sends the phone with the fixed "bindmobile" value. Both callbacks call super first and
        // then onFinish, so the caller's busy state always ends.
        RequestManager.getSmsCode(phone, "bindmobile", new SimpleHttpCallback<SmsCodeEntity>(context) {
            @Override
            public void success(SmsCodeEntity entity) {
                super.success(entity);
                if (listener != null) {
                    listener.onFinish();
                }
                // codeButton.start() is called only on success, so a failed request does not start
                // the button.
                codeButton.start();
                ToastUtils.show(BindPhoneDialog.this.context, entity.getRsp_msg());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (listener != null) {
                    listener.onFinish();
                }
                ToastUtils.show(BindPhoneDialog.this.context, msg);
            }
        });
    }

    /**
     * 绑定手机号
     */
    private void bindPhone(String phone, String code) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.show(context, "请填写内容");
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        RequestManager.bindMobile(phone, code, new SimpleHttpCallback<BaseEntity>(context) {
            @Override
            public void success(BaseEntity entity) {
                super.success(entity);
                if (listener != null) {
                    listener.onFinish();
                }
                // Hides the soft keyboard before the dialog is dismissed below.
                KeyboardUtils.hideSoftInput(BindPhoneDialog.this.context);
                //保存用户信息
                UserEntity entity1 = UserManager.getInstance().getUserEntity();
                UserEntity.UserInfo userInfo = entity1.getUserinfo();
                userInfo.setMobile(phone);
                entity1.setUserinfo(userInfo);
                UserManager.getInstance().setUserEntity(entity1);
                ToastUtils.show(BindPhoneDialog.this.context, entity.getRsp_msg());

                // onSuccess fires after onFinish and after the stored mobile is updated, so a
                // listener reading UserManager already sees the new number.
                if (listener != null) {
                    listener.onSuccess();
                }
                // This dismissal also triggers the dismiss listener, which stops the code button.
                BindPhoneDialog.this.dismiss();
            }

            @Override
            public void error(int code, String msg) {
                // On error the dialog stays open with its inputs kept, so the user can correct
                // them and retry; onSuccess is not called.
                super.error(code, msg);
                if (listener != null) {
                    listener.onFinish();
                }
                ToastUtils.show(BindPhoneDialog.this.context, msg);
            }
        });
    }

    public void setListener(BindPhoneListener listener) {
        this.listener = listener;
    }

    /**
     * Call order for one request is onStart, then onFinish, then onSuccess only when the request
     * succeeded.
     */
    public interface BindPhoneListener {
        void onStart();

        void onSuccess();

        void onFinish();
    }
}
