/*
 * Binds HomeActivity's page container and bottom menu into its fields, and nulls them in unbind.
 * The one-argument form searches the whole window, so the content view must be set first.
 */
package com.fenravia.reader.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;
import com.fenravia.reader.custom.NoSlidingViewPaper;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the window's root, so both ids are looked up within everything on screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.vpHomeContainer = Utils.findRequiredViewAsType(source, R.id.vp_home_container, "field 'vpHomeContainer'", NoSlidingViewPaper.class);
    target.bnvHomeMenu = Utils.findRequiredViewAsType(source, R.id.bnv_home_menu, "field 'bnvHomeMenu'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Calling unbind a second time throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHomeContainer = null;
    target.bnvHomeMenu = null;
  }
}
