/*
 * Runs one reading screen for the book passed in the intent. It gets the chapter list from the
 * local table or through the presenter. It opens a chapter by asking the presenter to fetch it and
 * the next one, then shows the text once the presenter reports the file is cached. mCurChapter,
 * mPos and mShownChapter are the shared state: openChapter resets them, and the presenter calls
 * back finishChapter or errorChapter. The reading record is written on every chapter change and on
 * pause.
 */
package com.fenravia.reader.ui.bookread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;
import com.fenravia.reader.custom.page.TxtChapter;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.BookRecord;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.service.BookCaseService;
import com.fenravia.reader.greendao.service.BookRepository;
import com.fenravia.reader.greendao.service.ChapterCaseService;
import com.fenravia.reader.ui.recommend.RecommendActivity;
import com.fenravia.reader.util.IOUtils;
import com.fenravia.reader.util.TextHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页：标题为书名，正文在 ScrollView 中，上一章 / 下一章，目录跳转。
 * 目录与章节缓存由 BookReadPresenter 加载；阅读记录（章节序号、滚动位置）在换章和离开时保存，
 * 书架上的书同时更新书架行的历史章节与位置。
 */
public class BookReadActivity extends BaseActivity {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.tv_chapter_title)
    TextView tvChapterTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.lv_category)
    ListView lvCategory;
    @BindView(R.id.bt_prev)
    Button btPrev;
    @BindView(R.id.bt_next)
    Button btNext;

    private BookReadPresenter mBookReadPresenter;
    private BookCaseService mBookCaseService = new BookCaseService();
    private BookCase mBookCase;
    private boolean isCollected;
    private List<ChapterCase> mChapters = new ArrayList<>();
    private int mCurChapter; //当前章节在目录中的序号
    private int mPos; //当前章节的滚动位置
    private int mShownChapter = -1; //正文已显示的章节序号

    /**
     * isCollected says whether the book is on the bookcase; it decides both the local chapter
     * lookup and the bookcase row updates in saveRecord.
     */
    public static void startActivity(Context context, BookCase bookCase, boolean isCollected) {
        Intent intent = new Intent(context, BookReadActivity.class);
        intent.putExtra("BOOK_CASE", bookCase);
        intent.putExtra("IS_COLLECTED", isCollected);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read);
        ButterKnife.bind(this);
        // The caller must pass BOOK_CASE, as startActivity does, because the title line below uses
        // it directly.
        mBookCase = (BookCase) getIntent().getSerializableExtra("BOOK_CASE");
        isCollected = getIntent().getBooleanExtra("IS_COLLECTED", false);
        mBookReadPresenter = new BookReadPresenter(this);
        mBookReadPresenter.start();

        tvTitleText.setText(mBookCase.getArticlename());
        llTitleBack.setOnClickListener(v -> finish());
        llTitleOption.setOnClickListener(v -> lvCategory.setVisibility(lvCategory.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        lvCategory.setOnItemClickListener((parent, view, position, id) -> {
            lvCategory.setVisibility(View.GONE);
            openChapter(position, 0);
        });
        btPrev.setOnClickListener(v -> {
            if (mCurChapter > 0) openChapter(mCurChapter - 1, 0);
            else TextHelper.showText("已经是第一章了");
        });
        btNext.setOnClickListener(v -> {
            // With an empty list size() - 1 is -1, so this test fails, and the isEmpty guard keeps
            // the recommendation page from opening before the list arrives.
            if (mCurChapter < mChapters.size() - 1) {
                openChapter(mCurChapter + 1, 0);
            } else if (!mChapters.isEmpty()) {
                // 已是最后一章，进入完本推荐页
                Intent intent = new Intent(this, RecommendActivity.class);
                intent.putExtra("BookCase", mBookCase);
                startActivity(intent);
            }
        });

        // 书架上的书先用本地目录，没有时从服务器加载（加载后存入本地）
        List<ChapterCase> chapters = isCollected ? new ChapterCaseService().findBookAllChapterByBookId(mBookCase.getArticleid()) : null;
        if (chapters != null && chapters.size() > 0) {
            showCategory(chapters);
        } else {
            mBookReadPresenter.loadCategory(mBookCase.getArticleid());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause covers leaving the screen by any route; otherwise the record changes
        // only in openChapter.
        saveRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBookReadPresenter.stop();
    }

    /**
     * 显示目录，并按阅读记录打开章节（没有记录时打开第一章）。
     */
    public void showCategory(List<ChapterCase> beans) {
        mChapters = beans;
        List<String> names = new ArrayList<>();
        for (ChapterCase chapterCase : beans) names.add(chapterCase.getChaptername());
        lvCategory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // An empty list only fills the menu; no chapter is opened, so mCurChapter is never used as
        // an index into it.
        if (beans.isEmpty()) return;
        BookRecord record = BookRepository.getInstance().getBookRecord(mBookCase.getArticleid());
        if (record == null) {
            openChapter(0, 0);
        } else {
            // The stored chapter is clamped to the last index; for example, record 50 with 40
            // chapters opens chapter 39 at the saved position.
            openChapter(Math.min(record.getChapter(), beans.size() - 1), record.getPagePos());
        }
    }

    /**
     * 当前章节已缓存时显示正文（同一章只显示一次）。
     */
    public void finishChapter() {
        String chapterName = mChapters.get(mCurChapter).getChaptername();
        // The presenter may call this for each downloaded chapter, including the prefetched next
        // one. These checks make the call do nothing unless the current chapter's file exists and
        // its text is not on screen yet.
        if (mShownChapter == mCurChapter || !BookManager.isChapterCached(String.valueOf(mBookCase.getArticleid()), chapterName)) {
            return;
        }
        mShownChapter = mCurChapter;
        tvContent.setText(readChapter(chapterName));
        tvTip.setVisibility(View.GONE);
        // Posting waits until the new text is laid out, so the scroll is not limited to the old
        // content height.
        int pos = mPos;
        svContent.post(() -> svContent.scrollTo(0, pos));
    }

    /**
     * 当前章节加载失败：提示用户，点击提示重试。
     */
    public void errorChapter() {
        TextHelper.showText("章节加载失败，请检查网络！");
        tvTip.setText("章节加载失败，点击重试");
        tvTip.setOnClickListener(v -> openChapter(mCurChapter, mPos));
        tvTip.setVisibility(View.VISIBLE);
    }

    /**
     * 打开一章并保存阅读记录；当前章与下一章未缓存时交给 presenter 下载。
     */
    private void openChapter(int chapter, int pos) {
        mCurChapter = chapter;
        mPos = pos;
        // Reset before saveRecord so that it stores the pos passed in, not the scroll offset of
        // the chapter being left.
        mShownChapter = -1;
        saveRecord();
        tvChapterTitle.setText(mChapters.get(chapter).getChaptername());
        tvContent.setText("");
        tvTip.setText("加载中…");
        tvTip.setOnClickListener(null);
        tvTip.setVisibility(View.VISIBLE);
        List<TxtChapter> txtChapters = new ArrayList<>();
        // Queues this chapter and the next one when there is one; with 10 chapters, chapter 3
        // queues 3 and 4, and chapter 9 queues only 9.
        for (int i = chapter; i < Math.min(chapter + 2, mChapters.size()); i++) {
            txtChapters.add(new TxtChapter(mBookCase.getArticleid(), mChapters.get(i).getChapterid(), mChapters.get(i).getChaptername()));
        }
        mBookReadPresenter.loadChapter(String.valueOf(mBookCase.getArticleid()), txtChapters);
    }

    private void saveRecord() {
        if (mChapters.isEmpty()) return;
        // The scroll offset belongs to the current chapter only while its text is displayed;
        // otherwise the position given to openChapter is kept.
        if (mShownChapter == mCurChapter) mPos = svContent.getScrollY();
        BookRepository.getInstance().saveBookRecord(new BookRecord(mBookCase.getArticleid(), mCurChapter, mPos));
        if (isCollected) {
            // 书架行的历史章节与位置供书架和云端同步使用
            BookCase bookCase = mBookCaseService.getBookCaseById(mBookCase.getArticleid());
            if (bookCase != null) {
                bookCase.setHistoryChapterId(String.valueOf(mChapters.get(mCurChapter).getChapterid()));
                bookCase.setHisttoryChapterNum(mCurChapter);
                bookCase.setLastReadPosition(mPos);
                // 打开即已读：书架不再显示未读章节数
                bookCase.setNoReadNum(0);
                mBookCaseService.updateEntity(bookCase);
            }
        }
    }

    private String readChapter(String chapterName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(BookManager.getBookFile(String.valueOf(mBookCase.getArticleid()), chapterName)));
            String line;
            while ((line = reader.readLine()) != null) sb.append(line).append('\n');
        } catch (IOException e) {
            // On a read error, the text read so far is returned, which may be empty.
            e.printStackTrace();
        } finally {
            IOUtils.close(reader);
        }
        return sb.toString();
    }
}
