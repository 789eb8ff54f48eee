/*
 * Loads a book's chapter list and chapter texts for the reading screen and reports back to
 * BookReadActivity. loadCategory fetches the list remotely, saves it asynchronously and passes it
 * to showCategory. loadChapter skips chapters whose file BookManager.isChapterCached finds and
 * requests every other one in order. It saves each result and calls finishChapter once per
 * chapter. The running batch is held in mChapterSub, so a later loadChapter or stop can cancel it.
 */
package com.fenravia.reader.ui.bookread;

import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.base.RxPresenter;
import com.fenravia.reader.custom.page.TxtChapter;
import com.fenravia.reader.entity.ChapterContent;
import com.fenravia.reader.greendao.service.BookRepository;
import com.fenravia.reader.util.RxUtils;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.webapi.RemoteRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class BookReadPresenter extends RxPresenter implements BasePresenter {

    private BookReadActivity mBookReadActivity;
    private Subscription mChapterSub;

    public BookReadPresenter(BookReadActivity activity) {this.mBookReadActivity = activity;}

    @Override
    public void start() {

    }

    /**
     * The fetched list is saved and shown. A failure is told to the user.
     */
    public void loadCategory(long articleid) {
        Disposable disposable = RemoteRepository.getInstance()
                .getBookChapters(articleid)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(beans -> {
                    BookRepository.getInstance().saveBookChaptersWithAsync(beans);
                    mBookReadActivity.showCategory(beans);
                }, e -> TextHelper.showText("目录加载失败，请检查网络！"));
        addDisposable(disposable);
    }

    /**
     * The screen is destroyed: the chapter list request and the chapter downloads end with it.
     */
    public void stop() {
        if (mChapterSub != null) mChapterSub.cancel();
        mDisposable.dispose();
    }


    public void loadChapter(String articleid, List<TxtChapter> txtChapters) {

        // 首先判断需要进行下载的章节
        int size = txtChapters.size();
        // A batch still running from an earlier call is cancelled first, so only the newest list
        // keeps saving chapters and calling finishChapter.
        if (mChapterSub != null) mChapterSub.cancel();
        List<Single<ChapterContent>> chapters = new ArrayList<>(txtChapters.size());
        // Titles are queued in the same order as the requests, so the nth downloaded chapter is
        // saved under the nth polled title.
        ArrayDeque<String> titles = new ArrayDeque<>(txtChapters.size());
        for (int i = 0; i < size; ++i) {
            TxtChapter bean = txtChapters.get(i);
            boolean isChapterCached = BookManager.isChapterCached(String.valueOf(bean.getArticleid()), bean.getChaptername());
            if (!isChapterCached) {
                chapters.add(RemoteRepository.getInstance().getChapterInfo(bean.getArticleid(), bean.getChapterid()));
                titles.add(bean.getChaptername());
            } else if (i == 0) {
                // 如果第一章已缓存，那么直接 finishChapter 。
                mBookReadActivity.finishChapter();
            }
        }

        // 执行请求队列
        Single.concat(chapters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChapterContent>() {
                    // Polled when the subscriber is built, so it names the first queued chapter
                    // before any result arrives. Example: titles B, C give B, then C once B is
                    // saved, then null.
                    String title = titles.poll();

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for every result at once; concat still starts each request only
                        // after the one before it ends, so chapters download one at a time.
                        s.request(Integer.MAX_VALUE);
                        mChapterSub = s;
                    }

                    @Override
                    public void onNext(ChapterContent chapterInfo) {
                        // A missing text is replaced with a fixed notice, so the chapter is still
                        // saved and counted as finished.
                        if (chapterInfo.getContent() == null)
                            chapterInfo.setContent("该章节不翼而飞了！");
                        BookRepository.getInstance().saveChapterInfo(articleid, title, chapterInfo.getContent());
                        mBookReadActivity.finishChapter();
                        title = titles.poll();

                    }

                    @Override
                    public void onError(Throwable t) {
                        // title still names the chapter whose request failed, because it is polled
                        // only after a save. Only a failure of the list's first chapter is
                        // reported, and the error ends the batch.
                        if (txtChapters.get(0).getChaptername().equals(title)) {
                            mBookReadActivity.errorChapter();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
