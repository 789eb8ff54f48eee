/*
 * Lists the shelf's books with each book's cached-chapter count (the files in its cache folder)
 * against its chapter total, and downloads missing chapters on request. getView reuses row
 * holders, and initView fills a row and wires its button. getAllChapterData queues one request per
 * uncached chapter, runs them in sequence on an IO thread, and saves each result on the main
 * thread while raising the row's counter. All rows share the single mChapterSub field, so starting
 * a download cancels whichever one is running.
 */
package com.fenravia.reader.ui.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fenravia.reader.R;
import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.entity.ChapterContent;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.service.BookRepository;
import com.fenravia.reader.greendao.service.ChapterCaseService;
import com.fenravia.reader.ui.bookread.BookManager;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.webapi.RemoteRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class DownloadAdapter extends ArrayAdapter<BookCase> {
  private int mResourceId;
  private ChapterCaseService mChapterCaseService;
  /**
   * Subscription of the download in progress; replaced by each new download and cancelled before
   * it.
   */
  private Subscription mChapterSub;

  public DownloadAdapter(Context context, int resource, ArrayList<BookCase> objects) {
    super(context, resource, objects);
    mResourceId = resource;
    mChapterCaseService = new ChapterCaseService();
  }

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      viewHolder = new ViewHolder();
      convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
      viewHolder.tvBookName = convertView.findViewById(R.id.tv_book_name);
      viewHolder.tvDownloadTip = convertView.findViewById(R.id.tv_download_num);
      viewHolder.tvTotalTip = convertView.findViewById(R.id.tv_total_tip);
      viewHolder.btDownload = convertView.findViewById(R.id.bt_download);
      // The holder stored in the tag is read back when ListView hands this view in again as
      // convertView.
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    initView(position, viewHolder);
    return convertView;
  }

  private void initView(int postion, ViewHolder viewHolder) {
    BookCase bookCase = getItem(postion);
    // Download callbacks compare this id with their own book, because a recycled row may show
    // another book by the time a chapter arrives.
    viewHolder.articleid = bookCase.getArticleid();
    // Example: a cache folder with 12 files and 30 chapters shows "12" and "/30" with the download
    // button enabled.
    int cached = queryProgress(bookCase.getArticleid());
    int totalChapter = bookCase.getChapters();
    viewHolder.tvBookName.setText(bookCase.getArticlename());
    viewHolder.tvDownloadTip.setText(String.valueOf(cached));
    viewHolder.tvTotalTip.setText("/" + totalChapter);
    // Only an exact match disables the button; any other count, higher or lower, leaves it
    // enabled.
    if (cached == totalChapter) {
      viewHolder.btDownload.setText("已缓存");
      viewHolder.btDownload.setEnabled(false);
    } else {
      viewHolder.btDownload.setText("下载");
      viewHolder.btDownload.setEnabled(true);
    }
    viewHolder.btDownload.setOnClickListener(view -> {
      getAllChapterData(viewHolder, bookCase);
      viewHolder.btDownload.setText("下载中");
      viewHolder.btDownload.setEnabled(false);
    });
  }

  private int queryProgress(long articleid) {
    File file = new File(APPCONST.BOOK_CACHE_PATH + String.valueOf(articleid));
    // listFiles returns null when the folder does not exist or is not a directory, which is
    // counted as zero cached chapters.
    File[] files = file.listFiles();
    return files==null?0:files.length;
  }

  private void getAllChapterData(ViewHolder viewHolder, BookCase bookCase) {
    // Cancelling stops the earlier download even if it belongs to another book; no further
    // callbacks reach that book's row.
    if (mChapterSub != null) {
      mChapterSub.cancel();
    }
    ArrayList<ChapterCase> chapterCases =
        (ArrayList<ChapterCase>) mChapterCaseService.findBookAllChapterByBookId(
            bookCase.getArticleid());
    List<Single<ChapterContent>> chapterContents = new ArrayList<>(chapterCases.size());
    // Titles are queued in the same order as the requests, so the n-th chapter emitted pairs with
    // the n-th title polled.
    ArrayDeque<String> titles = new ArrayDeque<>(chapterCases.size());
    for (int i = 0; i < chapterCases.size(); i++) {
      ChapterCase chapterCase = chapterCases.get(i);
      if (!BookManager.isChapterCached(String.valueOf(chapterCase.getArticleid()),
          chapterCase.getChaptername())) {
        chapterContents.add(RemoteRepository.getInstance()
            .getChapterInfo(chapterCase.getArticleid(), chapterCase.getChapterid()));
        titles.add(chapterCase.getChaptername());
      }
    }
    // concat subscribes to each Single only after the previous one succeeds, so chapters arrive in
    // list order, one request at a time.
    Single.concat(chapterContents).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ChapterContent>() {
          // Holds the title for the next content to arrive, starting with the first queued one.
          // With nothing queued, it is null and the stream completes at once.
          String title = titles.poll();

          @Override
          public void onSubscribe(Subscription s) {
            // Requests every item up front, so concat is never held back by demand.
            s.request(Integer.MAX_VALUE);
            mChapterSub = s;
          }

          @Override
          public void onError(Throwable t) {
            // Under Reactive Streams, onError ends the stream, so no further chapters arrive after
            // this. The row offers the download again; it fetches only what is still missing.
            title = titles.poll();
            TextHelper.showText("下载失败，请检查网络！");
            if (viewHolder.articleid == bookCase.getArticleid()) {
              viewHolder.btDownload.setText("下载");
              viewHolder.btDownload.setEnabled(true);
            }
          }

          @Override
          public void onNext(ChapterContent content) {
            // Stores the content under the book id and the title paired with it, then moves on to
            // the next title.
            BookRepository.getInstance().saveChapterInfo(String.valueOf(bookCase.getArticleid()),
                title, content.getContent());
            title = titles.poll();
            // A recycled row that now shows another book is left alone.
            if (viewHolder.articleid == bookCase.getArticleid()) {
              updateDownloadProgress(viewHolder);
            }
          }

          @Override
          public void onComplete() {
            if (viewHolder.articleid == bookCase.getArticleid()) {
              onCompleteDownloadProgress(viewHolder);
            }
          }
        });
  }

  private void updateDownloadProgress(ViewHolder viewHolder) {
    try {
      // Adds one to the shown count, for example "12" becomes "13"; text that is not a number is
      // caught and logged.
      viewHolder.tvDownloadTip.setText(
          String.valueOf(Integer.parseInt(viewHolder.tvDownloadTip.getText().toString()) + 1));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onCompleteDownloadProgress(
      ViewHolder viewHolder) {
    try {
      // tvTotalTip holds text such as "/30", so substring(1) gives "30" and the counter shows the
      // full total.
      viewHolder.tvDownloadTip.setText(viewHolder.tvTotalTip.getText().toString().substring(1));
      viewHolder.btDownload.setText("已缓存");
      viewHolder.btDownload.setEnabled(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Per-row view cache kept in the row's tag, plus the id of the book the row currently shows.
   */
  class ViewHolder {
    TextView tvBookName;
    TextView tvDownloadTip;
    TextView tvTotalTip;
    Button btDownload;
    long articleid;
  }
}
