/*
 * Drives the user-centre screen through the activity's getters: start() styles the title, creates
 * the two local book services, chooses the profile or the login panel from the saved login, wires
 * the buttons and sets up the social share API. A QQ or WeChat tap asks the share API for that
 * platform's profile; SocialListener turns it into a source id, fetches the app user through
 * CommonApi and saves it, and then saveBookCaseIntoLocal downloads the bookshelf. Each missing
 * book is stored, and for each book its chapters are requested, stored and a reading record
 * written. Once the shelf loop or its error ends, message 1 on mHandler closes the progress dialog
 * and leaves the screen.
 */
package com.fenravia.reader.ui.user;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fenravia.reader.ActivityManage;
import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.entity.LoginUser;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.BookRecord;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.service.BookCaseService;
import com.fenravia.reader.greendao.service.BookRepository;
import com.fenravia.reader.greendao.service.ChapterCaseService;
import com.fenravia.reader.ui.home.HomeActivity;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.webapi.CommonApi;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

public class UserPresenter implements BasePresenter {

    private UserActivity mUserActivity;
    private ProgressDialog mProgressDialog;
    private BookCaseService mBookCaseService;
    private ChapterCaseService mChapterCaseService;
    /**
     * Current logged-in user: set from saved info in init() or from the server reply after social
     * login, and read by initUserView().
     */
    private LoginUser user;

    /**
     * Public so UserActivity.onActivityResult can forward results to it; null until start() has
     * run initSocial().
     */
    public UMShareAPI mShareApi;

    /**
     * Message 1 is sent once the bookshelf list is stored or its request failed. It closes the
     * progress dialog and leaves the screen according to the "SPLASH_OR_HOME" extra.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // SPLASH opens HomeActivity and closes this screen, HOME only closes it, and
                    // any other value keeps the screen open and shows an error toast.
                    if((mUserActivity.getIntent().getStringExtra("SPLASH_OR_HOME")).equals("SPLASH")) {
                        mUserActivity.startActivity(new Intent(mUserActivity, HomeActivity.class));
                        mUserActivity.finish();
                    }else if((mUserActivity.getIntent().getStringExtra("SPLASH_OR_HOME")).equals("HOME")) {
                        mUserActivity.finish();
                    } else {
                        TextHelper.showText("出错了,请退出应用重新登陆！");
                    }
                    break;
            }
        }
    };

    public UserPresenter(UserActivity userActivity) {
        this.mUserActivity = userActivity;
    }

    @Override
    public void start() {
        mUserActivity.getLlTitleOption().setVisibility(View.GONE);
        mUserActivity.getTvTitleText().setText("用户中心");
        mUserActivity.getTvTitleText().setTextColor(mUserActivity.getResources().getColor(R.color.sys_home_tab_select));
        // The services are created before the login handlers are wired, so they exist when a later
        // sync callback uses them.
        mBookCaseService = new BookCaseService();
        mChapterCaseService = new ChapterCaseService();
        init();
        initSocial();
    }

    private void initUserView() {
        // Skips Glide and the name update when the activity is closing, since the login callback
        // that calls this can arrive after the user has left.
        if (!mUserActivity.isFinishing()) {
            Glide.with(mUserActivity.getApplicationContext())
                    .load(user.getIconUrl())
                    .crossFade()
                    .into(mUserActivity.getUserIconImg());
            mUserActivity.getUserNameTv().setText(user.getUserName());
        }
    }

    private void init() {
        // Created even when already logged in, because SocialListener, the handler and the sync
        // steps all show or dismiss this one dialog.
        mProgressDialog = new ProgressDialog(mUserActivity);
        // Exactly one of the two panels stays visible: logged in hides the login panel and shows
        // the stored user, otherwise the profile panel is hidden.
        if(LoginUserUtil.isLogin(mUserActivity)) {
            mUserActivity.getLayoutLogin().setVisibility(View.GONE);
            user = LoginUserUtil.getInfo(mUserActivity);
            initUserView();
        } else {
            mUserActivity.getLayoutUserinfo().setVisibility(View.GONE);
        }
        mUserActivity.getExitBt().setOnClickListener(v -> {
            AlertDialog exitDialog = new AlertDialog.Builder(mUserActivity).create();
            exitDialog.setTitle("系统提示");
            exitDialog.setMessage("确定要退出当前账号吗？");
            // Confirming deletes the saved login and swaps the panels back; the screen stays open,
            // so the user can log in again right away.
            exitDialog.setButton("确定", (dialog, which) -> {
                LoginUserUtil.deleteInfo(mUserActivity);
                mUserActivity.getLayoutUserinfo().setVisibility(View.GONE);
                mUserActivity.getLayoutLogin().setVisibility(View.VISIBLE);
            });
            exitDialog.setButton2("取消", (dialog, i) -> {
            });
            exitDialog.show();
        });
        // Same rule as UserActivity.onBackPressed; when logged in only this screen is finished.
        mUserActivity.getLlTitleBack().setOnClickListener(v -> {
            if (!LoginUserUtil.isLogin(mUserActivity)) { // 如果未登录关闭所有activity
                ActivityManage.finishAllActivites();
            } else {
                mUserActivity.finish();
            }
        });
        mUserActivity.getLoginQq().setOnClickListener(v-> loginByQQ());
        mUserActivity.getLoginWechat().setOnClickListener(v-> loginByWX());
    }

    private void initSocial() {
        mShareApi = UMShareAPI.get(mUserActivity);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // A global static switch that turns off the share SDK's debug output for the whole app.
        Config.DEBUG = false;
        // Applies the config built above to the share API instance for this activity.
        UMShareAPI.get(mUserActivity).setShareConfig(config);
    }

    private void loginByQQ() {
        // Checks that the client app is installed before requesting profile data; otherwise only a
        // toast appears and no dialog opens.
        if (mShareApi.isInstall(mUserActivity, SHARE_MEDIA.QQ)) {
            mShareApi.getPlatformInfo(mUserActivity, SHARE_MEDIA.QQ, new SocialListener());
        } else {
            TextHelper.showText("应用未安装");
        }
    }

    private void loginByWX() {
        if (mShareApi.isInstall(mUserActivity, SHARE_MEDIA.WEIXIN)) {
            mShareApi.getPlatformInfo(mUserActivity, SHARE_MEDIA.WEIXIN, new SocialListener());
        } else {
            TextHelper.showText("应用未安装");
        }
    }

    /**
     * Shared callback for both platforms: onStart shows the dialog, onComplete continues to the
     * server login, and onError or onCancel close the dialog with a toast.
     */
    private class SocialListener implements UMAuthListener {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (mUserActivity != null && !mUserActivity.isFinishing()) {
                // Posted with runOnUiThread so the dialog is touched on the main thread; it is not
                // cancelable, so it stays until message 1 or an error dismisses it.
                mUserActivity.runOnUiThread(() -> {
                    mProgressDialog.setTitle("正在登录中");
                    mProgressDialog.setMessage("请稍后。。。");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                });
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String share_media;
            // The id prefix is the platform name, with WEIXIN shortened: uid 123 gives sourceId
            // WX123 for WeChat and QQ123 for QQ.
            if (platform.toString().equals("WEIXIN")) {
                share_media = "WX";
            } else {
                share_media = platform.toString();
            }

