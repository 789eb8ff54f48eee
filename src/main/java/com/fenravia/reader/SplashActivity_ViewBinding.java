/*
 * Looks up SplashActivity's logo image, ad container and skip label in its view tree and assigns
 * them to the activity's fields, then sets those fields back to null on unbind.
 */
package com.fenravia.reader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no root view given, views are looked up in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name only labels that error.
    target.iv_local_logo = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'iv_local_logo'", ImageView.class);
    target.ll_ad = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'll_ad'", FrameLayout.class);
    target.tv_skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'tv_skipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_local_logo = null;
    target.ll_ad = null;
    target.tv_skipView = null;
  }
}
