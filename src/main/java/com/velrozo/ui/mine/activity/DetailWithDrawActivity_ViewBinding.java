/*
 * Butter Knife binding for DetailWithDrawActivity. It assigns the title bar field from the layout
 * and clears it again on unbind. The one-argument constructor uses the window's decor view as the
 * root, so the activity's content view must already be set or the required lookup fails.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class DetailWithDrawActivity_ViewBinding implements Unbinder {
    private DetailWithDrawActivity target;

    @UiThread
    public DetailWithDrawActivity_ViewBinding(DetailWithDrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailWithDrawActivity_ViewBinding(DetailWithDrawActivity target, View source) {
        this.target = target;

        // If R.id.mytitlebar is missing or is not a TitleBar, binding fails with an error that
        // names the field.
        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailWithDrawActivity target = this.target;
        // unbind may run only once; a repeat call sees target null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mytitlebar = null;
    }
}
