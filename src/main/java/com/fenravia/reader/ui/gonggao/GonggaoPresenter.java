/*
 * Drives the notice screen. start() prepares the title bar and list, then getData() requests items
 * through CommonApi.getNews. On success the items are appended to newsCases and message 1 is
 * posted to mHandler, which builds the adapter over that same list, attaches it and hides the
 * progress bar. On error a prompt is shown and the progress bar is hidden via runOnUiThread.
 */
package com.fenravia.reader.ui.gonggao;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.entity.NewsCase;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;

public class GonggaoPresenter implements BasePresenter {
    private GonggaoActivity mGonggaoActivity;
    private GonggaoAdapter adapter;
    private ArrayList<NewsCase> newsCases;
    public GonggaoPresenter(GonggaoActivity mGonggaoActivity){
        this.mGonggaoActivity = mGonggaoActivity;
        newsCases = new ArrayList<>();
    }

    @Override
    public void start() {
        // The bar stays visible until one of the two callback paths hides it.
        mGonggaoActivity.getProgress().setVisibility(View.VISIBLE);
        mGonggaoActivity.getLlTitleBack().setOnClickListener(view -> {mGonggaoActivity.finish();});
        mGonggaoActivity.getTvTitleText().setText("公告中心");
        mGonggaoActivity.getLlTitleOption().setVisibility(View.GONE);
        mGonggaoActivity.getRvGonggao().setLayoutManager(new LinearLayoutManager(mGonggaoActivity));
        mGonggaoActivity.getRvGonggao().addItemDecoration(new DividerItemDecoration(mGonggaoActivity,DividerItemDecoration.VERTICAL));
        getData();

    }

    private void getData() {
        CommonApi.getNews(new ResultCallback() {
            @Override
            public void onFinish(Object o,int code) {
                // Only the list changes here. View work is deferred to mHandler, just as the error
                // path defers it with runOnUiThread.
                newsCases.addAll((ArrayList<NewsCase>) o);
                mHandler.sendMessage(mHandler.obtainMessage(1));
            }

            @Override
            public void onError(Exception e) {
                TextHelper.showText("获取数据出错！");
                mGonggaoActivity.runOnUiThread(() -> mGonggaoActivity.getProgress().setVisibility(View.GONE));
            }
        });
    }

    /**
     * Built without a Looper argument, this Handler binds to the thread that constructs the
     * presenter, which is the main thread because the activity creates it in onCreate.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    adapter = new GonggaoAdapter(mGonggaoActivity,newsCases);
                    mGonggaoActivity.getRvGonggao().setAdapter(adapter);
                    mGonggaoActivity.getProgress().setVisibility(View.GONE);
                    break;
            }
        }
    };

}
