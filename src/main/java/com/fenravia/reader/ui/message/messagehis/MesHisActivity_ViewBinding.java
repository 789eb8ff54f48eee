/*
 * Assigns the history activity's view fields by looking up each id under a root view, and unbind()
 * resets all of them to null. The one-argument constructor takes the window's decor view as that
 * root, so the layout must already be set.
 */
package com.fenravia.reader.ui.message.messagehis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class MesHisActivity_ViewBinding implements Unbinder {
  private MesHisActivity target;

  @UiThread
  public MesHisActivity_ViewBinding(MesHisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MesHisActivity_ViewBinding(MesHisActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw, and the error names the
    // field given in the quoted text.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.rvSeehis = Utils.findRequiredViewAsType(source, R.id.rv_seehis, "field 'rvSeehis'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MesHisActivity target = this.target;
    // The target is cleared before the fields are, so any later unbind() call throws here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleText = null;
    target.llTitleOption = null;
    target.systemTitle = null;
    target.progress = null;
    target.rvSeehis = null;
  }
}
