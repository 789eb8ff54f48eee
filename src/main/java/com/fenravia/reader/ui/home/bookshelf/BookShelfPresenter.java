package com.fenravia.reader.ui.home.bookshelf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fenravia.reader.R;
import com.fenravia.reader.application.MyApplication;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.creator.DialogCreator;
import com.fenravia.reader.custom.RecyclerViewClickListener;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.service.BookCaseService;
import com.fenravia.reader.greendao.service.BookRepository;
import com.fenravia.reader.ui.bookread.BookReadActivity;
import com.fenravia.reader.ui.download.DownloadActivity;
import com.fenravia.reader.ui.getbookcase.GetBookCaseActivity;
import com.fenravia.reader.ui.search.SearchBookActivity;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.webapi.CommonApi;
import com.luomi.lm.ad.ADType;
import com.luomi.lm.ad.Advertisement;
import com.luomi.lm.ad.DRAgent;
import com.luomi.lm.ad.IAdNativeSuccessBack;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tyrantgit.explosionfield.ExplosionField;

/**
 * 描述：书架界面逻辑
 */
public class BookShelfPresenter implements BasePresenter {
    private BookShelfFragment mBookShelfFragment;
    private BookShelfAdapter mBookShelfAdapter;
    public boolean isAdShow=false;

