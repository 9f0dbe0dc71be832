/*
 * Butter Knife binding for BindWXTipActivity. The one-argument constructor binds against the
 * activity's decor view. The two-argument constructor assigns the title bar field and attaches a
 * click listener to the bind row that calls onViewClicked. unbind reverses both steps.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class BindWXTipActivity_ViewBinding implements Unbinder {
    private BindWXTipActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was attached to.
     */
    private View bindWxView;

    @UiThread
    public BindWXTipActivity_ViewBinding(BindWXTipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindWXTipActivity_ViewBinding(final BindWXTipActivity target, View source) {
        this.target = target;

        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_bind_wx, "method 'onViewClicked'");
        bindWxView = view;
        // The debouncing listener collapses rapid repeated taps into one onViewClicked call, which
        // keeps a double tap from starting two WeChat authorizations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindWXTipActivity target = this.target;
        // A repeat unbind sees target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mytitlebar = null;

        // Removing the listener drops the view's reference to the activity, which the anonymous
        // listener captured through target.
        bindWxView.setOnClickListener(null);
        bindWxView = null;
    }
}
