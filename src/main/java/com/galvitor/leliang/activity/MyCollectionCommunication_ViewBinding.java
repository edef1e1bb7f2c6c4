/*
 * Connects five menu views to the activity's single OnClick(View) handler: each view is looked up
 * by id, kept in a field and given a debouncing listener that forwards the clicked view, so
 * OnClick tells the entries apart by id. unbind removes every listener and drops the view
 * references; no view fields of the activity are set here.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

/**
 * Wires the five menu entries to OnClick.
 */
public class MyCollectionCommunication_ViewBinding implements Unbinder {
  private MyCollectionCommunication target;

  /**
   * The five view fields exist only so unbind can detach the listeners set in the constructor.
   */
  private View viewMycollectcircle;

  private View viewMytopic;

  private View viewCoolectiontopic;

  private View viewRefundtopic;

  private View viewMysenselist;

  @UiThread
  public MyCollectionCommunication_ViewBinding(MyCollectionCommunication target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionCommunication_ViewBinding(final MyCollectionCommunication target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the quoted text names OnClick as the method that needed this
    // view.
    view = Utils.findRequiredView(source, R.id.mycollectCircle, "method 'OnClick'");
    viewMycollectcircle = view;
    // DebouncingOnClickListener drops fast repeated taps until the first click has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which lets the shared handler switch on its id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myTopic, "method 'OnClick'");
    viewMytopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coolectionTopic, "method 'OnClick'");
    viewCoolectiontopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refundTopic, "method 'OnClick'");
    viewRefundtopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySenselist, "method 'OnClick'");
    viewMysenselist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionCommunication target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing each listener releases the anonymous listener's hold on the target activity.
    viewMycollectcircle.setOnClickListener(null);
    viewMycollectcircle = null;
    viewMytopic.setOnClickListener(null);
    viewMytopic = null;
    viewCoolectiontopic.setOnClickListener(null);
    viewCoolectiontopic = null;
    viewRefundtopic.setOnClickListener(null);
    viewRefundtopic = null;
    viewMysenselist.setOnClickListener(null);
    viewMysenselist = null;
  }
}
