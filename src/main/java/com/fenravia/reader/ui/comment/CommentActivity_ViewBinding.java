/*
 * Binds CommentActivity's title bar, progress bar, comment list, empty tip and add-comment button
 * into the activity's fields, and nulls them again in unbind. The one-argument constructor
 * searches the whole window, so it has to run after the activity's content view is set. Each
 * binding can be cleared only once.
 */
package com.fenravia.reader.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The window's decor view is the root of everything the activity shows, so every id below is
    // looked up within the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has another type;
    // the quoted field name goes into that error message.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.commentRc = Utils.findRequiredViewAsType(source, R.id.comment_rc, "field 'commentRc'", ListView.class);
    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.empty_tip, "field 'emptyTip'", LinearLayout.class);
    target.addCommentBt = Utils.findRequiredViewAsType(source, R.id.add_comment_bt, "field 'addCommentBt'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind reaches this line with target already null and fails instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.llTitleOption = null;
    target.tvTitleText = null;
    target.progress = null;
    target.commentRc = null;
    target.emptyTip = null;
    target.addCommentBt = null;
  }
}