    private ArrayList<BookCase> mBookCases;
    private BookCaseService mBookCaseService;
    private ExplosionField mExplosionField;
    private Advertisement advertisement;
    /**
     * Bound to the looper of the thread that builds the presenter, so network callbacks post here
     * instead of touching views directly. what 1 refreshes the list and what 2 carries an
     * Advertisement to show.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mBookShelfAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    advertisement = (Advertisement) msg.obj;
                    if (advertisement != null) {
                        if (mBookShelfFragment.getRlAdSmallImage()!=null){
                            mBookShelfFragment.getRlAdSmallImage().setVisibility(View.VISIBLE);
                            // The image load is skipped once the activity is finishing, but the
                            // text and the show report still run.
                            if (!mBookShelfFragment.getActivity().isFinishing()){
                                Glide.with(mBookShelfFragment).load(advertisement.getImgurl()).into(mBookShelfFragment.getIvAdImage());
                            }
                            mBookShelfFragment.getTvAdText().setText(advertisement.getWenzi());
                            DRAgent.getInstance().uploadShow(mBookShelfFragment.getActivity(), advertisement);
                            // Set only after the ad container exists and has been made visible;
                            // the close button resets it.
                            isAdShow=true;
                        }
                    }
                    break;
            }
        }
    };

    public BookShelfPresenter(BookShelfFragment mBookShelfFragment) {
        this.mBookShelfFragment = mBookShelfFragment;
        mBookCases = new ArrayList<>();
        mBookCaseService = new BookCaseService();
    }

    @Override
    public void start() {

        mBookShelfFragment.getTvTitleText().setText("书架");
        mBookShelfFragment.getTvTitleText().setTextColor(mBookShelfFragment.getResources().getColor(R.color.sys_home_tab_select));
        // Pull-to-refresh reloads everything from the database through getData.
        mBookShelfFragment.getSrlContent().setOnRefreshListener(this::getData);
        mBookShelfFragment.getRvBookShelf().setLayoutManager(new LinearLayoutManager(mBookShelfFragment.getContext(), LinearLayoutManager.VERTICAL, false));
        mBookShelfFragment.getRvBookShelf().addItemDecoration(new DividerItemDecoration(mBookShelfFragment.getContext(), DividerItemDecoration.VERTICAL));
        mBookShelfFragment.getLlNoDataTips().setOnClickListener(v -> mBookShelfFragment.startActivity(new Intent(mBookShelfFragment.getContext(), SearchBookActivity.class)));

        mBookShelfFragment.getRvBookShelf().addOnItemTouchListener(new RecyclerViewClickListener(mBookShelfFragment.getContext(), mBookShelfFragment.getRvBookShelf(), new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BookReadActivity.startActivity(mBookShelfFragment.getContext(), mBookShelfAdapter.getItem(position), true);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The delete confirmation removes the item that was at the long-pressed position.
                DialogCreator.createCommonDialog(mBookShelfFragment.getContext(), "删除提示", "是否删除《" + mBookShelfAdapter.getItem(position).getArticlename() + "》及所有缓存", "删除", "取消", (dialogInterface, i) -> remove(mBookShelfAdapter.getItem(position)), (dialogInterface, i) -> {
                });
            }
        }));

        mBookShelfFragment.getLlTitleOption().setOnClickListener(this::showPop);

        // Closing only hides the container. Nothing is sent to the ad agent.
        mBookShelfFragment.getBtAdClose().setOnClickListener(view -> {
            mBookShelfFragment.getRlAdSmallImage().setVisibility(View.GONE);
            isAdShow=false;
        });

        mBookShelfFragment.getRlAdSmallImage().setOnClickListener(view -> {
            // Reports a click for the most recently delivered advertisement.
            DRAgent.getInstance().uploadShowCLick(mBookShelfFragment.getActivity(), advertisement);
        });

        // The shelf is loaded before the ad request, so the list does not wait on the ad.
        getData();
        initAd();
    }

    public void initAd() {

        DRAgent.getInstance().getOpenNativeAd(mBookShelfFragment.getActivity(), ADType.MESSAGE_SMALL_IMG, new IAdNativeSuccessBack() {

            @Override
            public void onSuccess(Advertisement advertisement) {

                // The ad arrives off the UI path and goes through mHandler before any view is
                // changed.
                mHandler.sendMessage(mHandler.obtainMessage(2, advertisement));

            }

            @Override
            public void onFailed(String infoStr) {
                Log.e("onFailed", infoStr);

            }
        });

    }

    private void getData() {

        // init must run first, because the unread check and the bookcase sync both iterate
        // mBookCases, which it refills.
        init();
        initNoReadNum();
        updateBookcase();

        // The spinner stops at once; network results arrive later through mHandler.
        if (mBookShelfFragment.getSrlContent().isRefreshing()) {
            mBookShelfFragment.getSrlContent().setRefreshing(false);
        }
    }

    public void init() {
        initBook();
        if (mBookCases == null || mBookCases.size() == 0) {
            mBookShelfFragment.getRvBookShelf().setVisibility(View.GONE);
            mBookShelfFragment.getLlNoDataTips().setVisibility(View.VISIBLE);
        } else {
            // The adapter is created only on the first non-empty load; later loads only notify it.
            if (mBookShelfAdapter == null) {
                mBookShelfAdapter = new BookShelfAdapter(mBookShelfFragment.getActivity(), mBookCases);
                mBookShelfFragment.getRvBookShelf().setAdapter(mBookShelfAdapter);
            } else {
                mBookShelfAdapter.notifyDataSetChanged();
            }
            mBookShelfFragment.getLlNoDataTips().setVisibility(View.GONE);
            mBookShelfFragment.getRvBookShelf().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renumbers sortCode to 1..n in list order and writes back only the rows that changed. For
     * stored codes 1, 3, 4 the result is 1, 2, 3, and only the second and third rows are updated.
     */
    private void initBook() {
        mBookCases.clear();
        mBookCases.addAll(mBookCaseService.getAllBookCases());
        for (int i = 0; i < mBookCases.size(); i++) {
            if (mBookCases.get(i).getSortCode() != i + 1) {
                mBookCases.get(i).setSortCode(i + 1);
                mBookCaseService.updateEntity(mBookCases.get(i));
            }

        }
    }

