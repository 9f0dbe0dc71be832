/*
 * Binds the config screen's layout to PersonalConfigActivity: it fills the title bar, image and
 * two text-input fields, and sends taps on the upload-picture area and the save button to the
 * activity's single onViewClicked handler. Each tap goes through ButterKnife's
 * DebouncingOnClickListener. The binding holds the target and both clickable views until unbind
 * releases them, and unbind can run only once.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class PersonalConfigActivity_ViewBinding implements Unbinder {
  private PersonalConfigActivity target;

  private View viewUploadPic;

  private View viewSave;

  @UiThread
  public PersonalConfigActivity_ViewBinding(PersonalConfigActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalConfigActivity_ViewBinding(final PersonalConfigActivity target, View source) {
    this.target = target;

    View view;
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.etShopTitle = Utils.findRequiredViewAsType(source, R.id.et_shop_title, "field 'etShopTitle'", EditText.class);
    target.etShopWx = Utils.findRequiredViewAsType(source, R.id.et_shop_wx, "field 'etShopWx'", EditText.class);
    // Both clickable views share one handler, so onViewClicked has to tell them apart by the id of
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.fl_upload_pic, "method 'onViewClicked'");
    viewUploadPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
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
    PersonalConfigActivity target = this.target;
    // A second unbind throws, because target is cleared at the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.ivImg = null;
    target.etShopTitle = null;
    target.etShopWx = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    viewUploadPic.setOnClickListener(null);
    viewUploadPic = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
