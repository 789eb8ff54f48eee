/*
 * Connects HomeFragment's thirteen view fields to the layout by id and expected type, and sets
 * them all back to null on unbind. Every view is required: a missing id or a wrong type fails
 * during binding with a message naming the field. A layout change must keep these ids and classes
 * in step with the fragment.
 */
package com.fenravia.reader.ui.home.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenravia.reader.R;
import com.fenravia.reader.custom.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The target is kept so unbind knows which fragment's fields to clear.
    this.target = target;

    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
    // The title row uses the same system_title id that the book store binding looks up, and both
    // bind it as a LinearLayout.
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    target.ivHomeUsericon = Utils.findRequiredViewAsType(source, R.id.iv_home_usericon, "field 'ivHomeUsericon'", CircleImageView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    target.tvHomeQudao = Utils.findRequiredViewAsType(source, R.id.tv_home_qudao, "field 'tvHomeQudao'", TextView.class);
    target.llHomeUser = Utils.findRequiredViewAsType(source, R.id.ll_home_user, "field 'llHomeUser'", LinearLayout.class);
    target.stvQiuhis = Utils.findRequiredViewAsType(source, R.id.stv_qiuhis, "field 'stvQiuhis'", SuperTextView.class);
    target.stvBooksee = Utils.findRequiredViewAsType(source, R.id.stv_booksee, "field 'stvBooksee'", SuperTextView.class);
    target.stvMessage = Utils.findRequiredViewAsType(source, R.id.stv_message, "field 'stvMessage'", SuperTextView.class);
    target.stvMsgHis = Utils.findRequiredViewAsType(source, R.id.stv_msg_his, "field 'stvMsgHis'", SuperTextView.class);
    target.stvUpdate = Utils.findRequiredViewAsType(source, R.id.stv_update, "field 'stvUpdate'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind throw above, so each binding releases
    // its views once.
    this.target = null;

    // Nulling the fields lets the destroyed view tree be collected while the fragment itself lives
    // on.
    target.llTitleBack = null;
    target.tvTitleText = null;
    target.llTitleOption = null;
    target.systemTitle = null;
    target.ivHomeUsericon = null;
    target.tvHomeName = null;
    target.tvHomeQudao = null;
    target.llHomeUser = null;
    target.stvQiuhis = null;
    target.stvBooksee = null;
    target.stvMessage = null;
    target.stvMsgHis = null;
    target.stvUpdate = null;
  }
}
