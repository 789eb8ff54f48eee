/*
 * Runs the comment screen for one book. start reads the BookCase passed as "BOOK_CASE", sets the
 * title, wires the back and add buttons, shows the progress bar and loads comments. Server results
 * mostly reach the views through codes posted to mHandler: 1 builds the list and hides the
 * progress bar, 2 shows a generic error toast, 3 shows the empty tip and 4 hides it. addComment
 * lets a logged-in user write a comment in a dialog, checks its length, posts it and reloads the
 * list on success.
 */
package com.fenravia.reader.ui.comment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.entity.Comment;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.ui.user.UserActivity;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.util.TimeUtil;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter implements BasePresenter {

    private CommentActivity mCommentActivity;
    /**
     * Sent with each comment request; it stays 1 here, so every load asks for the first page.
     */
    private int page = 1;
    private ArrayList<Comment> comments;
    private CommentAdapter mCommentAdapter;
    private BookCase mBookCase;

    public CommentPresenter(CommentActivity commentActivity) {
        mCommentActivity = commentActivity;
    }

    @Override
    public void start() {
        comments = new ArrayList<>();
        mCommentActivity.getTvTitleText().setText("评论");
        mCommentActivity.getTvTitleText().setTextColor(mCommentActivity.getResources().getColor(R.color.sys_home_tab_select));
        mCommentActivity.getProgress().setVisibility(View.VISIBLE);
        // The intent must carry this extra, since getComments reads its article id at once.
        mBookCase = (BookCase) mCommentActivity.getIntent().getSerializableExtra("BOOK_CASE");
        init();
        getComments();
    }

    private void init() {
        mCommentActivity.getAddCommentBt().setOnClickListener(view -> addComment());
        mCommentActivity.getLlTitleBack().setOnClickListener(view -> mCommentActivity.finish());
        mCommentActivity.getLlTitleOption().setVisibility(View.GONE);
    }


    /**
     * Runs from start and again after a successful post; each call reloads from the server and
     * rebuilds the list through message 1.
     */
    private void getComments() {
        // The result replaces comments. An empty result posts 3 (show the empty tip) before 1, and
        // 1 is posted either way so the progress bar is hidden. A failure hides it and posts 2.
        CommonApi.getCommentByArticleid(mBookCase.getArticleid(), page, new ResultCallback() {
            @Override
            public void onFinish(Object o, int code) {
                // The result object must be an ArrayList of Comment; it replaces the list held so
                // far.
                comments = (ArrayList<Comment>) o;
                if (comments.size() == 0)
                    mHandler.sendMessage(mHandler.obtainMessage(3));
                mHandler.sendMessage(mHandler.obtainMessage(1));
            }

            @Override
            public void onError(Exception e) {
                mCommentActivity.getProgress().setVisibility(View.GONE);
                mHandler.sendMessage(mHandler.obtainMessage(2));
            }
        });
    }

    private void initCommentRC() {
        // Reverses the server's order in place before the adapter is built, so the rows show it
        // reversed.
        Collections.reverse(comments);
        mCommentAdapter = new CommentAdapter(mCommentActivity, R.layout.item_comment, comments);
        mCommentActivity.getCommentRc().setAdapter(mCommentAdapter);
    }

    private void addComment() {
        // Without a login the user is sent to UserActivity and no dialog opens.
        if (!LoginUserUtil.isLogin(mCommentActivity)) {
            TextHelper.showText("请先登录！");
            mCommentActivity.startActivity(new Intent(mCommentActivity, UserActivity.class));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mCommentActivity);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("写评论（0-100字）");
        View commentView = LayoutInflater.from(mCommentActivity).inflate(R.layout.dialog_comment, null);
        builder.setView(commentView);
        EditText contentET = (EditText) commentView.findViewById(R.id.comment_et);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The comment is filled from the logged-in user and the book before the text is
                // checked.
                Comment comment = new Comment();
                comment.setUptime(TimeUtil.getUnixTime());
                comment.setUserid(LoginUserUtil.getInfo(mCommentActivity).getUserid());
                comment.setUsername(LoginUserUtil.getInfo(mCommentActivity).getUserName());
                comment.setArticlename(mBookCase.getArticlename());
                comment.setArticleid(String.valueOf(mBookCase.getArticleid()));
                String content = contentET.getText().toString();
                // Empty text or more than 100 characters is rejected with a toast and nothing is
                // sent; the dialog still closes, as a positive button dismisses it. Example: 100
                // characters pass, 101 fail.
                if (content.length() == 0 || content.length() > 100) {
                    TextHelper.showText("请控制字数在0~100以内！");
                    return;
                }
                comment.setContent(content);
                CommonApi.addComment(comment, new ResultCallback() {
                    @Override
                    public void onFinish(Object o, int code) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject((String) o);
                            // The reply must be JSON with a "result" field. "success" starts a
                            // reload and posts 4 to hide the empty tip, any other value or an
                            // unparseable reply posts 2.
                            if (jsonObject.getString("result").equals("success")) {
                                TextHelper.showText("评论成功！");
                                // The reload is asynchronous, so message 4 hides the empty tip
                                // right away and the reload's message 1 rebuilds the list later.
                                getComments();
                                mHandler.sendMessage(mHandler.obtainMessage(4));
                            } else {
                                mHandler.sendMessage(mHandler.obtainMessage(2));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendMessage(mHandler.obtainMessage(2));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        mHandler.sendMessage(mHandler.obtainMessage(2));
                    }
                });
            }
        });
        builder.show();
    }

    /**
     * Built with the presenter in onCreate, so the handler is tied to the main looper and
     * handleMessage touches the views on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each load makes a new adapter over the current comments.
                    initCommentRC();
                    mCommentActivity.getProgress().setVisibility(View.GONE);
                    break;
                case 2:
                    TextHelper.showText("似乎出了什么错！");
                    break;
                case 3:
                    mCommentActivity.getEmptyTip().setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mCommentActivity.getEmptyTip().setVisibility(View.GONE);
                    break;
            }
        }
    };


}