    /**
     * Sends one request per book. Each success or request error posts a list refresh, but a
     * response that fails to parse posts nothing.
     */
    private void initNoReadNum() {
        for (BookCase bookCase : mBookCases) {
            CommonApi.getChapterSize(String.valueOf(bookCase.getArticleid()), new ResultCallback() {
                @Override
                public void onFinish(Object o, int code) {
                    String jsonStr = (String) o;

                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        int chapterSize = json.getInt("chapters");
                        String lastchapter = json.getString("lastchapter");
                        int lastchapterid = json.getInt("lastchapterid");
                        // Chapters added since the stored count are added to those still unread.
                        // For 120 stored and 125 returned, 5 chapters are unread, and they stay
                        // unread on the next check until the reader opens the book. Nothing
                        // unread sets the number to 0.
                        int noReadNum = chapterSize - bookCase.getChapters() + bookCase.getNoReadNum();
                        if (noReadNum > 0) {
                            bookCase.setNoReadNum(noReadNum);
                            bookCase.setLastchapter(lastchapter);
                            bookCase.setLastchapterid(lastchapterid);

                            mHandler.sendMessage(mHandler.obtainMessage(1));
                        } else {
                            bookCase.setNoReadNum(0);
                            mHandler.sendMessage(mHandler.obtainMessage(1));
                        }
                        // The new count is saved, so the next check counts only chapters added
                        // after this one.
                        bookCase.setChapters(chapterSize);
                        mBookCaseService.updateEntity(bookCase);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception e) {
                    mHandler.sendMessage(mHandler.obtainMessage(1));
                }
            });
        }
    }

    /**
     * Runs only for a logged-in user. It sends one request per book with the reading position, and
     * the responses are ignored.
     */
    public void updateBookcase() {
        if (LoginUserUtil.isLogin(MyApplication.getmContext())) {
            for (int i = 0; i < mBookCases.size(); i++) {
                BookCase bookCase = mBookCases.get(i);
                CommonApi.updateBookcase("updateBookcase",
                        LoginUserUtil.getInfo(MyApplication.getmContext()).getUserid(),
                        LoginUserUtil.getInfo(MyApplication.getmContext()).getUserName(),
                        String.valueOf(bookCase.getArticleid()),
                        bookCase.getArticlename(),
                        String.valueOf(bookCase.getHisttoryChapterNum()),
                        String.valueOf(bookCase.getLastReadPosition()),
                        new ResultCallback() {
                            @Override
                            public void onFinish(Object o, int code) {
                            }

                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                            }
                        });
            }
        }


    }


    /**
     * The book leaves the in-memory list and the view first. Then its reading record, cached
     * chapters and bookcase row are deleted locally, and the server is told without checking the
     * result.
     */
    public void remove(BookCase bookCase) {
        mBookCases.remove(bookCase);
        mBookShelfAdapter.notifyDataSetChanged();

        BookRepository.getInstance().deleteBookRecord(bookCase.getArticleid());
        BookRepository.getInstance().deleteChapter(bookCase.getArticleid());
        mBookCaseService.deleteBookCase(bookCase);
        // When the last book is gone, the empty tip is shown.
        if (mBookCases.size() == 0) {
            if (mBookShelfFragment.getLlNoDataTips().getVisibility() != View.VISIBLE) {
                mBookShelfFragment.getLlNoDataTips().setVisibility(View.VISIBLE);
            }
        }
        CommonApi.delateBookcase("delateBookcase",
                LoginUserUtil.getInfo(mBookShelfFragment.getContext()).getUserid(),
                String.valueOf(bookCase.getArticleid()),
                new ResultCallback() {
                    @Override
                    public void onFinish(Object o, int code) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                }
        );
    }

    private void showPop(View view) {
        PopupMenu popup = new PopupMenu(mBookShelfFragment.getContext(), view,R.style.popMenu_style);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_main, popup.getMenu());
        popup.setOnMenuItemClickListener(
                item -> {
                    switch (item.getItemId()) {
                        case R.id.manage_download:
                            mBookShelfFragment.startActivity(new Intent(mBookShelfFragment.getActivity(), DownloadActivity.class));
                            break;
                        case R.id.get_book_case:
                            mBookShelfFragment.startActivity(new Intent(mBookShelfFragment.getActivity(), GetBookCaseActivity.class));
                            break;
                    }
                    // Returning false leaves the click unconsumed for every item. Only the
                    // download and online-bookshelf entries are handled.
                    return false;
                });
        popup.show();
    }
}
