/*
 * Sets up the download screen's title bar and fills a DownloadAdapter with every stored book case.
 * start must run after the activity's views are bound, because it reaches them through the
 * activity's getters. initBook runs before initListView, so the adapter is built over the already
 * filled list that it shares with this presenter.
 */
package com.fenravia.reader.ui.download;

import android.view.View;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.service.BookCaseService;

import java.util.ArrayList;

public class DownloadPresenter implements BasePresenter {
  private DownloadActivity mDownloadActivity;
  private ArrayList<BookCase> mBookCases;
  private BookCaseService mBookCaseService;
  private DownloadAdapter mDownloadAdapter;

  public DownloadPresenter(DownloadActivity downloadActivity) {
    mDownloadActivity = downloadActivity;
    mBookCases = new ArrayList<>();
    mBookCaseService = new BookCaseService();
  }

  @Override
  public void start() {
    mDownloadActivity.getLlTitleBack().setOnClickListener(v -> mDownloadActivity.finish());
    mDownloadActivity.getTvTitleText().setText(mDownloadActivity.getString(R.string.download_activity));
    mDownloadActivity.getTvTitleText()
        .setTextColor(mDownloadActivity.getResources().getColor(R.color.sys_home_tab_select));
    // The option area of the title bar is hidden, as this screen has no extra action.
    mDownloadActivity.getLlTitleOption().setVisibility(View.GONE);
    initBook();
    initListView();
  }

  private void initListView() {
    mDownloadAdapter = new DownloadAdapter(mDownloadActivity, R.layout.listview_download_item, mBookCases);
    mDownloadActivity.getDownloadList().setAdapter(mDownloadAdapter);
  }

  private void initBook() {
    mBookCases.clear();
    mBookCases.addAll(mBookCaseService.getAllBookCases());
    // Renumbers sortCode to 1-based positions in the order returned, and saves only entries that
    // changed. For example, codes 1, 3, 4 become 1, 2, 3 with two updates.
    for (int i = 0; i < mBookCases.size(); i++) {
      if (mBookCases.get(i).getSortCode() != i + 1) {
        mBookCases.get(i).setSortCode(i + 1);
        mBookCaseService.updateEntity(mBookCases.get(i));
      }
    }
  }
}
