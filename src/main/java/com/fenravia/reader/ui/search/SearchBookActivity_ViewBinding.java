/*
 * Binds the views of a book-search screen to fields of a SearchBookActivity, and later clears
 * them. The two-argument constructor looks up each view by resource id under a root view and
 * stores it in the matching activity field. The one-argument constructor uses the activity
 * window's decor view as that root. unbind reverses the binding: it nulls every field and its own
 * reference to the activity, so a second call fails.
 */
package com.fenravia.reader.ui.search;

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

import me.gujun.android.taggroup.TagGroup;

public class SearchBookActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind; a null value marks the binding as already
   * cleared.
   */
  private SearchBookActivity target;

  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target) {
    // The decor view is the window's top-level view, so views from the activity's content layout
    // lie beneath it; the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.tvSearchConform = Utils.findRequiredViewAsType(source, R.id.tv_search_conform, "field 'tvSearchConform'", TextView.class);
    target.tgSuggestBook = Utils.findRequiredViewAsType(source, R.id.tg_suggest_book, "field 'tgSuggestBook'", TagGroup.class);
    target.llRefreshSuggestBooks = Utils.findRequiredViewAsType(source, R.id.ll_refresh_suggest_books, "field 'llRefreshSuggestBooks'", LinearLayout.class);
    target.llSuggestBooksView = Utils.findRequiredViewAsType(source, R.id.ll_suggest_books_view, "field 'llSuggestBooksView'", LinearLayout.class);
    target.lvHistoryList = Utils.findRequiredViewAsType(source, R.id.lv_history_list, "field 'lvHistoryList'", ListView.class);
    target.llClearHistory = Utils.findRequiredViewAsType(source, R.id.ll_clear_history, "field 'llClearHistory'", LinearLayout.class);
    target.llHistoryView = Utils.findRequiredViewAsType(source, R.id.ll_history_view, "field 'llHistoryView'", LinearLayout.class);
    target.lvSearchBooksList = Utils.findRequiredViewAsType(source, R.id.lv_search_books_list, "field 'lvSearchBooksList'", ListView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call meets the null check above
    // instead of nulling the fields again.
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleText = null;
    target.systemTitle = null;
    target.etSearchKey = null;
    target.tvSearchConform = null;
    target.tgSuggestBook = null;
    target.llRefreshSuggestBooks = null;
    target.llSuggestBooksView = null;
    target.lvHistoryList = null;
    target.llClearHistory = null;
    target.llHistoryView = null;
    target.lvSearchBooksList = null;
    target.pbLoading = null;
    target.llTitleOption = null;
  }
}
