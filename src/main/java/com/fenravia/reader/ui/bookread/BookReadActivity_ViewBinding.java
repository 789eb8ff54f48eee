/*
 * Connects BookReadActivity's annotated view fields to the inflated layout and later clears them.
 * The constructor looks each id up under a root view and assigns it to the field. unbind nulls
 * every field and forgets the activity. These lookups must match the @BindView fields and their
 * types, since a required lookup throws when an id is missing or has another view type.
 */
package com.fenravia.reader.ui.bookread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class BookReadActivity_ViewBinding implements Unbinder {
  private BookReadActivity target;

  @UiThread
  public BookReadActivity_ViewBinding(BookReadActivity target) {
    // This form searches the window's whole decor view, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookReadActivity_ViewBinding(BookReadActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the view is not found.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.tvChapterTitle = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'tvChapterTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.lvCategory = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'lvCategory'", ListView.class);
    target.btPrev = Utils.findRequiredViewAsType(source, R.id.bt_prev, "field 'btPrev'", Button.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookReadActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding no longer holds on to the activity.
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleText = null;
    target.llTitleOption = null;
    target.svContent = null;
    target.tvChapterTitle = null;
    target.tvContent = null;
    target.tvTip = null;
    target.lvCategory = null;
    target.btPrev = null;
    target.btNext = null;
  }
}
