/*
 * Looks up the ad container in the activity's view tree and stores it in llAd, then clears that
 * field on unbind. unbind works once: it nulls target, so a second call throws.
 */
package com.fenravia.reader.ui.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class AdverActivity_ViewBinding implements Unbinder {
  private AdverActivity target;

  @UiThread
  public AdverActivity_ViewBinding(AdverActivity target) {
    // The decor view is used as the root, so the lookup searches the whole window after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdverActivity_ViewBinding(AdverActivity target, View source) {
    this.target = target;

    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdverActivity target = this.target;
    // A second unbind fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAd = null;
  }
}
