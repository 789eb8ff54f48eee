/*
 * Drives the history screen. start() wires the title bar, the list's layout and row gestures, then
 * getData asks the server for the logged-in user's history. The callback appends the rows to the
 * shared list and posts message 1 to the Handler, which creates the adapter and hides the progress
 * bar. A single-row delete takes the row off the screen at once and then tells the server.
 * Delete-all waits for the server, then posts message 2, which empties the list.
 */
package com.fenravia.reader.ui.seehistory;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.creator.DialogCreator;
import com.fenravia.reader.custom.RecyclerViewClickListener;
import com.fenravia.reader.entity.SeeHIstory;
import com.fenravia.reader.ui.bookinfo.BookInfoActivity;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;

public class SeeHisPresenter implements BasePresenter {

    private SeeHisActivity mSeeHisActivity;
    /**
     * This one list backs the adapter, the row click handlers and both network callbacks, so row
     * positions from the list view index straight into it.
     */
    private ArrayList<SeeHIstory> seeHIstories;
    /**
     * Stays null until message 1 arrives after a successful load; every later use has to allow for
     * that.
     */
    private SeeHistoryAdapter adapter;

    public SeeHisPresenter(SeeHisActivity seeHisActivity) {
        mSeeHisActivity = seeHisActivity;
    }

    @Override
    public void start() {
        // Only message 1 hides the progress bar again.
        mSeeHisActivity.getProgress().setVisibility(View.VISIBLE);
        mSeeHisActivity.getLlTitleBack().setOnClickListener(v -> mSeeHisActivity.finish());
        mSeeHisActivity.getRvSeehis().setLayoutManager(new LinearLayoutManager(mSeeHisActivity));
        mSeeHisActivity.getRvSeehis().addItemDecoration(new DividerItemDecoration(mSeeHisActivity, DividerItemDecoration.VERTICAL));
        mSeeHisActivity.getRvSeehis().setHasFixedSize(true);

        mSeeHisActivity.getTvTitleText().setText("历史浏览记录");
        // The list has to exist before getData runs, because its callback appends to it.
        seeHIstories = new ArrayList<>();

        mSeeHisActivity.getLlTitleOption().setOnClickListener(view -> {
            showPop(view);
        });

        // A tap opens the book's detail screen. A long press asks for confirmation before deleting
        // the row.
        mSeeHisActivity.getRvSeehis().addOnItemTouchListener(new RecyclerViewClickListener(mSeeHisActivity, mSeeHisActivity.getRvSeehis(), new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mSeeHisActivity, BookInfoActivity.class);
                intent.putExtra("CASE_OR_SEARCH_OR_STORE_OR_SHELF", "FROM_STORE");
                // The article id is passed on as a string, not as the Long it is stored as.
                intent.putExtra("ARTICLE_ID", String.valueOf(seeHIstories.get(position).getArticleid()));
                mSeeHisActivity.startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                DialogCreator.createCommonDialog(mSeeHisActivity, "删除提示", "是否删除该条记录", "删除", "取消", (DialogInterface dialogInterface, int i) -> {
                    // The id is read before the row is removed; after removal the same position
                    // would point at the next row.
                    Long articleid = seeHIstories.get(position).getArticleid();
                    // The row leaves the list before the server is asked, and the screen does not
                    // wait for the reply; only a failed request is told to the user.
                    seeHIstories.remove(position);
                    adapter.notifyDataSetChanged();
                    CommonApi.deleteSeeHis(LoginUserUtil.getInfo(mSeeHisActivity).getUserid(), String.valueOf(articleid), new ResultCallback() {
                        @Override
                        public void onFinish(Object o, int flag) {

                        }

                        @Override
                        public void onError(Exception e) {
                            TextHelper.showText("删除失败");
                        }
                    });
                }, (DialogInterface dialogInterface, int i) -> {
                });
            }
        }));

        getData();
    }

    /**
     * A Handler built without a looper uses the thread that creates the presenter, here the one
     * running onCreate. The network callbacks post to it so that view changes run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1: the load finished, so the adapter is built over the now-filled list.
                case 1:
                    adapter = new SeeHistoryAdapter(mSeeHisActivity, seeHIstories);
                    mSeeHisActivity.getRvSeehis().setAdapter(adapter);
                    mSeeHisActivity.getProgress().setVisibility(View.GONE);
                    break;
                // Message 2: the server confirmed delete-all.
                case 2:
                    seeHIstories.clear();
                    // The list may still be loading, or have failed to load, with no adapter yet.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    TextHelper.showText("删除成功");
                    break;
            }
        }
    };

    public void getData() {
        // The rows are appended, not swapped in: if the list already held 5 rows and the server
        // returns 5, a second call leaves 10.
        CommonApi.getSeeHis(LoginUserUtil.getInfo(mSeeHisActivity).getUserid(), new ResultCallback() {
            @Override
            public void onFinish(Object o, int flag) {
                // Unchecked cast; the callback's object is taken to be an ArrayList of history
                // rows.
                seeHIstories.addAll((ArrayList<SeeHIstory>) o);
                mHandler.sendMessage(mHandler.obtainMessage(1));
            }

            @Override
            public void onError(Exception e) {
                TextHelper.showText("获取数据失败！");
            }
        });
    }

    /**
     * The menu is anchored to the title bar's option view; delete_all is its only handled item.
     */
    private void showPop(View view) {
        PopupMenu popup = new PopupMenu(mSeeHisActivity, view, R.style.popMenu_style);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_seehis, popup.getMenu());
        popup.setOnMenuItemClickListener((MenuItem item) -> {
            switch (item.getItemId()) {
                case R.id.delete_all:
                    DialogCreator.createCommonDialog(mSeeHisActivity, "删除提示", "是否删除全部浏览记录？", "删除", "取消",
                            (DialogInterface dialogInterface, int i) -> {
                                // The rows are left as they are here; they disappear only when
                                // message 2 clears the list after the server's reply.
                                if (adapter != null) adapter.notifyDataSetChanged();
                                CommonApi.deleteAllSeeHis(LoginUserUtil.getInfo(mSeeHisActivity).getUserid(), new ResultCallback() {
                                    @Override
                                    public void onFinish(Object o, int flag) {

                                        mHandler.sendMessage(mHandler.obtainMessage(2));
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        TextHelper.showText("删除失败");
                                    }
                                });
                            }, (DialogInterface dialogInterface, int i) -> {
                            });
                    break;
            }
            // Returning false reports the menu click as not consumed.
            return false;
        });
        popup.show();
    }
}
