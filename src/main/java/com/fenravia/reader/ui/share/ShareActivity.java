/*
 * Shows the share screen: the title bar, one icon per share target and a QR code image. The
 * presenter sets these up once binding is done. The UMeng share API gets results of other apps'
 * screens through onActivityResult and is released in onDestroy. The getters expose each bound
 * view to that presenter.
 */
package com.fenravia.reader.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;
import com.umeng.socialize.UMShareAPI;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    @BindView(R.id.ll_socialize_image)
    LinearLayout llSocializeImage;
    @BindView(R.id.umeng_socialize_qq)
    ImageView umengSocializeQq;
    @BindView(R.id.umeng_socialize_qzone)
    ImageView umengSocializeQzone;
    @BindView(R.id.umeng_socialize_wechat)
    ImageView umengSocializeWechat;
    @BindView(R.id.umeng_socialize_wxcircle)
    ImageView umengSocializeWxcircle;
    @BindView(R.id.umeng_socialize_more)
    ImageView umengSocializeMore;
    @BindView(R.id.image_qrcode)
    ImageView imageQrcode;
    @BindView(R.id.ll_QR)
    LinearLayout llQR;
    private SharePresenter mSharePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Binding must come before the presenter is built and started, since start() reads the
        // views through the getters and they are null until then.
        ButterKnife.bind(this);
        mSharePresenter = new SharePresenter(this);
        mSharePresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance obtained for this activity, so it no longer keeps it
        // once the screen is gone.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives the outcome of another app's screen through this forwarded
        // result. It then reports back to the presenter's share listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public LinearLayout getLlTitleBack() {
        return llTitleBack;
    }

    public TextView getTvTitleText() {
        return tvTitleText;
    }

    public LinearLayout getLlTitleOption() {
        return llTitleOption;
    }

    public LinearLayout getSystemTitle() {
        return systemTitle;
    }

    public LinearLayout getLlSocializeImage() {
        return llSocializeImage;
    }

    public LinearLayout getLlQR() {
        return llQR;
    }

    public ImageView getImageQrcode() {
        return imageQrcode;
    }

    public ImageView getUmengSocializeQq() {
        return umengSocializeQq;
    }

    public ImageView getUmengSocializeQzone() {
        return umengSocializeQzone;
    }

    public ImageView getUmengSocializeWechat() {
        return umengSocializeWechat;
    }

    public ImageView getUmengSocializeWxcircle() {
        return umengSocializeWxcircle;
    }

    public ImageView getUmengSocializeMore() {
        return umengSocializeMore;
    }
}
