/*
 * Hosts the user-centre screen: onCreate inflates the layout, binds the annotated views with
 * ButterKnife, then hands control to a UserPresenter. That presenter's start() reads the views
 * back through the public getters to set the title, show either the login or the profile panel,
 * and attach click handlers. Because the presenter is created after binding, each getter already
 * returns a bound view when start() runs. The activity passes its activity results on to the
 * presenter's share API, and on back press it runs the same logged-out shutdown as the presenter's
 * title-back button before the normal back handling.
 */
package com.fenravia.reader.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.ActivityManage;
import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;
import com.fenravia.reader.custom.CircleImageView;
import com.fenravia.reader.util.LoginUserUtil;

public class UserActivity extends BaseActivity {

    public static final String TAG = "UserActivity";
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.user_icon_img)
    CircleImageView userIconImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.exit_bt)
    Button exitBt;
    @BindView(R.id.layout_userinfo)
    LinearLayout layoutUserinfo;
    @BindView(R.id.ll_ad)
    RelativeLayout llAd;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.login_qq)
    LinearLayout loginQq;
    @BindView(R.id.login_wechat)
    LinearLayout loginWechat;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;

    /**
     * Created in onCreate after binding; onActivityResult uses it and its mShareApi, which start()
     * fills through initSocial().
     */
    private UserPresenter mUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // content, and must come before start(), which reads them through the getters.
        ButterKnife.bind(this);
        mUserPresenter = new UserPresenter(this);
        mUserPresenter.start();
    }

    public LinearLayout getLlTitleBack() {
        return llTitleBack;
    }

    public TextView getTvTitleText() {
        return tvTitleText;
    }

    public LinearLayout getSystemTitle() {
        return systemTitle;
    }

    public CircleImageView getUserIconImg() {
        return userIconImg;
    }

    public TextView getUserNameTv() {
        return userNameTv;
    }

    public Button getExitBt() {
        return exitBt;
    }

    public LinearLayout getLoginQq() {
        return loginQq;
    }

    public LinearLayout getLoginWechat() {
        return loginWechat;
    }

    public LinearLayout getLayoutUserinfo() {
        return layoutUserinfo;
    }

    public LinearLayout getLayoutLogin() {
        return layoutLogin;
    }

    public RelativeLayout getLlAd() {
        return llAd;
    }

    public LinearLayout getLlTitleOption() {
        return llTitleOption;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share API receive the result of the screen it opened for getPlatformInfo during
        // a QQ or WeChat login started from this activity.
        mUserPresenter.mShareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!LoginUserUtil.isLogin(this)) { // 如果未登录关闭所有activity
            ActivityManage.finishAllActivites();
        }
        // Runs in both cases; when logged in it is the only step and closes just this screen the
        // default way.
        super.onBackPressed();
    }
}
