/*
 * Search screen that only binds its views. It exposes the search box, the suggestion tags with
 * their refresh button, the history list with its clear button, the result list and the loading
 * spinner through getters. SearchBookPresenter takes over from there. Binding comes first, then
 * the presenter is built and started, so every getter returns a real view by the time start reads
 * it.
 */
package com.fenravia.reader.ui.search;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;

import me.gujun.android.taggroup.TagGroup;

/**
 * 搜索书籍. SearchBookPresenter searches the server, keeps the search history and shows suggestion
 * tags through the getters below.
 */
public class SearchBookActivity extends BaseActivity {

    /**
     * The bound fields stay package-visible because ButterKnife's generated binding assigns to
     * them directly; the presenter reaches them through the getters below.
     */
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.tv_search_conform)
    TextView tvSearchConform;
    @BindView(R.id.tg_suggest_book)
    TagGroup tgSuggestBook;
    @BindView(R.id.ll_refresh_suggest_books)
    LinearLayout llRefreshSuggestBooks;
    @BindView(R.id.ll_suggest_books_view)
    LinearLayout llSuggestBooksView;
    @BindView(R.id.lv_history_list)
    ListView lvHistoryList;
    @BindView(R.id.ll_clear_history)
    LinearLayout llClearHistory;
    @BindView(R.id.ll_history_view)
    LinearLayout llHistoryView;
    @BindView(R.id.lv_search_books_list)
    ListView lvSearchBooksList;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;

    /**
     * One presenter per activity instance, created in onCreate.
     */
    private SearchBookPresenter mSearchBookPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_book);
        // This must follow setContentView, because the ids are looked up in the layout inflated
        // there.
        ButterKnife.bind(this);
        mSearchBookPresenter = new SearchBookPresenter(this);
        // start reads views through the getters and sets all listeners, so it runs only after
        // binding.
        mSearchBookPresenter.start();
    }

    /**
     * Each getter returns whatever is bound at the time of the call. That means null before
     * onCreate has bound the views.
     */
    public LinearLayout getLlTitleBack() {
        return llTitleBack;
    }

    public TextView getTvTitleText() {
        return tvTitleText;
    }

    public EditText getEtSearchKey() {
        return etSearchKey;
    }

    public TextView getTvSearchConform() {
        return tvSearchConform;
    }

    public TagGroup getTgSuggestBook() {
        return tgSuggestBook;
    }

    public LinearLayout getLlRefreshSuggestBooks() {
        return llRefreshSuggestBooks;
    }

    public LinearLayout getLlSuggestBooksView() {
        return llSuggestBooksView;
    }

    public ListView getLvHistoryList() {
        return lvHistoryList;
    }

    public LinearLayout getLlClearHistory() {
        return llClearHistory;
    }

    public LinearLayout getLlHistoryView() {
        return llHistoryView;
    }

    public ListView getLvSearchBooksList() {
        return lvSearchBooksList;
    }

    public ProgressBar getPbLoading() {
        return pbLoading;
    }

    public LinearLayout getLlTitleOption() {
        return llTitleOption;
    }
}
