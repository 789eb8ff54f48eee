/*
 * Fills the compose activity's view fields from a layout and clears them again. The constructor
 * looks up each id under a root view and assigns it to the matching field. unbind() later sets
 * every field back to null and detaches the target, so the views are no longer referenced from the
 * activity.
 */
package com.fenravia.reader.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class SendMesActivity_ViewBinding implements Unbinder {
  private SendMesActivity target;

  @UiThread
  public SendMesActivity_ViewBinding(SendMesActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMesActivity_ViewBinding(SendMesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name is used in that error message.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.btMessage = Utils.findRequiredViewAsType(source, R.id.bt_message, "field 'btMessage'", Button.class);
    target.etSendMes = Utils.findRequiredViewAsType(source, R.id.et_send_mes, "field 'etSendMes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMesActivity target = this.target;
    // A second unbind() fails here, because the first call already nulled the target before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleText = null;
    target.llTitleOption = null;
    target.systemTitle = null;
    target.progress = null;
    target.btMessage = null;
    target.etSendMes = null;
  }
}
