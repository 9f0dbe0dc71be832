/*
 * Binds ServiceActivity's layout: the title bar, message list and input field, plus the send text
 * view, which serves both as a field and as a click target. The voice icon is only a click target.
 * Both views send taps to onViewClicked through debounced listeners, and are stored so unbind can
 * detach them. Each lookup requires its id to exist in the layout. unbind clears the activity's
 * four view fields and both listeners, and works only once.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View viewSend;

  private View viewVoice;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etChatContent = Utils.findRequiredViewAsType(source, R.id.et_chat_content, "field 'etChatContent'", EditText.class);
    // The send view is looked up once and used twice: castView checks it is a TextView before
    // storing it on the activity, and the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The voice icon has no field on the activity; the binding keeps it here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onViewClicked'");
    viewVoice = view;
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
    ServiceActivity target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.recyclerView = null;
    target.etChatContent = null;
    target.tvSend = null;

    // The activity's tvSend field is already null by now, but viewSend still holds the same view,
    // so its listener can be removed.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
  }
}
