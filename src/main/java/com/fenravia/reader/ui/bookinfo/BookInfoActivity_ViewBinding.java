/*
 * Finds 22 views of the book detail screen by resource id and writes them into the activity's
 * fields, then nulls the same fields on unbind. Each lookup is required. If an id is missing or a
 * view has the wrong type, Utils throws, and the quoted field name in the message shows which
 * field failed. The activity must have its layout set before the one-argument constructor runs.
 */
package com.fenravia.reader.ui.bookinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;
import com.zly.widget.CollapsedTextView;

public class BookInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private BookInfoActivity target;

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target) {
    // Using the decor view as the root lets the lookups search the whole window, including the
    // title bar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target, View source) {
    // The target is stored before the lookups so unbind can reach the same activity.
    this.target = target;

    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
    target.tvBookSize = Utils.findRequiredViewAsType(source, R.id.tv_book_size, "field 'tvBookSize'", TextView.class);
    target.tvBookFull = Utils.findRequiredViewAsType(source, R.id.tv_book_full, "field 'tvBookFull'", TextView.class);
    // The description must be a CollapsedTextView in the layout, or the typed lookup fails.
    target.tvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'tvBookDesc'", CollapsedTextView.class);
    target.showCommentBt = Utils.findRequiredViewAsType(source, R.id.show_comment_bt, "field 'showCommentBt'", Button.class);
    // The scroll view holding the detail content, kept separate from the bottom button bar bound
    // below.
    target.contentSv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'contentSv'", ScrollView.class);
    target.btnReadBook = Utils.findRequiredViewAsType(source, R.id.btn_read_book, "field 'btnReadBook'", Button.class);
    target.btnAddBookcase = Utils.findRequiredViewAsType(source, R.id.btn_add_bookcase, "field 'btnAddBookcase'", Button.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
    // This view and the next two form the small image ad area on the detail screen.
    target.ivAdImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_image, "field 'ivAdImage'", ImageView.class);
    target.tvAdText = Utils.findRequiredViewAsType(source, R.id.tv_ad_text, "field 'tvAdText'", TextView.class);
    target.rlAdSmallImage = Utils.findRequiredViewAsType(source, R.id.rl_ad_small_image, "field 'rlAdSmallImage'", RelativeLayout.class);
    target.tvRecommendTip = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tip, "field 'tvRecommendTip'", TextView.class);
    // Recommended articles are listed in this RecyclerView under tvRecommendTip.
    target.rvRecommendArticle = Utils.findRequiredViewAsType(source, R.id.rv_recommend_article, "field 'rvRecommendArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookInfoActivity target = this.target;
    // Calling unbind twice throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails at the check above.
    this.target = null;

    // Nulling every field drops the activity's references to the views, and the order does not
    // matter.
    target.llTitleBack = null;
    target.tvTitleText = null;
    target.systemTitle = null;
    target.progress = null;
    target.ivBookImg = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvBookType = null;
    target.tvBookSize = null;
    target.tvBookFull = null;
    target.tvBookDesc = null;
    target.showCommentBt = null;
    target.contentSv = null;
    target.btnReadBook = null;
    target.btnAddBookcase = null;
    target.bottomLl = null;
    target.llTitleOption = null;
    target.ivAdImage = null;
    target.tvAdText = null;
    target.rlAdSmallImage = null;
    target.tvRecommendTip = null;
    // After this line every bound field is null, so code that reads them later gets a
    // NullPointerException.
    target.rvRecommendArticle = null;
  }
}