            String sourceId = share_media + data.get("uid");
            String userName = data.get("screen_name");
            String userIconURL = data.get("profile_image_url");

            // The reply is cast to LoginUser and saved before the UI update, because
            // saveBookCaseIntoLocal reads the user id back from LoginUserUtil.
            CommonApi.getUserInfo(sourceId, userName, userIconURL, new ResultCallback() {
                @Override
                public void onFinish(Object response, int requestType) {
                    user = (LoginUser) response;
                    LoginUserUtil.saveInfo(mUserActivity, user);
                    mUserActivity.runOnUiThread(() -> {
                        initUserView();
                        mUserActivity.getLayoutUserinfo().setVisibility(View.VISIBLE);
                        mUserActivity.getLayoutLogin().setVisibility(View.GONE);
                        // Starts the shelf sync; the progress dialog stays open with a new message
                        // until message 1 arrives.
                        saveBookCaseIntoLocal();
                    });
                }

                @Override
                public void onError(Exception e) {
                    mUserActivity.runOnUiThread(() -> {
                        TextHelper.showText("登录出错，请重新登录！");
                        // Nothing is saved on this path, so the login panel stays visible and the
                        // user can retry.
                        if (mProgressDialog.isShowing() && mUserActivity != null && !mUserActivity.isFinishing()) {
                            mProgressDialog.dismiss();
                        }
                    });
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            mProgressDialog.dismiss();
            TextHelper.showText("似乎出了什么错！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mProgressDialog.dismiss();
            TextHelper.showText("用户取消授权！");
        }

    }

    private void saveBookCaseIntoLocal() {
        mUserActivity.runOnUiThread(() -> mProgressDialog.setMessage("正在同步书架。。。"));
        // The user id comes from the info saved in onFinish above, so this call only works after
        // saveInfo.
        CommonApi.getBookcases("getBookcases", LoginUserUtil.getInfo(mUserActivity).getUserid(), new ResultCallback() {
            @Override
            public void onFinish(Object response, int requestType) {
                ArrayList<BookCase> bookCases = (ArrayList<BookCase>) response;
                for (BookCase bookCase : bookCases) {
                    // A book already stored under the same article id is not added again, but its
                    // chapters are still requested and stored.
                    if (!mBookCaseService.isExist(bookCase.getArticleid())) {
                        mBookCaseService.addBookCase(bookCase);
                    }
                    getChapterstoInsert(bookCase);
                }
                // An empty list sends message 1 at once. On error the user is told, and message 1
                // still closes the dialog: the login itself is saved.
                mHandler.sendMessage(mHandler.obtainMessage(1));
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                TextHelper.showText("书架同步出错！");
                mHandler.sendMessage(mHandler.obtainMessage(1));
            }
        });
    }

    private void getChapterstoInsert(BookCase bookCase) {
        CommonApi.getBookCaseChapterCases(bookCase.getArticleid(), new ResultCallback() {
            @Override
            public void onFinish(Object response, int requestType) {
                ArrayList<ChapterCase> chapterCases = (ArrayList<ChapterCase>) response;
                // The chapter count is the length of the downloaded list, so 250 entries sets
                // chapters to 250; the stored row is updated only if a book with this name and
                // author exists.
                bookCase.setChapters(chapterCases.size());
                if (isBookCollected(bookCase.getArticlename(), bookCase.getAuthor())) {
                    mBookCaseService.updateEntity(bookCase);
                }
                mChapterCaseService.addChapterCases(chapterCases);

                // A reading record with the book's history chapter number and 0 is saved for each
                // synced book.
                BookRecord bookRecord = new BookRecord(bookCase.getArticleid(), bookCase.getHisttoryChapterNum(), 0);
                BookRepository.getInstance().saveBookRecord(bookRecord);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                TextHelper.showText("书架书籍章节同步错误！");
            }
        });
    }

    /**
     * Looks the book up by name and author, unlike the article-id check used before insertion.
     */
    private boolean isBookCollected(String articlename, String author) {
        BookCase bookCase = mBookCaseService.findBookCaseByAuthorAndName(articlename, author);
        return bookCase != null;
    }
}
