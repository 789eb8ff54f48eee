/*
 * Fetches news items through CommonApi and opens a dialog for each published one, unless its id
 * equals the last acknowledged id kept under "news_id_read" in SharedPreUtils.
 */
package com.fenravia.reader.util;

import android.content.Context;

import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.creator.DialogCreator;
import com.fenravia.reader.entity.NewsCase;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;

public class NewsUtil {

    private ArrayList<NewsCase> newsCases = new ArrayList<>();

    private Context mContext;

    public NewsUtil(Context context) {
        this.mContext = context;
    }

    //获取消息，可能没有消息或多个消息，逐个弹出已发布的消息
    public void getNews() {
        CommonApi.getNews(new ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish(Object object, int code) {
                // Results are appended to the list held by this instance, so the loop walks every
                // item fetched so far; only items whose is_pub is 1 are shown.
                newsCases.addAll((ArrayList<NewsCase>) object);
                for (NewsCase n : newsCases) {
                    if (n.getIs_pub() == 1) {
                        showNews(n);
                    }
                }
            }
        });
    }

    //弹窗显示消息
    public void showNews(NewsCase newsCase) {
        if (SharedPreUtils.getInstance().getInt("news_id_read", 0) != newsCase.getId()) {
            DialogCreator.createCommonDialog(mContext, newsCase.getNews_title(),
                    newsCase.getNews_content(), "朕已阅", false, (di, w) -> {
                        // Only the latest acknowledged id is stored, so confirming one item hides
                        // just that id next time and earlier confirmed items can show again.
                        SharedPreUtils.getInstance().putInt("news_id_read", newsCase.getId());
                    });
        }
    }
}
