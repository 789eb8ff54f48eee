/*
 * Fills WantSeeActivity's view fields from a view tree and clears them again. Each constructor
 * looks up every id with Utils.findRequiredViewAsType, which throws when a view is missing or of
 * the wrong class. unbind nulls those same fields and works once per binding, so every field set
 * in the constructor must also be cleared there.
 */
package com.fenravia.reader.ui.wantsee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * released.
 */
public class WantSeeActivity_ViewBinding implements Unbinder {
  private WantSeeActivity target;

  @UiThread
  public WantSeeActivity_ViewBinding(WantSeeActivity target) {
    // The window's decor view is the root of all the activity's content, so ids from the layout
    // set by setContentView are found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WantSeeActivity_ViewBinding(WantSeeActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the exception thrown when this id is absent or not the
    // named class.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    target.etSearchBookname = Utils.findRequiredViewAsType(source, R.id.et_search_bookname, "field 'etSearchBookname'", EditText.class);
    target.etSearchAuthor = Utils.findRequiredViewAsType(source, R.id.et_search_author, "field 'etSearchAuthor'", EditText.class);
    target.btSearchConform = Utils.findRequiredViewAsType(source, R.id.bt_search_conform, "field 'btSearchConform'", Button.class);
    target.lvSearchBooksList = Utils.findRequiredViewAsType(source, R.id.lv_search_books_list, "field 'lvSearchBooksList'", ListView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantSeeActivity target = this.target;
    // A second unbind finds target already null and throws, because the field is cleared just
    // below before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, and any later read of them
    // gets null.
    target.llTitleBack = null;
    target.tvTitleText = null;
    target.llTitleOption = null;
    target.systemTitle = null;
    target.etSearchBookname = null;
    target.etSearchAuthor = null;
    target.btSearchConform = null;
    target.lvSearchBooksList = null;
    target.llTitle = null;
    target.pbLoading = null;
    target.srlContent = null;
  }
}
