/*
 * Fills GonggaoActivity's six view fields from a view tree and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view, while the two-argument one accepts
 * any root. Each lookup goes through Utils.findRequiredViewAsType with the field's description
 * string, so a missing id or a wrong type fails at bind time instead of leaving a null for later.
 */
package com.fenravia.reader.ui.gonggao;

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

public class GonggaoActivity_ViewBinding implements Unbinder {


    private GonggaoActivity target;

    @UiThread
    public GonggaoActivity_ViewBinding(GonggaoActivity target){
        // The decor view is the top of the window's hierarchy, so it only holds these ids after
        // setContentView has run.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public GonggaoActivity_ViewBinding(GonggaoActivity target, View source){
       this.target = target;
        target.llTitleBack = Utils.findRequiredViewAsType(source,R.id.ll_title_back,"field 'llTitleBack'", LinearLayout.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source,R.id.tv_title_text,"field 'tvTitleText'", TextView.class);
        target.llTitleOption = Utils.findRequiredViewAsType(source,R.id.ll_title_option,"field 'llTitleOption'", LinearLayout.class);
        target.systemTitle = Utils.findRequiredViewAsType(source,R.id.system_title,"field 'systemTitle'", LinearLayout.class);
        target.progress= Utils.findRequiredViewAsType(source,R.id.progress,"field 'progress'", ProgressBar.class);
        target.rvGonggao= Utils.findRequiredViewAsType(source,R.id.rv_gonggao,"field 'rvGonggao'", RecyclerView.class);
    }
    @CallSuper
    @Override
    public void unbind(){
        // Clearing target first makes a second unbind hit the check below and throw instead of
        // silently nulling again.
        GonggaoActivity target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references to its views. The local copy of
        // target is used because the field itself was just cleared.
        target.llTitleBack = null;
        target.tvTitleText = null;
        target.llTitleOption = null;
        target.systemTitle = null;
        target.progress= null;
        target.rvGonggao = null;


    }
}
