/*
 * Sets up the share screen and carries out shares. start() hides the title option, sets the title,
 * loads the QR code image and points each icon at socialShare with its own platform code.
 * socialShare maps the code to a UMeng platform and checks that the needed client app is
 * installed. It then shares a web-link card, or, for any other code, opens the system chooser with
 * plain text. The outcome of a UMeng share is shown as a toast by umShareListener.
 */
package com.fenravia.reader.ui.share;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.util.TextHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SharePresenter implements BasePresenter {

    private ShareActivity mShareActivity;

    public SharePresenter(ShareActivity shareActivity) {
        mShareActivity = shareActivity;
    }

    @Override
    public void start() {
        mShareActivity.getLlTitleOption().setVisibility(View.GONE);
        mShareActivity.getTvTitleText().setText("分享");
        mShareActivity.getTvTitleText().setTextColor(mShareActivity.getResources().getColor(R.color.sys_home_tab_select));
        mShareActivity.getLlTitleBack().setOnClickListener(view -> {
            mShareActivity.finish();
        });
        // Glide shows the bundled QR image until the download finishes, then cross-fades to the
        // loaded one.
        Glide.with(mShareActivity).load(APPCONST.method_download_qrcode).crossFade().placeholder(R.mipmap.qrcode).into(mShareActivity.getImageQrcode());

        mShareActivity.getUmengSocializeQq().setOnClickListener((View view) -> {
            socialShare(APPCONST.UmengSocializeQq);
        });
        mShareActivity.getUmengSocializeQzone().setOnClickListener((View view) -> {
            socialShare(APPCONST.UmengSocializeQzone);
        });
        mShareActivity.getUmengSocializeWechat().setOnClickListener((View view) -> {
            socialShare(APPCONST.UmengSocializeWechat);
        });
        mShareActivity.getUmengSocializeWxcircle().setOnClickListener((View view) -> {
            socialShare(APPCONST.UmengSocializeWxcircle);
        });
        mShareActivity.getUmengSocializeMore().setOnClickListener((View view) -> {
            socialShare(APPCONST.UmengSocializeMore);
        });
    }

    private void socialShare(int type) {
        UMShareAPI umShareAPI = UMShareAPI.get(mShareActivity);
        // Stays null only on the final else path, which returns before it is used.
        SHARE_MEDIA share_media = null;
        if (type == APPCONST.UmengSocializeQq) {
            if (umShareAPI.isInstall(mShareActivity, SHARE_MEDIA.QQ))
                share_media = SHARE_MEDIA.QQ;
            else {
                TextHelper.showText("应用未安装");
                return;
            }
        } else if (type == APPCONST.UmengSocializeQzone) {
            // The Qzone share is reached through the QQ client, so the check is for QQ; the WeChat
            // moments case likewise checks for the WeChat client.
            if (umShareAPI.isInstall(mShareActivity, SHARE_MEDIA.QQ))
                share_media = SHARE_MEDIA.QZONE;
            else {
                TextHelper.showText("应用未安装");
                return;
            }
        } else if (type == APPCONST.UmengSocializeWechat) {
            if (umShareAPI.isInstall(mShareActivity, SHARE_MEDIA.WEIXIN))
                share_media = SHARE_MEDIA.WEIXIN;
            else {
                TextHelper.showText("应用未安装");
                return;
            }
        } else if (type == APPCONST.UmengSocializeWxcircle) {
            if (umShareAPI.isInstall(mShareActivity, SHARE_MEDIA.WEIXIN))
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            else {
                TextHelper.showText("应用未安装");
                return;
            }
        } else {
            Intent textIntent = new Intent(Intent.ACTION_SEND);
            textIntent.setType("text/plain");
            textIntent.putExtra(Intent.EXTRA_TEXT, "我正在使用小小书屋看书，快来下载吧！（" + APPCONST.method_download_info + "）");
            mShareActivity.startActivity(Intent.createChooser(textIntent, "分享"));
            return;
        }

        // The card shared on each platform uses the launcher icon as thumbnail, links to the
        // download page, and carries a fixed title and description.
        UMImage image = new UMImage(mShareActivity, R.mipmap.ic_launcher);
        UMWeb web = new UMWeb(APPCONST.method_download_info);
        web.setTitle("小小书屋");
        web.setThumb(image);
        web.setDescription("免费在线阅读APP");
        // share() returns at once; the result arrives later at umShareListener.
        new ShareAction(mShareActivity).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
    }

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
            // String.valueOf turns a null message into the text "null" before it is logged.
            Log.e("SHARE_MEDIA", String.valueOf(throwable.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            TextHelper.showText("分享取消");
        }
    };

}
