/*
 * Drives a book detail screen. start() works out where the book came from and gets its BookCase
 * from the intent, the local store or the network. init() then fills the activity's views and
 * wires its buttons. Network and ad replies arrive in callbacks and are posted to mHandler as
 * FINISH_INIT, PREPARE_RECOMMEND or PREPARE_AD, and the handler does the view work. mBookCase is
 * the shared state every later step reads, so init() and everything it starts must run only once
 * it is set.
 */
package com.fenravia.reader.ui.bookinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.entity.RecommendArticle;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.service.BookCaseService;
import com.fenravia.reader.greendao.service.ChapterCaseService;
import com.fenravia.reader.ui.bookread.BookReadActivity;
import com.fenravia.reader.ui.comment.CommentActivity;
import com.fenravia.reader.ui.recommend.RecommendAdapter;
import com.fenravia.reader.util.BookUtil;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.util.NetworkUtils;
import com.fenravia.reader.util.ShareUtil;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.util.TimeUtil;
import com.fenravia.reader.webapi.CommonApi;
import com.luomi.lm.ad.ADType;
import com.luomi.lm.ad.Advertisement;
import com.luomi.lm.ad.DRAgent;
import com.luomi.lm.ad.IAdNativeSuccessBack;

import java.util.ArrayList;

/**
 * start() is the only entry point. Every other public method assumes start() has already run.
 */
public class BookInfoPresenter implements BasePresenter {

    /**
     * Message codes for mHandler. Each one names the step to run once a callback has delivered its
     * data.
     */
    private static final int FINISH_INIT = 1;
    private static final int PREPARE_AD = 2;
    private static final int PREPARE_RECOMMEND = 3;

    private BookInfoActivity mBookInfoActivity;
    private BookCaseService mBookCaseService;
    private ChapterCaseService mChapterCaseService;
    /**
     * Null until start() sets it, which is why addSeeHis checks it first.
     */
    private BookCase mBookCase;
    /**
     * Filled by getRecommend's callback just before PREPARE_RECOMMEND is posted. The handler reads
     * it from here.
     */
    private ArrayList<RecommendArticle> recommendArticles;
    /**
     * Whether the book is in the local BookCase store. It is kept in step with the add button and
     * passed to BookReadActivity.
     */
    private boolean isCollected = false;
    /**
     * Source tag from the intent. FROM_CASE, FROM_SEARCH and FROM_SHELF mean a full BookCase was
     * passed as an extra; any other value means only ARTICLE_ID was.
     */
    private String CASE_SEARCH_STORE_OR_SHELF_FLAG;
    /**
     * Set by the PREPARE_AD case; the ad click listener reports whatever object is held here.
     */
    private Advertisement advertisement;
    private RecommendAdapter mAdapter;

    /**
     * Only stores the activity and creates the two local store services. No view work happens
     * until start().
     */
    public BookInfoPresenter(BookInfoActivity activity) {
        this.mBookInfoActivity = activity;
        mBookCaseService = new BookCaseService();
        mChapterCaseService = new ChapterCaseService();
    }

