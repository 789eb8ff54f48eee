/*
 * Wraps the chapter-list and chapter-text requests as RxJava Singles built with fromCallable, so
 * nothing is sent until subscription and the request runs on whichever thread subscribes;
 * composing with RxUtils.toSimpleSingle puts it on the io scheduler. Failures of post or of JSON
 * parsing become the Single's error.
 */
package com.fenravia.reader.webapi;

import com.fenravia.reader.entity.ChapterContent;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.util.ShuboReadUtil;

import org.json.JSONObject;

import java.util.List;

import io.reactivex.Single;

/**
 * 目录与章节内容的请求，订阅时在订阅线程上同步请求服务器
 */
public class RemoteRepository {

    private static final RemoteRepository sInstance = new RemoteRepository();

    public static RemoteRepository getInstance() {
        return sInstance;
    }

    public Single<List<ChapterCase>> getBookChapters(long articleid) {
        return Single.fromCallable(() -> ShuboReadUtil.getChaptersFromJson(
                CommonApi.post(CommonApi.API_PATH + "getChapters.php", "articleid", String.valueOf(articleid))));
    }

    public Single<ChapterContent> getChapterInfo(long articleid, long chapterid) {
        return Single.fromCallable(() -> {
            String reply = CommonApi.post(CommonApi.API_PATH + "getChapterContent.php",
                    "articleid", String.valueOf(articleid), "chapterid", String.valueOf(chapterid));
            ChapterContent content = new ChapterContent();
            // The reply must be a JSON object holding a data object, otherwise a JSONException
            // fails the Single; a missing content field leaves the content null.
            content.setContent(new JSONObject(reply).getJSONObject("data").optString("content", null));
            return content;
        });
    }
}
