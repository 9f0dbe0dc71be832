/*
 * Binds the location activity's views and click handlers by id. The constructor looks up each
 * required view in source and assigns it to the activity's field. It wires the location label, the
 * locate button and the city picker to onViewClicked through debouncing listeners, and keeps those
 * three views so unbind can detach them. unbind clears the target and every bound field, and
 * throws if called a second time.
 */
package com.velrozo.ui.groupBuy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EditTextWithIcon;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class MeituanCheckLocationActivity_ViewBinding implements Unbinder {
    private MeituanCheckLocationActivity target;

    private View tvLocationView;
    private View gotoLocationView;
    private View chooseCityView;

    @UiThread
    public MeituanCheckLocationActivity_ViewBinding(MeituanCheckLocationActivity target) {
        // With no source given, lookups start from the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeituanCheckLocationActivity_ViewBinding(final MeituanCheckLocationActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'titleBar'", TitleBar.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        // tv_location is both a field and a click target, so it is found once, cast for the field
        // and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClicked'");
        target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
        tvLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et_search_address = Utils.findRequiredViewAsType(source, R.id.et_search_address, "field 'et_search_address'", EditTextWithIcon.class);
        target.poi_address_recyclerView = Utils.findRequiredViewAsType(source, R.id.poi_address_recyclerView, "field 'poi_address_recyclerView'", RecyclerView.class);
        // goto_location has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.goto_location, "method 'onViewClicked'");
        gotoLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_choose_city, "method 'onViewClicked'");
        chooseCityView = view;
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
        MeituanCheckLocationActivity target = this.target;
        // target is nulled on the first call, which is how a repeated call is detected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.tv_city = null;
        target.tv_location = null;
        target.et_search_address = null;
        target.poi_address_recyclerView = null;

        // Removing the listeners stops the views from holding references to the activity through
        // the click callbacks.
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;
        gotoLocationView.setOnClickListener(null);
        gotoLocationView = null;
        chooseCityView.setOnClickListener(null);
        chooseCityView = null;
    }
}
