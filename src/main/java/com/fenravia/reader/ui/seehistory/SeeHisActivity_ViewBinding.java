/*
 * Fills the history screen's view fields and clears them again. The constructor looks up each
 * required view by id under a root view and casts it to the field's type. unbind sets every field
 * back to null and drops the target, so the binder can be released once.
 */
package com.fenravia.reader.ui.seehistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class SeeHisActivity_ViewBinding implements Unbinder {
    private SeeHisActivity target;

    @UiThread
    public SeeHisActivity_ViewBinding(SeeHisActivity target) {
        // With no root given, the window's decor view is the root, so the content view must
        // already be set, as onCreate does before it binds.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeeHisActivity_ViewBinding(SeeHisActivity target, View source) {
        this.target = target;

        // A required lookup fails at once when the id is absent from the layout or the view is of
        // another class, so a mismatch shows up during binding rather than later as a null field.
        target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
        target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
        target.rvSeehis = Utils.findRequiredViewAsType(source, R.id.rv_seehis, "field 'rvSeehis'", RecyclerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied out and then cleared, so unbind works exactly once; a second call
        // finds null and throws.
        SeeHisActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llTitleBack = null;
        target.tvTitleText = null;
        target.llTitleOption = null;
        target.systemTitle = null;
        target.rvSeehis = null;
        target.progress = null;
    }
}
