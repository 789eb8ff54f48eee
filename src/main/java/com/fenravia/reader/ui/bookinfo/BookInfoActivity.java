/*
 * Inflates the book detail layout, binds its views and gives the screen to BookInfoPresenter. The
 * presenter is built with this activity and fills and wires the views through the getters, so the
 * activity keeps no book data itself. start runs right after binding. On destroy, the presenter
 * records the viewed book before the base class tears the screen down.
 */
package com.fenravia.reader.ui.bookinfo;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;
import com.zly.widget.CollapsedTextView;

/**
 * 书籍详情。BookInfoPresenter fills the views through the getters below.
 */
public class BookInfoActivity extends BaseActivity {

    /**
     * Title bar: back area, title text and the bar container.
     */
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Book header: cover, name, author, category, size and completion state.
     */
    @BindView(R.id.iv_book_img)
    ImageView ivBookImg;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_type)
    TextView tvBookType;
    @BindView(R.id.tv_book_size)
    TextView tvBookSize;
    @BindView(R.id.tv_book_full)
    TextView tvBookFull;
    /**
     * The description uses a CollapsedTextView from the com.zly.widget library instead of a plain
     * TextView.
     */
    @BindView(R.id.tv_book_desc)
    CollapsedTextView tvBookDesc;
    @BindView(R.id.show_comment_bt)
    Button showCommentBt;
    @BindView(R.id.content_sv)
    ScrollView contentSv;
    /**
     * The bottom bar bottom_ll holds the read and add-to-bookcase buttons.
     */
    @BindView(R.id.btn_read_book)
    Button btnReadBook;
    @BindView(R.id.btn_add_bookcase)
    Button btnAddBookcase;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    /**
     * Small ad block: image, caption and their container.
     */
    @BindView(R.id.iv_ad_image)
    ImageView ivAdImage;
    @BindView(R.id.tv_ad_text)
    TextView tvAdText;
    @BindView(R.id.rl_ad_small_image)
    RelativeLayout rlAdSmallImage;
    /**
     * tvRecommendTip has no getter, so only the recommendation list below is reachable from the
     * presenter.
     */
    @BindView(R.id.tv_recommend_tip)
    TextView tvRecommendTip;
    @BindView(R.id.rv_recommend_article)
    RecyclerView rvRecommendArticle;

    private BookInfoPresenter mBookInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_info);
        // Binding has to come before the presenter is created, since the presenter reaches the
        // views through the getters.
        ButterKnife.bind(this);
        mBookInfoPresenter = new BookInfoPresenter(this);
        mBookInfoPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // The book may arrive late from the server, so the view is recorded when the screen is left.
        mBookInfoPresenter.addSeeHis();
        // addSeeHis runs before super.onDestroy, while the presenter and the bound views are still
        // in place.
        super.onDestroy();
    }

    public LinearLayout getLlTitleBack() {
        return llTitleBack;
    }

    public TextView getTvTitleText() {
        return tvTitleText;
    }

    public ProgressBar getProgressBar() {
        return progress;
    }

    public ImageView getIvBookImg() {
        return ivBookImg;
    }

    public TextView getTvBookName() {
        return tvBookName;
    }

    public TextView getTvBookAuthor() {
        return tvBookAuthor;
    }

    public TextView getTvBookType() {
        return tvBookType;
    }

    public TextView getTvBookSize() {
        return tvBookSize;
    }

    public TextView getTvBookFull() {
        return tvBookFull;
    }

    public CollapsedTextView getTvBookDesc() {
        return tvBookDesc;
    }

    public Button getShowCommentBt() {
        return showCommentBt;
    }

    public ScrollView getContentSv() {
        return contentSv;
    }

    public Button getBtnReadBook() {
        return btnReadBook;
    }

    public Button getBtnAddBookcase() {
        return btnAddBookcase;
    }

    public LinearLayout getBottomLl() {
        return bottomLl;
    }

    public LinearLayout getLlTitleOption() {
        return llTitleOption;
    }

    public ImageView getIvAdImage() {
        return ivAdImage;
    }

    public TextView getTvAdText() {
        return tvAdText;
    }

    public RelativeLayout getRlAdSmallImage() {
        return rlAdSmallImage;
    }

    public RecyclerView getRvRecommendArticle() {
        return rvRecommendArticle;
    }
}
