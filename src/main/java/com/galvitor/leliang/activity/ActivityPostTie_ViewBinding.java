/*
 * Connects ActivityPostTie's title field, content field and picture row to their views. It routes
 * taps on addPicture and postTie to onAddPicture and onPostTie. The two clickable views are kept
 * in fields so that unbind can remove their listeners. unbind clears those listeners and the
 * activity fields, and can run only once.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

/**
 * Binds the post screen's fields and the add-picture and post clicks.
 */
public class ActivityPostTie_ViewBinding implements Unbinder {
  private ActivityPostTie target;

  /**
   * Kept so unbind can detach its click listener; viewPosttie has the same role.
   */
  private View viewAddpicture;

  private View viewPosttie;

  @UiThread
  public ActivityPostTie_ViewBinding(ActivityPostTie target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPostTie_ViewBinding(final ActivityPostTie target, View source) {
    this.target = target;

    View view;
    target.tieTitle = Utils.findRequiredViewAsType(source, R.id.tieTitle, "field 'tieTitle'", EditText.class);
    target.tieContent = Utils.findRequiredViewAsType(source, R.id.tieContent, "field 'tieContent'", EditText.class);
    target.pictureList = Utils.findRequiredViewAsType(source, R.id.pictureList, "field 'pictureList'", LinearLayout.class);
    // Found without a type check, since only its click is needed.
    view = Utils.findRequiredView(source, R.id.addPicture, "method 'onAddPicture'");
    viewAddpicture = view;
    // A debounced listener ignores a tap that follows another too closely, so a quick double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPicture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postTie, "method 'onPostTie'");
    viewPosttie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostTie(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPostTie target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tieTitle = null;
    target.tieContent = null;
    target.pictureList = null;

    // Listeners are removed so the views no longer call into the released activity.
    viewAddpicture.setOnClickListener(null);
    viewAddpicture = null;
    viewPosttie.setOnClickListener(null);
    viewPosttie = null;
  }
}
