/*
 * Drives the message-compose screen. start() reads the article id and name from the launching
 * intent and sets the title. It then attaches three listeners: back closes the screen, the send
 * button runs sendMess(), and the option area opens a menu that leads to the message history
 * screen. sendMess() checks the text length, shows the progress bar and posts the message with the
 * logged-in user's id and name, the article fields and the current Unix time. Either callback
 * hides the bar and clears the text box before showing a toast.
 */
package com.fenravia.reader.ui.message;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.entity.LoginUser;
import com.fenravia.reader.ui.message.messagehis.MesHisActivity;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.util.TimeUtil;
import com.fenravia.reader.webapi.CommonApi;

public class SendMesPresenter implements BasePresenter {
    private SendMesActivity mSendMesActivity;
    //文章ID
    private int articleid = -1;
    //文章名
    private String articlename = "@";

    public SendMesPresenter(SendMesActivity sendMesActivity) {
        this.mSendMesActivity = sendMesActivity;
    }

    @Override
    public void start() {
        // When the intent has no "articleid" extra, the id stays -1; a missing "articlename" extra
        // yields null and replaces the "@" default.
        articleid = mSendMesActivity.getIntent().getIntExtra("articleid", -1);
        articlename = mSendMesActivity.getIntent().getStringExtra("articlename");
        mSendMesActivity.getTvTitleText().setText("留言");
        mSendMesActivity.getLlTitleBack().setOnClickListener(v -> mSendMesActivity.finish());
        mSendMesActivity.getBtMessage().setOnClickListener(v -> sendMess());
        mSendMesActivity.getLlTitleOption().setOnClickListener(v -> showPop(v));
    }

    /*
    * 发送留言
    * */
    private void sendMess() {
        String content = mSendMesActivity.getEtSendMes().getText().toString();
        // Only lengths 1 to 99 pass. An empty box or text of 100 or more characters goes to the
        // else branch, whose toast reports the current count.
        if (content.length() < 100 && content.length() > 0) {
            mSendMesActivity.getProgress().setVisibility(View.VISIBLE);
            LoginUser user = LoginUserUtil.getInfo(mSendMesActivity);
            CommonApi.leaveMsg(user.getUserid(), user.getUserName(), String.valueOf(articleid), articlename, content, TimeUtil.getUnixTime(), new ResultCallback() {
                @Override
                public void onFinish(Object o, int code) {
                    // runOnUiThread runs the view changes at once when already on the main thread
                    // and otherwise posts them there.
                    mSendMesActivity.runOnUiThread(() -> {
                        mSendMesActivity.getProgress().setVisibility(View.GONE);
                        mSendMesActivity.getEtSendMes().setText("");
                    });
                    TextHelper.showText("留言成功");
                }

                @Override
                public void onError(Exception e) {
                    mSendMesActivity.runOnUiThread(() -> {
                        mSendMesActivity.getProgress().setVisibility(View.GONE);
                        mSendMesActivity.getEtSendMes().setText("");
                    });
                    TextHelper.showText("留言失败，请稍后再试！");
                }
            });
        } else {
            TextHelper.showText("请控制字数在0-100以内！当前字数：" + String.valueOf(content.length()));
        }
    }

    /*
   * 菜单
   * */
    private void showPop(View view) {
        PopupMenu popup = new PopupMenu(mSendMesActivity, view, R.style.popMenu_style);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_msg_his, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.msg_his:
                    mSendMesActivity.startActivity(new Intent(mSendMesActivity, MesHisActivity.class));
                    break;
                default:
                    break;
            }
            // Returning false reports the menu click as not consumed by this listener.
            return false;
        });
        popup.show();
    }
}
