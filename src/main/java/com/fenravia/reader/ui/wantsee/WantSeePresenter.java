/*
 * Drives the book-request search screen. start() sets the title and wires the back button, the
 * option menu, the search button and pull-up load-more. A search sets curpage to 1, shows the
 * spinner and calls getData, which empties the old list, stores the query from the two text fields
 * and asks CommonApi.getWantSeeBooks for that page. Responses reach mHandler, which reads the page
 * and book counts, builds a new adapter for page 1 or appends later pages, hides the spinner and
 * shows the total. curpage, totalpage and adapter are shared by these paths, and load-more
 * advances curpage only while it is below totalpage.
 */
package com.fenravia.reader.ui.wantsee;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.ui.wantsee.wantseehis.WantSeeHisActivity;
import com.fenravia.reader.util.ShuboReadUtil;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.webapi.CommonApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WantSeePresenter implements BasePresenter {
    private WantSeeActivity mWantSeeActivity;
    /**
     * curpage counts from 1. totalpage is 0 until a response sets it, so a pull before any search
     * only ends the load-more animation.
     */
    private int curpage = 1, totalpage = 0;
    private int totalBook = 0;
    /**
     * Null until the first page arrives, and replaced by a new adapter on every new search.
     */
    private WantSeeAdapter adapter;
    /**
     * The name and author of the current search, which its later pages ask for as well.
     */
    private String articlename, author;

    /**
     * Built on the thread that constructs the presenter, the activity's main thread, so the view
     * work below runs there even when the network callback does not.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String jsonStr = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        // If parsing fails, totalpage and totalBook keep their earlier values, and
                        // the list handling below still runs.
                        totalpage = json.getInt("pages");
                        totalBook = json.getInt("total");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Page 1 gets a fresh adapter on a new list, replacing the old results. Later
                    // pages append to the existing one.
                    if (curpage == 1) {
                        adapter = new WantSeeAdapter(mWantSeeActivity, R.layout.listview_wantsee, ShuboReadUtil.getWantBookCases(jsonStr));
                        mWantSeeActivity.getLvSearchBooksList().setAdapter(adapter);
                    } else {
                        adapter.addAll(ShuboReadUtil.getWantBookCases(jsonStr));
                        adapter.notifyDataSetChanged();
                        // Only later pages come from a pull-up, so only they end the load-more
                        // animation.
                        mWantSeeActivity.getSrlContent().finishLoadmore();
                    }
                    // The spinner is shown by the search button only, so on load-more pages it is
                    // normally already gone.
                    if (mWantSeeActivity.getPbLoading().getVisibility() == View.VISIBLE) {
                        mWantSeeActivity.getPbLoading().setVisibility(View.GONE);
                    }
                    // Shown after every page, load-more included, with the total from the latest
                    // response.
                    TextHelper.showText("共为您找到" + String.valueOf(totalBook) + "本相关书籍！");
                    break;
            }
        }
    };

    public WantSeePresenter(WantSeeActivity activity) {
        this.mWantSeeActivity = activity;
    }

    @Override
    public void start() {
        mWantSeeActivity.getTvTitleText().setText("求书");
        mWantSeeActivity.getTvTitleText().setTextColor(mWantSeeActivity.getResources().getColor(R.color.sys_home_tab_select));
        mWantSeeActivity.getLlTitleBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWantSeeActivity.finish();
            }
        });
        mWantSeeActivity.getLlTitleOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(v);
            }
        });
        //点击搜索，请求服务器获得书籍列表
        mWantSeeActivity.getBtSearchConform().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the page before getData makes it clear the list and read the text
                // fields anew.
                curpage = 1;
                mWantSeeActivity.getPbLoading().setVisibility(View.VISIBLE);
                getData();
            }
        });
        //上拉刷新
        mWantSeeActivity.getSrlContent().setEnableLoadmore(true);
        mWantSeeActivity.getSrlContent().setEnableRefresh(false);
        mWantSeeActivity.getSrlContent().setEnableAutoLoadmore(false);
        mWantSeeActivity.getSrlContent().setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pages = 3, pulls load pages 2 and 3. A fourth pull finds 3 < 3 false and
                // only ends the animation.
                if (curpage < totalpage) {
                    curpage = curpage + 1;
                    getData();
                } else {
                    mWantSeeActivity.getSrlContent().finishLoadmore();
                }
            }
        });
    }

    private void getData() {
        // The old adapter is emptied at once, so stale rows vanish while the new first page is
        // loading.
        if (curpage == 1 && adapter != null) {
            adapter.clear();
        }
        // The fields are read for a new search only, so load-more pages the same query even when
        // the text was edited since.
        if (curpage == 1) {
            articlename = mWantSeeActivity.getEtSearchBookname().getText().toString();
            author = mWantSeeActivity.getEtSearchAuthor().getText().toString();
        }
        // Every page, including load-more pages, is asked for with the stored articlename and
        // author.
        CommonApi.getWantSeeBooks(articlename, author, curpage, new ResultCallback() {
            @Override
            public void onFinish(Object response, int status) {
                // The raw response goes to mHandler as the message object under what 1, so parsing
                // and view changes run on the main thread.
                mHandler.sendMessage(mHandler.obtainMessage(1, response));
            }
            @Override
            public void onError(Exception e) {
                // A failed load-more ends its animation and steps back, so the next pull asks for
                // the same page again. A first page only hides the spinner. Because this callback
                // may run off the main thread, the view changes are posted with runOnUiThread.
                mWantSeeActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (curpage > 1) {
                            curpage = curpage - 1;
                            mWantSeeActivity.getSrlContent().finishLoadmore();
                        }
                    }
                });
                // Only a request started from the search button leaves the spinner showing, so
                // this hides it after a failed first page.
                if (mWantSeeActivity.getPbLoading().getVisibility() == View.VISIBLE) {
                    mWantSeeActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWantSeeActivity.getPbLoading().setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    private void showPop(View view) {
        // The popup is anchored to the tapped option view and drawn with the popMenu_style theme.
        PopupMenu popup = new PopupMenu(mWantSeeActivity, view, R.style.popMenu_style);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_wantsee, popup.getMenu());
        //注册菜单的点击事件
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Only the submit-history item acts, opening WantSeeHisActivity. Any other
                    // item does nothing here.
                    case R.id.submit_his:
                        mWantSeeActivity.startActivity(new Intent(mWantSeeActivity, WantSeeHisActivity.class));
                        break;
                }
                return false;
            }
        });
        popup.show();
    }
}
