/*
 * ButterKnife view binding for CopyDetailsActivity. The constructor finds the title bar under a
 * root view and stores it in the activity's field, and unbind later releases it by setting that
 * field back to null.
 */
package com.velrozo.ui.robot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class CopyDetailsActivity_ViewBinding implements Unbinder {
    private CopyDetailsActivity target;

    @UiThread
    public CopyDetailsActivity_ViewBinding(CopyDetailsActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CopyDetailsActivity_ViewBinding(CopyDetailsActivity target, View source) {
        this.target = target;

        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CopyDetailsActivity target = this.target;
        // A second unbind fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mytitlebar = null;
    }
}
