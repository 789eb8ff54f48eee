/*
 * Runs the message history screen. start() sets the title, hides the option area and gives the
 * list a vertical layout, dividers and a touch listener, then calls getData(). getData() fetches
 * the logged-in user's messages, parses them into the shared messages list and signals the
 * handler, which attaches the adapter. Tapping a message that has a reply opens a dialog whose
 * second button sends a delete request and asks the handler to drop that row.
 */
package com.fenravia.reader.ui.message.messagehis;

import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.creator.DialogCreator;
import com.fenravia.reader.custom.RecyclerViewClickListener;
import com.fenravia.reader.entity.Message;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.util.ShuboReadUtil;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MesHisPresenter implements BasePresenter {
    private MesHisActivity mMesHisActivity;
    private ArrayList<Message> messages;
    private MesHisAdapter adapter;
    /**
     * The handler is created along with the presenter in the activity's onCreate, so it runs on
     * the main looper. what 1 attaches a new adapter over messages, and what 2 removes the row
     * whose index is in obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    adapter = new MesHisAdapter(mMesHisActivity, messages);
                    mMesHisActivity.getRvSeehis().setAdapter(adapter);
                    break;
                case 2:
                    // The cast to int selects remove(int index) rather than remove(Object), so the
                    // entry at that position is dropped.
                    messages.remove((int) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                default:
            }
        }
    };

    public MesHisPresenter(MesHisActivity mMesHisActivity) {
        this.mMesHisActivity = mMesHisActivity;
        messages = new ArrayList<>();
    }

    @Override
    public void start() {
        mMesHisActivity.getLlTitleBack().setOnClickListener(v -> mMesHisActivity.finish());
        mMesHisActivity.getTvTitleText().setText("留言记录");
        mMesHisActivity.getLlTitleOption().setVisibility(View.GONE);
        mMesHisActivity.getRvSeehis().setLayoutManager(new LinearLayoutManager(mMesHisActivity));
        mMesHisActivity.getRvSeehis().addItemDecoration(new DividerItemDecoration(mMesHisActivity, DividerItemDecoration.VERTICAL));
        mMesHisActivity.getRvSeehis().addOnItemTouchListener(new RecyclerViewClickListener(mMesHisActivity,
                mMesHisActivity.getRvSeehis(), new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only messages whose reply is neither empty nor the text "null" respond to a tap.
                if (!messages.get(position).getReply_content().equals("null")
                        && !messages.get(position).getReply_content().equals("")) {
                    DialogCreator.createCommonDialog(mMesHisActivity, "留言回复", messages.get(position).getReply_content(), "朕已阅", "删除留言", (dialogInterface, i) -> {
                    }, (dialogInterface, i) -> {
                        delMsg(String.valueOf(messages.get(position).getId()));
                        // The row is removed through the handler right after the request is sent,
                        // without waiting for the delete callback.
                        mHandler.sendMessage(mHandler.obtainMessage(2, position));
                    });
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        getData();
    }

    /*
    * 获取留言
    * */
    private void getData() {
        CommonApi.getMsg(LoginUserUtil.getInfo(mMesHisActivity).getUserid(), new ResultCallback() {
            @Override
            public void onFinish(Object o, int code) {
                String jsonStr = (String) o;
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int size = jsonObject.getInt("size");
                    // With a size of 0 the method returns before signalling the handler, so no
                    // adapter is set and the list stays blank.
                    if (size == 0) {
                        return;
                    }
                    messages.addAll(ShuboReadUtil.getMsg(jsonStr));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This line is also reached when parsing throws, and in that case the adapter is
                // attached over whatever the list already holds.
                mHandler.sendMessage(mHandler.obtainMessage(1));
            }

            // On error the list stays empty and the user is told.
            @Override
            public void onError(Exception e) {
                TextHelper.showText("获取数据失败！");
            }
        });
    }

    /*
    * 删除留言
    * */
    private void delMsg(String id) {
        CommonApi.delMsg(id, new ResultCallback() {
            @Override
            public void onFinish(Object o, int code) {
                TextHelper.showText("删除成功！");
            }

            @Override
            public void onError(Exception e) {
                TextHelper.showText("删除失败！");
            }
        });
    }
}
