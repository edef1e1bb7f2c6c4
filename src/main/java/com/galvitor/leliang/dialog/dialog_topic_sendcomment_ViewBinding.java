/*
 * Fills the four view fields of dialog_topic_sendcomment from a given root view, looking each one
 * up by id and checking its type, and clears them again on unbind.
 */
package com.galvitor.leliang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class dialog_topic_sendcomment_ViewBinding implements Unbinder {
  private dialog_topic_sendcomment target;

  @UiThread
  public dialog_topic_sendcomment_ViewBinding(dialog_topic_sendcomment target, View source) {
    this.target = target;

    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.textnumber = Utils.findRequiredViewAsType(source, R.id.textnumber, "field 'textnumber'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.sendBtn, "field 'sendBtn'", Button.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.commentEdit, "field 'commentEdit'", EmojiconEditText.class);
  }

  /**
   * Can be called only once; a second call throws because target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    dialog_topic_sendcomment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBtn = null;
    target.textnumber = null;
    target.sendBtn = null;
    target.commentEdit = null;
  }
}
