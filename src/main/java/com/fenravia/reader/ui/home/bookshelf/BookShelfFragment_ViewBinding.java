/*
 * Fills BookShelfFragment's eleven view fields from an inflated view and clears them again on
 * unbind. Each field is found by its id and checked against its declared class. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has an incompatible type, so the layout
 * must keep every one of these ids with a matching view type. The binding is single-use: a second
 * unbind throws.
 */
package com.fenravia.reader.ui.home.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class BookShelfFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind and serves as the check that the binding is still
   * live.
   */
  private BookShelfFragment target;

  @UiThread
  public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
    this.target = target;

    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    // The list and the refresh layout are checked against the support-library RecyclerView and
    // SwipeRefreshLayout, so the layout must use those classes or subclasses of them.
    target.rvBookShelf = Utils.findRequiredViewAsType(source, R.id.rv_book_shelf, "field 'rvBookShelf'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
    target.llNoDataTips = Utils.findRequiredViewAsType(source, R.id.ll_no_data_tips, "field 'llNoDataTips'", LinearLayout.class);
    target.ivAdImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_image, "field 'ivAdImage'", ImageView.class);
    target.tvAdText = Utils.findRequiredViewAsType(source, R.id.tv_ad_text, "field 'tvAdText'", TextView.class);
    // Checked as an ImageView, so the view under bt_ad_close must be an ImageView or a subclass of
    // it.
    target.btAdClose = Utils.findRequiredViewAsType(source, R.id.bt_ad_close, "field 'btAdClose'", ImageView.class);
    // The quoted field names are used only in the error text when a lookup fails.
    target.rlAdSmallImage = Utils.findRequiredViewAsType(source, R.id.rl_ad_small_image, "field 'rlAdSmallImage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields below be cleared after this.target has been nulled.
    BookShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing the fields makes a repeated unbind fail at the check
    // above.
    this.target = null;

    // Clearing the fragment's view references lets the old view hierarchy be freed while the
    // fragment object remains.
    target.llTitleBack = null;
    target.tvTitleText = null;
    target.llTitleOption = null;
    target.systemTitle = null;
    target.rvBookShelf = null;
    target.srlContent = null;
    target.llNoDataTips = null;
    target.ivAdImage = null;
    target.tvAdText = null;
    target.btAdClose = null;
    target.rlAdSmallImage = null;
  }
}
