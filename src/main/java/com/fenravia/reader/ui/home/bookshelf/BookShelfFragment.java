/*
 * Hosts the bookshelf tab. It inflates fragment_bookshelf and binds the title bar, shelf list,
 * refresh layout, empty-data tips and small ad views. BookShelfPresenter then drives those views
 * through the getters. onCreateView runs the presenter's start(). onStart skips its first call
 * and, on later calls, reloads through init() and sometimes asks for an ad through initAd(). index
 * is the only state this class adds; views are released in onDestroyView.
 */
package com.fenravia.reader.ui.home.bookshelf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenravia.reader.R;

public class BookShelfFragment extends Fragment{

    @BindView(R.id.ll_title_back) LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text) TextView tvTitleText;
    @BindView(R.id.ll_title_option) LinearLayout llTitleOption;
    @BindView(R.id.system_title) LinearLayout systemTitle;
    /**
     * Holds the binding made in onCreateView; unbinding it twice throws IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_book_shelf) RecyclerView rvBookShelf;
    @BindView(R.id.srl_content) SwipeRefreshLayout srlContent;
    @BindView(R.id.ll_no_data_tips) LinearLayout llNoDataTips;
    @BindView(R.id.iv_ad_image) ImageView ivAdImage;
    @BindView(R.id.tv_ad_text) TextView tvAdText;
    @BindView(R.id.bt_ad_close) ImageView btAdClose;
    @BindView(R.id.rl_ad_small_image) RelativeLayout rlAdSmallImage;
    private BookShelfPresenter mBookShelfPresenter;
    /**
     * Becomes 1 at the first onStart and is never reset. After the view is recreated, both start()
     * from onCreateView and init() from onStart therefore run.
     */
    private int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookshelf, container, false);
        // Bind first: the presenter's start() reads the views through the getters and would see
        // null fields before binding.
        unbinder = ButterKnife.bind(this, view);
        mBookShelfPresenter = new BookShelfPresenter(this);
        mBookShelfPresenter.start();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start is already handled by the presenter's start(); later ones reload the shelf
        if(index != 0){
            mBookShelfPresenter.init();
            // Math.random()*10 lies in [0,10), and the cast truncates it to 0..9, so only 8 or 9
            // pass. For example, 8.4 becomes 8 and passes, while 7.9 becomes 7 and fails, giving
            // about a 2 in 10 chance. The ad is not requested while the presenter's isAdShow is
            // true.
            if(((int) (Math.random() * 10)) > 7 && ! mBookShelfPresenter.isAdShow){
                mBookShelfPresenter.initAd();
            }
        }else
            index++;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so the getters return null until the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Unbinding through this as well as in onDestroyView would throw on the second call.
     */
    public Unbinder getUnbinder() {
        return unbinder;
    }

    public LinearLayout getLlTitleBack() {
        return llTitleBack;
    }

    public TextView getTvTitleText() {
        return tvTitleText;
    }

    public LinearLayout getLlTitleOption() {
        return llTitleOption;
    }

    public LinearLayout getSystemTitle() {
        return systemTitle;
    }

    public RecyclerView getRvBookShelf() {
        return rvBookShelf;
    }

    public SwipeRefreshLayout getSrlContent() {
        return srlContent;
    }

    public LinearLayout getLlNoDataTips() {
        return llNoDataTips;
    }

    public ImageView getIvAdImage() {
        return ivAdImage;
    }

    public TextView getTvAdText() {
        return tvAdText;
    }

    public ImageView getBtAdClose() {
        return btAdClose;
    }

    public RelativeLayout getRlAdSmallImage() {
        return rlAdSmallImage;
    }
}
