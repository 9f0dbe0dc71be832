/*
 * Binds LoginByPhoneActivity to its views: it sets the titleBar field and routes clicks on
 * ll_login_wx to onViewClicked, and unbind clears both again.
 */
package com.velrozo.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
    private LoginByPhoneActivity target;

    private View wxLoginView;

    @UiThread
    public LoginByPhoneActivity_ViewBinding(LoginByPhoneActivity target) {
        // The activity form uses the window's decor view as the root under which ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'titleBar'", TitleBar.class);
        // ll_login_wx is bound only for clicks; it is kept in wxLoginView so that unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.ll_login_wx, "method 'onViewClicked'");
        wxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginByPhoneActivity target = this.target;
        // A second unbind call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;

        // The listener captures the activity, so removing it ends the view's reference to the
        // activity.
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
    }
}
