/*
 * Wires Binding's title, back icon, phone and name inputs, and save text to the views with the
 * same ids. It releases them in unbind, which throws if it runs a second time.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

/**
 * Binds the Alipay binding form of Binding.
 */
public class Binding_ViewBinding implements Unbinder {
  private Binding target;

  @UiThread
  public Binding_ViewBinding(Binding target) {
    // The root is the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Binding_ViewBinding(Binding target, View source) {
    this.target = target;

    target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // Throws if the view at phone, or below at name, is not an EditText.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Binding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they do not outlive the binding.
    target.ui_title = null;
    target.back = null;
    target.phone = null;
    target.name = null;
    target.save = null;
  }
}
