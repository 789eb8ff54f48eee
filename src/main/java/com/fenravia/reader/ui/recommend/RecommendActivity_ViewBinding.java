/*
 * Connects RecommendActivity's view fields to the views with matching ids, and later disconnects
 * them. The constructor searches a root view, which by default is the window's decor view. It
 * assigns each field after checking that the view exists and has the declared type. unbind drops
 * the link to the activity and nulls every field, so the activity no longer holds its views.
 */
package com.fenravia.reader.ui.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception if the id is absent or the view has another type,
    // and the message names the field from the quoted description.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    target.btCuigeng = Utils.findRequiredViewAsType(source, R.id.bt_cuigeng, "field 'btCuigeng'", Button.class);
    target.btShare = Utils.findRequiredViewAsType(source, R.id.bt_share, "field 'btShare'", Button.class);
    target.tvCuigengTip = Utils.findRequiredViewAsType(source, R.id.tv_cuigeng_tip, "field 'tvCuigengTip'", TextView.class);
    target.btComment = Utils.findRequiredViewAsType(source, R.id.bt_comment, "field 'btComment'", Button.class);
    target.rvRecommendArticle = Utils.findRequiredViewAsType(source, R.id.rv_recommend_article, "field 'rvRecommendArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared before the fields are nulled, so a second unbind throws instead
    // of silently doing nothing.
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleText = null;
    target.llTitleOption = null;
    target.systemTitle = null;
    target.btCuigeng = null;
    target.btShare = null;
    target.tvCuigengTip = null;
    target.btComment = null;
    target.rvRecommendArticle = null;
  }
}
