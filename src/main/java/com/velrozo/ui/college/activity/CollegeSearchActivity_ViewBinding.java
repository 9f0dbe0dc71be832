package com.velrozo.ui.college.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EditTextWithIcon;
import com.velrozo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CollegeSearchActivity_ViewBinding implements Unbinder {
    private CollegeSearchActivity target;

    private View searchBackView;
    private View searchSearchView;
    private View recordCleanView;

    @UiThread
    public CollegeSearchActivity_ViewBinding(CollegeSearchActivity target) {
        // Uses the window's decor view as the root. The layout must therefore already be set when
        // this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollegeSearchActivity_ViewBinding(final CollegeSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type. The
        // description string names the field in that error.
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditTextWithIcon.class);
        target.ll_hot_search_layout = Utils.findRequiredView(source, R.id.ll_hot_search_layout, "field 'll_hot_search_layout'");
        target.flowLayout1 = Utils.findRequiredViewAsType(source, R.id.flowLayout1, "field 'flowLayout1'", TagFlowLayout.class);
        target.flowLayout2 = Utils.findRequiredViewAsType(source, R.id.flowLayout2, "field 'flowLayout2'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
        searchBackView = view;
        // ButterKnife's debouncing listener ignores a click that follows another too closely. A
        // quick double tap therefore does not, for example, open the result screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_search, "method 'onViewClicked'");
        searchSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_record_clean, "method 'onViewClicked'");
        recordCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollegeSearchActivity target = this.target;
        // target is nulled below, so a second unbind fails fast here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_et = null;
        target.ll_hot_search_layout = null;
        target.flowLayout1 = null;
        target.flowLayout2 = null;

        // Detaching the listeners stops these views from keeping a reference to the finished
        // activity.
        searchBackView.setOnClickListener(null);
        searchBackView = null;
        searchSearchView.setOnClickListener(null);
        searchSearchView = null;
        recordCleanView.setOnClickListener(null);
        recordCleanView = null;
    }
}
