/*
 * Connects MeituanCheckCityActivity's annotated view fields to the matching views in a layout,
 * looking each one up by id and required type. The one-argument constructor searches the
 * activity's decor view. No click listeners are set here, so unbind only clears the target
 * reference and nulls the six fields, and it may be called once.
 */
package com.velrozo.ui.groupBuy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.ui.groupBuy.citySelectView.SideIndexBar;

public class MeituanCheckCityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private MeituanCheckCityActivity target;

  @UiThread
  public MeituanCheckCityActivity_ViewBinding(MeituanCheckCityActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeituanCheckCityActivity_ViewBinding(MeituanCheckCityActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, so no field is
    // left null after construction.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'titleBar'", TitleBar.class);
    target.et_search_city = Utils.findRequiredViewAsType(source, R.id.et_search_city, "field 'et_search_city'", EditText.class);
    target.mt_city_recyclerView = Utils.findRequiredViewAsType(source, R.id.mt_city_recyclerView, "field 'mt_city_recyclerView'", RecyclerView.class);
    target.mt_city_sideBar = Utils.findRequiredViewAsType(source, R.id.mt_city_sideBar, "field 'mt_city_sideBar'", SideIndexBar.class);
    target.mOverlayTextView = Utils.findRequiredViewAsType(source, R.id.tv_overlay, "field 'mOverlayTextView'", TextView.class);
    target.search_result_city_recyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_city_recyclerView, "field 'search_result_city_recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeituanCheckCityActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this runs, any access to these fields in the activity sees null.
    target.titleBar = null;
    target.et_search_city = null;
    target.mt_city_recyclerView = null;
    target.mt_city_sideBar = null;
    target.mOverlayTextView = null;
    target.search_result_city_recyclerView = null;
  }
}
