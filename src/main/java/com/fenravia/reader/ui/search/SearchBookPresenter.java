/*
 * Runs the search screen. Keys typed in, tapped as tags or picked from the history are searched on
 * the server. The results fill mBookCases, and tapping one opens the book info screen. Network
 * callbacks hand their results to mHandler, so the views are changed on the main thread. The
 * history list mirrors the SearchHistory table and is reloaded after every write. start must run
 * before anything else, because it creates the history adapter that initHistory notifies.
 */
package com.fenravia.reader.ui.search;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.entity.RecommendArticle;
import com.fenravia.reader.greendao.GreenDaoManager;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.SearchHistory;
import com.fenravia.reader.greendao.gen.SearchHistoryDao;
import com.fenravia.reader.ui.bookinfo.BookInfoActivity;
import com.fenravia.reader.util.StringHelper;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.util.TimeUtil;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;

/**
 * 搜索逻辑：关键字（输入或点标签）在服务器上搜索，结果列表点开书籍详情；搜过的关键字存入 SearchHistory 表；
 * 推荐标签取自某一分类的书名，换一批取下一个分类。
 */
public class SearchBookPresenter implements BasePresenter {
    /**
     * Message codes for mHandler: search results ready, suggestion list ready.
     */
    private static final int SEARCH_FINISH = 1;
    private static final int SUGGEST_FINISH = 2;

    private SearchBookActivity mSearchBookActivity;
    private SearchHistoryDao mSearchHistoryDao;
    /**
     * Shared by the result adapter and the result click listener, so a clicked position indexes
     * the same books that are shown.
     */
    private ArrayList<BookCase> mBookCases = new ArrayList<>();
    /**
     * Backing list of mHistoryAdapter. It is refilled in place, never replaced.
     */
    private ArrayList<String> mHistories = new ArrayList<>();
    private ArrayAdapter<String> mHistoryAdapter;
    /**
     * Sort of the suggestion tags, 1..13 as in BookUtil.getSortStr.
     */
    private int sortid = 1;

    /**
     * A Handler made without a Looper uses the looper of the thread that creates it. That is the
     * main thread here, since the presenter is built in onCreate.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_FINISH:
                    // Refilling the same list instead of assigning a new one keeps the click
                    // listener's mBookCases.get(position) in step with the rows.
                    mBookCases.clear();
                    mBookCases.addAll((ArrayList<BookCase>) msg.obj);
                    mSearchBookActivity.getLvSearchBooksList().setAdapter(
                            new SearchBookAdapter(mSearchBookActivity, R.layout.listview_search_book_item, mBookCases));
                    mSearchBookActivity.getPbLoading().setVisibility(View.GONE);
                    // An empty result leaves the empty list on screen and only shows a toast.
                    if (mBookCases.size() == 0) {
                        TextHelper.showText("没有找到相关书籍");
                    }
                    break;
                case SUGGEST_FINISH:
                    // Only the article names become tags; a tapped tag is searched as plain text.
                    ArrayList<String> names = new ArrayList<>();
                    for (RecommendArticle article : (ArrayList<RecommendArticle>) msg.obj) {
                        names.add(article.getArticlename());
                    }
                    mSearchBookActivity.getTgSuggestBook().setTags(names);
                    break;
            }
        }
    };

    public SearchBookPresenter(SearchBookActivity searchBookActivity) {
        mSearchBookActivity = searchBookActivity;
        // The DAO comes from the shared session, so these rows are the ones other screens read
        // too.
        mSearchHistoryDao = GreenDaoManager.getInstance().getSession().getSearchHistoryDao();
    }

    @Override
    public void start() {
        mSearchBookActivity.getTvTitleText().setText("搜索");
        mSearchBookActivity.getTvTitleText().setTextColor(mSearchBookActivity.getResources().getColor(R.color.sys_home_tab_select));
        mSearchBookActivity.getLlTitleBack().setOnClickListener(v -> mSearchBookActivity.finish());
        mSearchBookActivity.getLlTitleOption().setVisibility(View.GONE);

        mSearchBookActivity.getTvSearchConform().setOnClickListener(v -> search());
        // Only the keyboard's search action triggers a search. Returning true consumes it, and any
        // other action falls through to default handling.
        mSearchBookActivity.getEtSearchKey().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        mSearchBookActivity.getTgSuggestBook().setOnTagClickListener(tag -> searchKey(tag));
        mSearchBookActivity.getLlRefreshSuggestBooks().setOnClickListener(v -> {
            // Cycles 1..13: from 5 it goes to 5 % 13 + 1 = 6, and from 13 it goes to 0 + 1 = 1.
            sortid = sortid % 13 + 1;
            getSuggestBooks();
        });

        // The adapter has to exist before initHistory runs, because initHistory calls
        // notifyDataSetChanged on it.
        mHistoryAdapter = new ArrayAdapter<>(mSearchBookActivity, android.R.layout.simple_list_item_1, mHistories);
        mSearchBookActivity.getLvHistoryList().setAdapter(mHistoryAdapter);
        mSearchBookActivity.getLvHistoryList().setOnItemClickListener((parent, view, position, id) -> searchKey(mHistories.get(position)));
        // Clears the table first, then reloads, so the list shows the now empty history.
        mSearchBookActivity.getLlClearHistory().setOnClickListener(v -> {
            mSearchHistoryDao.deleteAll();
            initHistory();
        });

        mSearchBookActivity.getLvSearchBooksList().setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mSearchBookActivity, BookInfoActivity.class);
            // Tells BookInfoActivity which screen opened it; the book travels as the BOOK_CASE
            // extra.
            intent.putExtra("CASE_OR_SEARCH_OR_STORE_OR_SHELF", "FROM_SEARCH");
            intent.putExtra("BOOK_CASE", mBookCases.get(position));
            mSearchBookActivity.startActivity(intent);
        });

        // History and the first suggestion batch load once all listeners are in place.
        initHistory();
        getSuggestBooks();
    }

    /**
     * The key is written into the box first, because search reads its key from there.
     */
    private void searchKey(String key) {
        mSearchBookActivity.getEtSearchKey().setText(key);
        search();
    }

