/*
 * Connects UserActivity's annotated fields to the views of its inflated layout and releases them
 * again. The one-argument constructor looks views up under the window's decor view, so it is meant
 * for use after setContentView; the two-argument one accepts any root view. Each field is filled
 * by Utils.findRequiredViewAsType, which fails with the quoted field description if the id is
 * missing or the view has another type. unbind() clears every field and the target, so a second
 * call throws.
 */
package com.fenravia.reader.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;
import com.fenravia.reader.custom.CircleImageView;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null marks that the bindings were already cleared.
   */
  private UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // The decor view contains the content set by setContentView, so every id in activity_user can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // The quoted description is used only to name the field in the error raised when a lookup
    // fails.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.exitBt = Utils.findRequiredViewAsType(source, R.id.exit_bt, "field 'exitBt'", Button.class);
    target.layoutUserinfo = Utils.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'layoutUserinfo'", LinearLayout.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", RelativeLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.loginQq = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'loginQq'", LinearLayout.class);
    target.loginWechat = Utils.findRequiredViewAsType(source, R.id.login_wechat, "field 'loginWechat'", LinearLayout.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind() fail the check above instead of
    // nulling the fields again.
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleText = null;
    target.systemTitle = null;
    target.userIconImg = null;
    target.userNameTv = null;
    target.exitBt = null;
    target.layoutUserinfo = null;
    target.llAd = null;
    target.ll1 = null;
    target.loginQq = null;
    target.loginWechat = null;
    target.layoutLogin = null;
    target.llTitleOption = null;
  }
}