    @Override
    public void start() {
        // Placeholder title shown while loading; init() replaces it with the book name.
        mBookInfoActivity.getTvTitleText().setText("请稍候");
        mBookInfoActivity.getTvTitleText().setTextColor(mBookInfoActivity.getResources().getColor(R.color.sys_home_tab_select));
        mBookInfoActivity.getLlTitleBack().setOnClickListener(view -> {
            mBookInfoActivity.finish();
        });

        CASE_SEARCH_STORE_OR_SHELF_FLAG = mBookInfoActivity.getIntent().getStringExtra("CASE_OR_SEARCH_OR_STORE_OR_SHELF");
        // For example, a tag of FROM_SEARCH skips this block and reads BOOK_CASE directly in the
        // else branch.
        if (!CASE_SEARCH_STORE_OR_SHELF_FLAG.equals("FROM_CASE") &&
                !CASE_SEARCH_STORE_OR_SHELF_FLAG.equals("FROM_SEARCH") &&
                !CASE_SEARCH_STORE_OR_SHELF_FLAG.equals("FROM_SHELF")) {
            // Only the article id is passed here, so the BookCase must be loaded
            long articleid = Long.parseLong(mBookInfoActivity.getIntent().getStringExtra("ARTICLE_ID"));
            // A book already in the local store is read from it, which avoids the network request.
            if (mBookCaseService.isExist(articleid)) {
                mBookCase = mBookCaseService.getBookCaseById(articleid);
                init();
            } else {
                // Not cached locally, so init() is deferred until FINISH_INIT arrives. Until then
                // the progress bar and "请稍候" title stay up. On error the user is told and the
                // screen closes, so the book can be opened again.
                CommonApi.getArticleInfoByArticleid(articleid, new ResultCallback() {
                    @Override
                    public void onFinish(Object o, int code) {
                        mBookCase = (BookCase) o;
                        // init() touches views, so it is posted to mHandler instead of being
                        // called from the callback.
                        mHandler.sendMessage(mHandler.obtainMessage(FINISH_INIT));
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        TextHelper.showText("似乎出了什么错！");
                        mBookInfoActivity.finish();
                    }
                });
            }
        } else {
            mBookCase = (BookCase) mBookInfoActivity.getIntent().getSerializableExtra("BOOK_CASE");
            init();
        }

        // The share listener reads mBookCase when clicked, so it also sees a book that was fetched
        // later from the network.
        mBookInfoActivity.getLlTitleOption().setOnClickListener(view -> new ShareUtil(mBookInfoActivity, mBookCase));
    }

    /**
     * Requires mBookCase to be set. It swaps the progress bar for the content, fills the text
     * fields (BookUtil turns sort, size and full flag into text) and loads the cover. It then
     * wires the buttons and starts the ad and recommendation requests.
     */
    private void init() {
        mBookInfoActivity.getProgressBar().setVisibility(View.GONE);
        mBookInfoActivity.getContentSv().setVisibility(View.VISIBLE);
        mBookInfoActivity.getBottomLl().setVisibility(View.VISIBLE);

        mBookInfoActivity.getTvTitleText().setText(mBookCase.getArticlename());
        mBookInfoActivity.getTvBookAuthor().setText(mBookCase.getAuthor());
        mBookInfoActivity.getTvBookDesc().setText(mBookCase.getIntro());
        mBookInfoActivity.getTvBookType().setText(BookUtil.getSortStr(mBookCase.getSortid()));
        mBookInfoActivity.getTvBookName().setText(mBookCase.getArticlename());
        mBookInfoActivity.getTvBookSize().setText(BookUtil.getSizeStr(mBookCase.getWordSize()));
        mBookInfoActivity.getTvBookFull().setText(BookUtil.getFullStr(mBookCase.getFullflag()));

        // The cover load is skipped once the activity is finishing, since a late FINISH_INIT can
        // arrive after the user has left.
        if (!mBookInfoActivity.isFinishing()) {
            Glide.with(mBookInfoActivity.getApplicationContext())
                    .load(BookUtil.getImageUrl(mBookCase.getArticleid()))
                    .placeholder(R.mipmap.no_image)
                    .error(R.mipmap.no_image)
                    .into(mBookInfoActivity.getIvBookImg());
        }

        mBookInfoActivity.getShowCommentBt().setOnClickListener(view -> {
            Intent i = new Intent(mBookInfoActivity, CommentActivity.class);
            i.putExtra("BOOK_CASE", mBookCase);
            mBookInfoActivity.startActivity(i);
        });

        // Sets the add button's label and state, and isCollected, from the store before the
        // listener below is attached.
        initCollectedBT();

        // The button is disabled at once so a second tap cannot add the book again. The store
        // write, chapter fetch and server sync run only if the book was not already stored.
        mBookInfoActivity.getBtnAddBookcase().setOnClickListener(view -> {
            mBookInfoActivity.getBtnAddBookcase().setText("已在书架");
            mBookInfoActivity.getBtnAddBookcase().setBackgroundColor(mBookInfoActivity.getResources().getColor(R.color.gray));
            mBookInfoActivity.getBtnAddBookcase().setEnabled(false);
            if (!isBookCollected()) {
                mBookCaseService.addBookCase(mBookCase);
                // The chapter list arrives later; its callback counts the chapters and saves them.
                getChapterstoInsert();
                insertIntoBookCase();
            }
            isCollected = true;
        });

        // When the source tag is FROM_CASE this screen just closes. Every other source opens
        // BookReadActivity with the current isCollected.
        mBookInfoActivity.getBtnReadBook().setOnClickListener(view -> {
            if (CASE_SEARCH_STORE_OR_SHELF_FLAG.equals("FROM_CASE")) {
                mBookInfoActivity.finish();
            } else if (CASE_SEARCH_STORE_OR_SHELF_FLAG.equals("FROM_SHELF")) {
                BookReadActivity.startActivity(mBookInfoActivity, mBookCase, isCollected);
            } else {
                BookReadActivity.startActivity(mBookInfoActivity, mBookCase, isCollected);
            }
        });

        isCollected = isBookCollected();

        initAd();

        // Recommendations scroll horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBookInfoActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBookInfoActivity.getRvRecommendArticle().setLayoutManager(linearLayoutManager);

        getRecommend();
    }

