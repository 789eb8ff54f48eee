/*
 * Fills BbsFragment's eight view fields from an inflated view and clears them again on unbind. The
 * constructor looks up each id in the source view and checks it against the declared field type.
 * ButterKnife's findRequiredViewAsType throws if an id is absent or holds a view of another type,
 * so a layout change that drops or retypes one of these views fails at bind time. unbind can run
 * once per binding.
 */
package com.fenravia.reader.ui.home.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenravia.reader.R;

public class BbsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until unbind, so it also marks whether the binding is still
   * live.
   */
  private BbsFragment target;

  @UiThread
  public BbsFragment_ViewBinding(BbsFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the id is missing or has the
    // wrong type.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    target.stvQiu = Utils.findRequiredViewAsType(source, R.id.stv_qiu, "field 'stvQiu'", SuperTextView.class);
    target.stvDown = Utils.findRequiredViewAsType(source, R.id.stv_down, "field 'stvDown'", SuperTextView.class);
    target.stvShare = Utils.findRequiredViewAsType(source, R.id.stv_share, "field 'stvShare'", SuperTextView.class);
    target.stvLiuyan = Utils.findRequiredViewAsType(source, R.id.stv_liuyan, "field 'stvLiuyan'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fields below can still be cleared after this.target is nulled.
    BbsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means any second unbind hits the check above and
    // throws instead of running again.
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be released while the fragment
    // object itself may live on.
    target.llTitleBack = null;
    target.tvTitleText = null;
    target.llTitleOption = null;
    target.systemTitle = null;
    target.stvQiu = null;
    target.stvDown = null;
    target.stvShare = null;
    target.stvLiuyan = null;
  }
}
