/*
 * Drives the request-history screen. It sets up the title bar, loads the logged-in user's request
 * records from the server into one shared list, and shows them through an adapter backed by that
 * same list. Server callbacks report back by sending numbered messages to a handler that touches
 * the views: 1 attaches the adapter, 2 shows the empty tip, 3 hides the progress bar, and 4
 * empties the list after a delete-all. A long press deletes one record and the title-bar option
 * menu deletes all of them, each after a confirmation dialog.
 */
package com.fenravia.reader.ui.wantsee.wantseehis;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.creator.DialogCreator;
import com.fenravia.reader.entity.WantBookCase;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WantSeeHisPresenter implements BasePresenter {

    private WantSeeHisActivity mWantSeeHisActivity;
    /**
     * One list shared with the adapter, so rows are added or removed by changing this list and
     * calling notifyDataSetChanged.
     */
    private ArrayList< WantBookCase > wantBookCases;
    private WantSeeHisAdapter adapter;

    /**
     * Created with the presenter during onCreate, so its messages are handled on that thread and
     * may touch the activity's views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The adapter exists only after a non-empty load; until then it stays null.
                    adapter = new WantSeeHisAdapter(mWantSeeHisActivity, R.layout.listview_wantsee, wantBookCases);
                    mWantSeeHisActivity.getLvWantSeeHis().setAdapter(adapter);
                    break;
                case 2:
                    mWantSeeHisActivity.getEmptyTip().setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (mWantSeeHisActivity.getProgress().getVisibility() == View.VISIBLE) {
                        mWantSeeHisActivity.getProgress().setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    // Clearing the shared list empties the adapter too.
                    wantBookCases.clear();
                    adapter.notifyDataSetChanged();
                    TextHelper.showText("删除成功！");
                    break;
                default:
                    break;

            }
        }
    };

    public WantSeeHisPresenter(WantSeeHisActivity mWantSeeHisActivity) {
        this.mWantSeeHisActivity = mWantSeeHisActivity;
        // Starts empty; getData appends the server records to it.
        wantBookCases = new ArrayList<>();
    }

    @Override
    public void start() {
        mWantSeeHisActivity.getLlTitleBack().setOnClickListener(view -> mWantSeeHisActivity.finish());
        mWantSeeHisActivity.getTvTitleText().setText("求书记录");
        mWantSeeHisActivity.getTvTitleText().setTextColor(mWantSeeHisActivity.getResources().getColor(R.color.sys_home_tab_select));
        mWantSeeHisActivity.getProgress().setVisibility(View.VISIBLE);
        // The outer index is copied to position because the dialog listener's own parameter i
        // hides it.
        mWantSeeHisActivity.getLvWantSeeHis().setOnItemLongClickListener((adapterView, view, i, l) -> {
            int position = i;
            DialogCreator.createCommonDialog(mWantSeeHisActivity, "温馨提示", "是否删除该条记录", "删除", true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick ( DialogInterface dialogInterface, int i ) {
                    // The book id is read here, before the row is removed below, so the request
                    // names the record that was pressed.
                    CommonApi.deleteWantSee(LoginUserUtil.getInfo(mWantSeeHisActivity).getUserid(), adapter.getItem(position).getBookid(), new ResultCallback() {
                        @Override
                        public void onFinish ( Object o, int code ) {
                            try {
                                // A result field of 1 means the server deleted the record;
                                // malformed JSON only prints a stack trace and shows no toast.
                                if(new JSONObject((String)o).getString("result").equals("1")){
                                    TextHelper.showText("删除成功");
                                }else{
                                    TextHelper.showText("删除失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError ( Exception e ) {
                            e.printStackTrace();
                            TextHelper.showText("删除失败");
                        }
                    });
                    // The row is removed locally at once, without waiting for the server. The
                    // response, or a failed request, only chooses which toast appears.
                    wantBookCases.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
            // Returning false leaves the long press unconsumed.
            return false;
        });
        // Loading starts after the long-press listener is set, and the menu wiring follows;
        // neither depends on the load finishing.
        getData();
        mWantSeeHisActivity.getLlTitleOption().setOnClickListener(v -> showPop(v));
    }


    private void getData() {
        // The empty tip is hidden and the spinner is shown before each load.
        mWantSeeHisActivity.getEmptyTip().setVisibility(View.GONE);
        mWantSeeHisActivity.getProgress().setVisibility(View.VISIBLE);
        CommonApi.getWantSeeByUserid(LoginUserUtil.getInfo(mWantSeeHisActivity).getUserid(), new ResultCallback() {
            @Override
            public void onFinish(Object o, int code) {
                // Records are appended rather than replacing the list, so the count tested next
                // includes anything already held. An empty result sends 2, otherwise 1 is sent,
                // and 3 follows in both cases to hide the spinner.
                wantBookCases.addAll((ArrayList< WantBookCase >) o);
                if (wantBookCases.size() == 0) {
                    mHandler.sendMessage(mHandler.obtainMessage(2));
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(1));
                }
                mHandler.sendMessage(mHandler.obtainMessage(3));
            }

            @Override
            public void onError(Exception e) {
                // On error only the spinner is hidden; the empty tip stays hidden and no adapter
                // is set.
                mHandler.sendMessage(mHandler.obtainMessage(3));
            }
        });
    }

    /**
     * Shows the option menu anchored to the pressed view; its only handled item is delete-all.
     */
    private void showPop(View view) {
        //实例化PopupMenu对象
        PopupMenu popup = new PopupMenu(mWantSeeHisActivity, view, R.style.popMenu_style);
        //创建PopupMenu对象的布局加载器对象
        MenuInflater inflater = popup.getMenuInflater();
        //加载布局
        inflater.inflate(R.menu.menu_seehis, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.delete_all:
                    // With no records loaded, only a toast appears and no dialog is shown.
                    if (wantBookCases.size() != 0) {
                        DialogCreator.createCommonDialog(mWantSeeHisActivity,
                                "删除提示", "是否删除全部求书记录？", "删除", "取消", (dialogInterface, i) -> {
                                    adapter.notifyDataSetChanged();
                                    CommonApi.deleteAllWantSee(LoginUserUtil.getInfo(mWantSeeHisActivity).getUserid(), new ResultCallback() {
                                        @Override
                                        public void onFinish ( Object o, int code ) {
                                            // The local list is cleared only after the server
                                            // answers that it deleted the records.
                                            try {
                                                if (new JSONObject((String) o).getString("result").equals("1")) {
                                                    mHandler.sendMessage(mHandler.obtainMessage(4));
                                                } else {
                                                    TextHelper.showText("删除失败");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError ( Exception e ) {
                                            TextHelper.showText("似乎出了什么错！");
                                        }
                                    });
                                },
                                (dialogInterface, i) -> {
                                });
                    } else {
                        TextHelper.showText("还没有求书记录呢！");
                    }
                    break;
                default:
                    break;
            }
            // Returning false marks the menu click as not handled.
            return false;
        });
        popup.show();
    }
}