    /**
     * Requests articles in the same sort as this book, passing "1" as the second argument. On
     * error only a toast is shown and no adapter is set.
     */
    private void getRecommend() {
        CommonApi.getSortArticle(String.valueOf(mBookCase.getSortid()), "1", new ResultCallback() {
            @Override
            public void onFinish(Object o, int code) {
                recommendArticles = (ArrayList<RecommendArticle>) o;
                mHandler.sendMessage(mHandler.obtainMessage(PREPARE_RECOMMEND));
            }

            @Override
            public void onError(Exception e) {
                TextHelper.showText("似乎出了什么错！");
            }
        });
    }

    /**
     * The ad is requested and its click listener attached only when the network is available.
     */
    private void initAd() {
        if (NetworkUtils.isAvailable(mBookInfoActivity)) {
            DRAgent.getInstance().getOpenNativeAd(mBookInfoActivity, ADType.MESSAGE_SMALL_IMG, new IAdNativeSuccessBack() {
                @Override
                public void onSuccess(Advertisement advertisement) {
                    // The ad travels as the message's obj so the handler can store and show it.
                    mHandler.sendMessage(mHandler.obtainMessage(PREPARE_AD, advertisement));
                }

                @Override
                public void onFailed(String fail) {
                    Log.e("onFailed", fail);
                }
            });
            mBookInfoActivity.getRlAdSmallImage().setOnClickListener(v -> {
                DRAgent.getInstance().uploadShowCLick(mBookInfoActivity, advertisement);
            });
        }
    }

    /**
     * Decided by an article-id lookup in the local store, so it reflects writes made earlier on
     * this screen.
     */
    private boolean isBookCollected() {
        return mBookCaseService.getBookCaseById(mBookCase.getArticleid()) != null;
    }

    /**
     * Fetches this article's full chapter list from the server.
     */
    private void getChapterstoInsert() {
        CommonApi.getBookCaseChapterCases(mBookCase.getArticleid(), new ResultCallback() {
            @Override
            public void onFinish(Object o, int code) {
                ArrayList<ChapterCase> tmpList = (ArrayList<ChapterCase>) o;
                // The chapter count is the list size, so a 120-entry list sets chapters to 120.
                // The row is updated only if it exists, which holds after the add button because
                // addBookCase ran first.
                mBookCase.setChapters(tmpList.size());
                if (isBookCollected()) {
                    //already collected
                    mBookCaseService.updateEntity(mBookCase);
                }
                mChapterCaseService.addChapterCases(tmpList);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                TextHelper.showText("书籍目录获取失败！");
            }
        });
    }