    /**
     * An empty key sends nothing and brings the suggestions and history back.
     */
    private void search() {
        // Trimming makes a key of only spaces count as empty: "  ab " becomes "ab", and "   "
        // becomes "".
        String key = mSearchBookActivity.getEtSearchKey().getText().toString().trim();
        if (StringHelper.isEmpty(key)) {
            showResults(false);
            return;
        }
        // The key is saved before the request, so it stays in history even if the search fails.
        saveHistory(key);
        showResults(true);
        mSearchBookActivity.getPbLoading().setVisibility(View.VISIBLE);
        // onFinish hands off through mHandler and onError through runOnUiThread, so views are
        // touched only on the main thread.
        CommonApi.searchBooks(key, new ResultCallback() {
            @Override
            public void onFinish(Object o, int code) {
                mHandler.sendMessage(mHandler.obtainMessage(SEARCH_FINISH, o));
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                mSearchBookActivity.runOnUiThread(() -> {
                    mSearchBookActivity.getPbLoading().setVisibility(View.GONE);
                    TextHelper.showText("搜索失败，请稍后再试");
                });
            }
        });
    }

    /**
     * Results and the suggestion and history panels are never shown at once: true shows only the
     * results, false shows only the panels.
     */
    private void showResults(boolean show) {
        mSearchBookActivity.getLlSuggestBooksView().setVisibility(show ? View.GONE : View.VISIBLE);
        mSearchBookActivity.getLlHistoryView().setVisibility(show ? View.GONE : View.VISIBLE);
        mSearchBookActivity.getLvSearchBooksList().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A key searched again moves to the top instead of being stored twice.
     */
    private void saveHistory(String key) {
        // Every stored row with the same content is deleted, so at most one row per key remains
        // once the insert runs.
        for (SearchHistory history : mSearchHistoryDao.loadAll()) {
            if (key.equals(history.getContent())) {
                mSearchHistoryDao.delete(history);
            }
        }
        // A null id lets the database assign one, and the current Unix time records when the
        // search happened.
        mSearchHistoryDao.insert(new SearchHistory(null, key, TimeUtil.getUnixTime()));
        initHistory();
    }

    /**
     * Newest key first.
     */
    private void initHistory() {
        mHistories.clear();
        for (SearchHistory history : mSearchHistoryDao.loadAll()) {
            // Inserting each row at index 0 reverses loadAll's order: rows A, B, C show as C, B,
            // A.
            mHistories.add(0, history.getContent());
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    private void getSuggestBooks() {
        // The second argument "1" asks for the first page of the current sort.
        CommonApi.getSortArticle(String.valueOf(sortid), "1", new ResultCallback() {
            @Override
            public void onFinish(Object o, int code) {
                mHandler.sendMessage(mHandler.obtainMessage(SUGGEST_FINISH, o));
            }

            @Override
            public void onError(Exception e) {
                // On failure the tags from the previous batch stay on screen.
                e.printStackTrace();
            }
        });
    }
}
