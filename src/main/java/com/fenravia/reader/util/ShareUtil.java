/*
 * Shows a bottom share sheet for one BookCase as soon as it is constructed and routes each button
 * to a share target. The four app buttons check that the host app is installed, then build a Umeng
 * ShareAction carrying a web link with the book title, cover thumbnail and download address. The
 * "more" button falls back to the system chooser with plain text. Results of the Umeng share come
 * back to umShareListener as short toasts.
 */
package com.fenravia.reader.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.fenravia.reader.R;
import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.greendao.entity.BookCase;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    private Activity mActivity;
    private Dialog shareDialog;
    private BookCase mBookCase;

    public ShareUtil(Activity activity, BookCase bookCase) {
        mActivity = activity;
        this.mBookCase = bookCase;
        // The dialog is built and shown here, so constructing the object is enough to display it.
        createDialog();
    }

    private void createDialog() {
        shareDialog = new Dialog(mActivity, R.style.BottomDialog);
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_share, null);
        inflate.findViewById(R.id.view_share_wechat).setOnClickListener(this::shareBook);
        inflate.findViewById(R.id.view_share_wxcircle).setOnClickListener(this::shareBook);
        inflate.findViewById(R.id.view_share_qq).setOnClickListener(this::shareBook);
        inflate.findViewById(R.id.view_share_qqzone).setOnClickListener(this::shareBook);
        inflate.findViewById(R.id.view_share_more).setOnClickListener(this::shareBook);
        // The cancel button uses the same handler; shareBook dismisses the dialog for it instead
        // of sharing.
        inflate.findViewById(R.id.btn_share_cancel).setOnClickListener(this::shareBook);
        shareDialog.setContentView(inflate);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // wl is the window's own attribute object; the x and y changes take effect by passing it
        // back through onWindowAttributesChanged before show.
        WindowManager.LayoutParams wl = shareDialog.getWindow().getAttributes();
        wl.x = 0;
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        shareDialog.onWindowAttributesChanged(wl);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    private void shareBook(View v) {
        // Maps each clicked view id to an APPCONST platform code; ids not listed fall through and
        // do nothing.
        switch (v.getId()) {
            case R.id.view_share_wechat:
                socialShare(APPCONST.UmengSocializeWechat);
                break;
            case R.id.view_share_wxcircle:
                socialShare(APPCONST.UmengSocializeWxcircle);
                break;
            case R.id.view_share_qq:
                socialShare(APPCONST.UmengSocializeQq);
                break;
            case R.id.view_share_qqzone:
                socialShare(APPCONST.UmengSocializeQzone);
                break;
            case R.id.view_share_more:
                socialShare(APPCONST.UmengSocializeMore);
                break;
            case R.id.btn_share_cancel:
                shareDialog.dismiss();
                break;
        }
    }

    private void socialShare(int platformId) {
        UMShareAPI api = UMShareAPI.get(mActivity);
        SHARE_MEDIA platform;
        if (platformId == APPCONST.UmengSocializeQq) {
            if (!api.isInstall(mActivity, SHARE_MEDIA.QQ)) {
                TextHelper.showText("应用未安装");
                // Returning here skips the dismiss at the end, so the sheet stays open for another
                // choice.
                return;
            }
            platform = SHARE_MEDIA.QQ;
        } else if (platformId == APPCONST.UmengSocializeQzone) {
            // QZONE is gated on the SHARE_MEDIA.QQ install check, just as WEIXIN_CIRCLE is gated
            // on WEIXIN.
            if (!api.isInstall(mActivity, SHARE_MEDIA.QQ)) {
                TextHelper.showText("应用未安装");
                return;
            }
            platform = SHARE_MEDIA.QZONE;
        } else if (platformId == APPCONST.UmengSocializeWechat) {
            if (!api.isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
                TextHelper.showText("应用未安装");
                return;
            }
            platform = SHARE_MEDIA.WEIXIN;
        } else if (platformId == APPCONST.UmengSocializeWxcircle) {
            if (!api.isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
                TextHelper.showText("应用未安装");
                return;
            }
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else {
            // 其他平台交给系统分享
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Any other code, including UmengSocializeMore, shares plain text through the system
            // chooser and returns before the final dismiss, so the sheet stays open behind the
            // chooser.
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "我正在用小小书屋APP看" + mBookCase.getArticlename() + "，快来下载一起阅读吧！（" + APPCONST.method_download_info + "）");
            mActivity.startActivity(Intent.createChooser(shareIntent, "分享"));
            return;
        }
        // The thumbnail is built from BookUtil.getImageUrl for the article id, while the link
        // itself is the download address titled with the book name.
        UMImage image = new UMImage(mActivity, BookUtil.getImageUrl(mBookCase.getArticleid()));
        UMWeb web = new UMWeb(APPCONST.method_download_info);
        web.setTitle(mBookCase.getArticlename());
        web.setThumb(image);
        web.setDescription("我正在用小小书屋APP看《" + mBookCase.getArticlename() + "》，快来下载一起阅读吧！");
        new ShareAction(mActivity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
        // share() only starts the share, so the sheet is dismissed right away and the outcome
        // arrives later through umShareListener.
        shareDialog.dismiss();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists by the
     * time any button can be clicked.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            TextHelper.showText("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            TextHelper.showText("分享错误");
            // String.valueOf turns a null message into the text "null", so Log.e always receives a
            // string.
            Log.e("SHARE_MEDIA", String.valueOf(throwable.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            TextHelper.showText("分享取消");
        }
    };
}
