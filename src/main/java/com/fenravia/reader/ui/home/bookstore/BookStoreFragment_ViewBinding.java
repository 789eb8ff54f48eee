/*
 * Finds four required views in the inflated layout by id and expected type and stores them in the
 * fragment's fields. On unbind it clears those same fields and drops the fragment reference. The
 * constructor has to run before the fragment reads its views, and unbind may be called only once
 * per binding.
 */
package com.fenravia.reader.ui.home.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class BookStoreFragment_ViewBinding implements Unbinder {
  private BookStoreFragment target;

  @UiThread
  public BookStoreFragment_ViewBinding(BookStoreFragment target, View source) {
    this.target = target;

    target.myweb = Utils.findRequiredViewAsType(source, R.id.myweb, "field 'myweb'", WebView.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", TextView.class);
    target.llAdFullscreen = Utils.findRequiredViewAsType(source, R.id.ll_ad_fullscreen, "field 'llAdFullscreen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreFragment target = this.target;
    // A second unbind sees the reference already cleared and throws rather than nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myweb = null;
    target.systemTitle = null;
    target.etSearchKey = null;
    target.llAdFullscreen = null;
  }
}
