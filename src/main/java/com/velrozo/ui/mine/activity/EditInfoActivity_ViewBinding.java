/*
 * Butter Knife binding for EditInfoActivity. The constructor assigns the title bar and text box
 * fields, then finds the submit view and attaches a click listener that calls onViewClicked. The
 * one-argument form binds against the window's decor view. unbind nulls both fields and removes
 * the listener.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
    private EditInfoActivity target;

    /**
     * Reference to the submit view, kept only so unbind can detach its listener.
     */
    private View submitView;

    @UiThread
    public EditInfoActivity_ViewBinding(EditInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        this.target = target;

        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
        // Debouncing collapses rapid repeated taps into one onViewClicked call, which limits a
        // double tap to a single save request.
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
        EditInfoActivity target = this.target;
        // A second unbind finds target null and throws, so each instance is unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mytitlebar = null;
        target.etContent = null;

        // Removing the listener drops the view's reference to the activity, which the anonymous
        // listener captured through the final target.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