    /**
     * For a logged-in user, syncs the added book to the server shelf with both trailing values
     * sent as "0", and ignores the reply. Guests get a toast instead.
     */
    private void insertIntoBookCase() {
        if (LoginUserUtil.isLogin(mBookInfoActivity)) {
            CommonApi.updateBookcase("updateBookcase", LoginUserUtil.getInfo(mBookInfoActivity).getUserid(),
                    LoginUserUtil.getInfo(mBookInfoActivity).getUserName(), String.valueOf(mBookCase.getArticleid()),
                    mBookCase.getArticlename(), "0", "0", new ResultCallback() {
                        @Override
                        public void onFinish(Object o, int code) {
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });
        } else {
            TextHelper.showText("登陆后书架可以同步至云端哦！");
        }
    }

    /**
     * Records a view of this book for the logged-in user with the current Unix time, and ignores
     * the reply. Does nothing before mBookCase is set.
     */
    public void addSeeHis() {
        if (mBookCase != null) {
            try {
                CommonApi.addSeeHis(LoginUserUtil.getInfo(mBookInfoActivity).getUserid()
                        , String.valueOf(mBookCase.getArticleid())
                        , mBookCase.getArticlename()
                        , TimeUtil.getUnixTime(), new ResultCallback() {
                            @Override
                            public void onFinish(Object o, int code) {

                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
            } catch (NullPointerException e) {
                // A NullPointerException while building the request is printed and swallowed, so
                // the screen keeps running.
                e.printStackTrace();
            }

        }
    }

    /**
     * Matches the add button and isCollected to the store. If the book is stored, the button is
     * grey, disabled and labelled as on the shelf; otherwise it only gets the add label.
     */
    public void initCollectedBT() {
        if (isBookCollected()) {
            mBookInfoActivity.getBtnAddBookcase().setText("已在书架");
            mBookInfoActivity.getBtnAddBookcase().setBackgroundColor(mBookInfoActivity.getResources().getColor(R.color.gray));
            mBookInfoActivity.getBtnAddBookcase().setEnabled(false);
            isCollected = true;
        } else {
            mBookInfoActivity.getBtnAddBookcase().setText("加入书架");
            isCollected = false;
        }
    }

    /**
     * Runs each view-touching step in the order its message arrives. It is bound to the looper of
     * the thread that constructs the presenter.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PREPARE_AD: {
                    mBookInfoActivity.getRlAdSmallImage().setVisibility(View.VISIBLE);
                    // Stored here so the click listener set in initAd reports this ad.
                    advertisement = (Advertisement) msg.obj;
                    if (!mBookInfoActivity.isFinishing())
                        Glide.with(mBookInfoActivity)
                                .load(advertisement.getImgurl())
                                .into(mBookInfoActivity.getIvAdImage());
                    mBookInfoActivity.getTvAdText().setText(
                            advertisement.getWenzi()
                    );
                    // Reports the impression to DRAgent after the ad content is set.
                    DRAgent.getInstance().uploadShow(mBookInfoActivity, advertisement);
                    break;
                }
                case PREPARE_RECOMMEND: {
                    // A new adapter is built from the latest recommendArticles each time this
                    // message arrives.
                    mAdapter = new RecommendAdapter(mBookInfoActivity, recommendArticles);
                    mBookInfoActivity.getRvRecommendArticle().setAdapter(mAdapter);
                    break;
                }
                case FINISH_INIT: {
                    // Deferred init for a book fetched by id in start().
                    init();
                    break;
                }
            }
        }
    };
}
