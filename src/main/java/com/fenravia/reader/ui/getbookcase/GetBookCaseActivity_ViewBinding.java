/*
 * Assigns the nine views of the online-bookshelf screen into GetBookCaseActivity's fields, and
 * nulls them on unbind. Each lookup throws, naming the field, when its id is missing or the view
 * is of another class, so a layout mismatch surfaces at bind time rather than as a later null. The
 * fields set here must match the activity's @BindView fields one for one, and unbind works only
 * once per binding.
 */
package com.fenravia.reader.ui.getbookcase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class GetBookCaseActivity_ViewBinding implements Unbinder {
  private GetBookCaseActivity target;

  @UiThread
  public GetBookCaseActivity_ViewBinding(GetBookCaseActivity target) {
    // Searches the whole window from its decor view, which holds the layout set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBookCaseActivity_ViewBinding(GetBookCaseActivity target, View source) {
    this.target = target;

    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.tvSearchConform = Utils.findRequiredViewAsType(source, R.id.tv_search_conform, "field 'tvSearchConform'", TextView.class);
    target.lvSearchBooksList = Utils.findRequiredViewAsType(source, R.id.lv_search_books_list, "field 'lvSearchBooksList'", ListView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'tvSearchTip'", TextView.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetBookCaseActivity target = this.target;
    // target is nulled by the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views, in the same set as the constructor assigned.
    target.tvTitleText = null;
    target.systemTitle = null;
    target.etSearchKey = null;
    target.tvSearchConform = null;
    target.lvSearchBooksList = null;
    target.pbLoading = null;
    target.llTitleBack = null;
    target.tvSearchTip = null;
    target.llTitleOption = null;
  }
}
