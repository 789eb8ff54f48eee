/*
 * Shows the launch screen, then sends the user to HomeActivity when logged in or to UserActivity
 * otherwise, and finishes. With a network, onCreate loads an ad into ll_ad, either through
 * SplashAD or through AdUtil, alternating between the two on successive launches. If no ad comes
 * back, or there is no network, localAd shows the bundled image and leaves after three seconds.
 * The canJump flag is shared by onPause, onResume and next so that a dismissed ad only navigates
 * while the screen is in front. onCreate also sends a one-off user info update and starts
 * UpdateService.
 */
package com.fenravia.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.base.BaseActivity;
import com.fenravia.reader.callback.AdCallback;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.service.UpdateService;
import com.fenravia.reader.ui.home.HomeActivity;
import com.fenravia.reader.ui.user.UserActivity;
import com.fenravia.reader.util.AdUtil;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.util.NetworkUtils;
import com.fenravia.reader.util.SharedPreUtils;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.webapi.CommonApi;
import com.luomi.lm.ad.ADType;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 开屏页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Shows the logo until an ad appears and is then hidden; localAd swaps in the bundled splash
     * image when no ad is available.
     */
    @BindView(R.id.splash_holder)
    ImageView iv_local_logo;

    /**
     * Container that both ad paths render into.
     */
    @BindView(R.id.ll_ad)
    FrameLayout ll_ad;

    /**
     * Countdown label filled by SplashAD ticks; it is hidden on the AdUtil and local-image paths.
     */
    @BindView(R.id.skip_view)
    TextView tv_skipView;

    private Context mContext;

    /**
     * 是否可以跳转标记
     */
    private boolean canJump = false;
    /**
     * 广告显示平台判断
     */
    private String adShow = "luomi";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //无标题全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_splash, null);
        setContentView(view);
        ButterKnife.bind(this);

        // -1 means the flag was never written. It is only set after a logged-in launch, so
        // logged-out users retry on later launches. The flag is written without waiting for the
        // request, whose callbacks are empty.
        if (SharedPreUtils.getInstance().getInt("firstUpdate", -1) == -1) {
            if (LoginUserUtil.isLogin(mContext)) {
                CommonApi.updateUserInfo(LoginUserUtil.getInfo(mContext), new ResultCallback() {
                    @Override
                    public void onFinish(Object response, int id) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                SharedPreUtils.getInstance().putInt("firstUpdate", 0);
                Log.e("firstUpdate", "firstUpdate");
            }
        }

        // Alternates providers per launch: stored null or "luomi" gives "gd", and stored "gd"
        // keeps the default "luomi". For example, null gives gd, then luomi, then gd.
        if (SharedPreUtils.getInstance().getString("ad_show") == null || "luomi".equals(SharedPreUtils.getInstance().getString("ad_show"))) {
            adShow = "gd";
        }

        // Without a network ad_show is not rewritten, so the alternation resumes on the next
        // online launch.
        if (NetworkUtils.isAvailable(mContext)) {
            if ("gd".equals(adShow)) {
                SharedPreUtils.getInstance().putString("ad_show", adShow);
                new SplashAD(this, ll_ad, tv_skipView, APPCONST.AD_GD_APPID, APPCONST.AD_GD_SPLASHID, new SplashADListener() {
                    @Override
                    public void onADDismissed() {
                        next();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        runOnUiThread(() -> {
                            localAd();
                        });
                    }

                    @Override
                    public void onADPresent() {
                        // Hides the logo so the ad under it is visible.
                        iv_local_logo.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADTick(long millisUntilFinished) {
                        // Rounds to whole seconds, so 2600 ms shows 3.
                        tv_skipView.setText(
                                getResources().getString(R.string.SKIP_NEXT, Math.round(millisUntilFinished / 1000f)));
                    }

                }, 0);
            } else {
                // This path has no tick callback, so the countdown label would stay empty.
                tv_skipView.setVisibility(View.INVISIBLE);
                SharedPreUtils.getInstance().putString("ad_show", adShow);
                AdUtil.ADCreater(this, ADType.FULL_SCREEN, ll_ad, true, false, new AdCallback() {
                    @Override
                    public void onError(String error) {
                        runOnUiThread(() -> {
                            localAd();
                        });
                    }

                    @Override
                    public void onClick(String message) {

                    }

                    @Override
                    public void OnSuccess(String msg) {
                        // Navigates directly, without the canJump check used on the SplashAD path.
                        jumpActivity();
                    }

                    @Override
                    public void OnLoadAd(View view) {
                        iv_local_logo.setVisibility(View.INVISIBLE);
                        ll_ad.addView(view);
                    }
                });
            }
        } else {
            TextHelper.showLongText("当前无可用网络，请检查网络设置！");
            localAd();
        }
        startService(new Intent(this, UpdateService.class));
    }

    /**
     * 本地图片显示
     */
    private void localAd() {
        runOnUiThread(() -> {
            iv_local_logo.setImageDrawable(getResources().getDrawable(R.mipmap.splash));
            tv_skipView.setVisibility(View.INVISIBLE);
        });

        // Leaves the splash after 3 seconds, then ends the timer's thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                jumpActivity();
                timer.cancel();
            }
        }, 3000);
    }

    private void next() {
        // Example: the ad is clicked, onPause sets canJump false, then the dismissal arrives. That
        // call only sets canJump true, and the jump happens later from onResume.
        if (canJump) { // 如果canJump为true，说明是从广告页返回，直接跳转
            jumpActivity();
        } else { // 如果canJump为false，则说明当前是在开屏界面。我们就将标记改为true,表示下次进来的时候就直接next，做一个标记
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A dismissal arriving while the screen is paused must not start the next screen yet.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canJump is true here only if next() ran during the pause, meaning the ad was dismissed
        // while away.
        if (canJump) { // 如果在开屏界面回来，则说明已经展示成功了。那么就调用next方法（此时next方法中canJump为true即可生效）
            next();
        }
        // Set after the check so that a dismissal while in front jumps immediately.
        canJump = true;
    }

    private void jumpActivity() {

        if (LoginUserUtil.isLogin(mContext)) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            Intent intent = new Intent(mContext, UserActivity.class);
            intent.putExtra("SPLASH_OR_HOME", "SPLASH");
            startActivity(intent);
        }
        // Removes the splash from the back stack so Back cannot return to it.
        finish();
    }

    // 屏蔽返回键和Home键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home, so the default handling never runs for them; all
        // other keys go to the superclass.
        return (keyCode == KeyEvent.KEYCODE_BACK || (keyCode == KeyEvent.KEYCODE_HOME)) || super.onKeyDown(keyCode, event);
    }
}
