/*
 * Fragment for the book store tab. It inflates its layout, binds the web view, title bar, search
 * key and ad container, and then lets BookStorePresenter set them up through the getters. The
 * views are bound from onCreateView to onDestroyView and released there through the stored
 * Unbinder.
 */
package com.fenravia.reader.ui.home.bookstore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenravia.reader.R;

/**
 * 书城 tab. BookStorePresenter drives the WebView, the search title bar and the ad container.
 */
public class BookStoreFragment extends Fragment {

    @BindView(R.id.myweb) WebView myweb;
    @BindView(R.id.system_title) LinearLayout systemTitle;
    @BindView(R.id.et_search_key) TextView etSearchKey;
    @BindView(R.id.ll_ad_fullscreen) LinearLayout llAdFullscreen;
    /**
     * Returned by bind and kept so onDestroyView can release these same views.
     */
    Unbinder unbinder;
    private BookStorePresenter mBookStorePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookstore, container, false);
        // Binding has to finish before the presenter is created, since start reads the getters.
        unbinder = ButterKnife.bind(this, view);
        mBookStorePresenter = new BookStorePresenter(this);
        // start runs before the view is returned and attached, so it sets the views up but cannot
        // rely on them having been laid out.
        mBookStorePresenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so the getters return null until onCreateView
        // runs again.
        unbinder.unbind();
    }

    public WebView getWebView() {
        return myweb;
    }

    public LinearLayout getSystemTitle() {
        return systemTitle;
    }

    public LinearLayout getLlAdFullscreen() {
        return llAdFullscreen;
    }
}
