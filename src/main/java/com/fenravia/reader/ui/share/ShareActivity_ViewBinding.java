/*
 * Fills and clears the share screen's view fields: the title bar, the icon row, five share-target
 * icons and the QR code block with its image. The constructor looks up each one by id under a root
 * view and casts it to the field's type. unbind nulls each field again and drops the target.
 * Binding must follow setting the content view, or the lookups find nothing.
 */
package com.fenravia.reader.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.reader.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // With no root given, the search starts at the window's decor view, so the activity's
        // layout must already be in place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        // The target is kept so that unbind can later clear the same fields it set here.
        this.target = target;

        // A required lookup fails at once if the id is missing from the layout or the view is of
        // another class, so layout changes that drop or retype one of these views break binding,
        // not a later click.
        target.llQR = Utils.findRequiredViewAsType(source, R.id.ll_QR, "field 'llQR'", LinearLayout.class);
        target.imageQrcode = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'imageQrcode'", ImageView.class);
        target.umengSocializeQq = Utils.findRequiredViewAsType(source, R.id.umeng_socialize_qq, "field 'umengSocializeQq'", ImageView.class);
        target.umengSocializeQzone = Utils.findRequiredViewAsType(source, R.id.umeng_socialize_qzone, "field 'umengSocializeQzone'", ImageView.class);
        target.umengSocializeWechat = Utils.findRequiredViewAsType(source, R.id.umeng_socialize_wechat, "field 'umengSocializeWechat'", ImageView.class);
        target.umengSocializeWxcircle = Utils.findRequiredViewAsType(source, R.id.umeng_socialize_wxcircle, "field 'umengSocializeWxcircle'", ImageView.class);
        target.umengSocializeMore = Utils.findRequiredViewAsType(source, R.id.umeng_socialize_more, "field 'umengSocializeMore'", ImageView.class);
        target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        target.llTitleOption = Utils.findRequiredViewAsType(source, R.id.ll_title_option, "field 'llTitleOption'", LinearLayout.class);
        target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", LinearLayout.class);
        target.llSocializeImage = Utils.findRequiredViewAsType(source, R.id.ll_socialize_image, "field 'llSocializeImage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied out and the field cleared before the views are nulled, so this runs
        // exactly once; a second call finds null and throws.
        ShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llQR = null;
        target.imageQrcode = null;
        target.umengSocializeQq = null;
        target.umengSocializeQzone = null;
        target.umengSocializeWechat = null;
        target.umengSocializeWxcircle = null;
        target.umengSocializeMore = null;
        target.llTitleBack = null;
        target.tvTitleText = null;
        target.llTitleOption = null;
        target.systemTitle = null;
        target.llSocializeImage = null;
    }
}
