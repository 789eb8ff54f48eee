/*
 * Fills the activity's annotated view fields by looking up each id in a view tree, and clears them
 * again on unbind.
 */
package com.fenravia.reader.ui.wantsee.wantseehis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class WantSeeHisActivity_ViewBinding implements Unbinder {
  private WantSeeHisActivity target;

  @UiThread
  public WantSeeHisActivity_ViewBinding(WantSeeHisActivity target) {
    // When only the activity is given, the search starts from its window's decor view, which
    // covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WantSeeHisActivity_ViewBinding(WantSeeHisActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the expected class.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.empty_tip, "field 'emptyTip'", LinearLayout.class);
    target.lvWantSeeHis = Utils.findRequiredViewAsType(source, R.id.lv_want_see_his, "field 'lvWantSeeHis'", ListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    WantSeeHisActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.llTitleBack = null;
    target.tvTitleText = null;
    target.llTitleOption = null;
    target.emptyTip = null;
    target.lvWantSeeHis = null;
    target.progress = null;
  }
}
