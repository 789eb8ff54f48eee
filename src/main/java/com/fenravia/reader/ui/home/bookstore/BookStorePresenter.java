/*
 * Drives the book store tab by enabling JavaScript in the fragment's WebView, keeping navigation
 * to the store's own host inside the view, handing other links to outside apps and loading the
 * store index page. Page scripts call back through a bridge object to open a book's detail screen
 * or show a tip. It also wires the back key, a title bar that opens search, and a fullscreen ad
 * container. start must run after the fragment's views are bound, because every step reads them
 * through the fragment's getters.
 */
package com.fenravia.reader.ui.home.bookstore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.AdCallback;
import com.fenravia.reader.ui.bookinfo.BookInfoActivity;
import com.fenravia.reader.ui.search.SearchBookActivity;
import com.fenravia.reader.util.AdUtil;
import com.fenravia.reader.util.ClickUtil;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.util.UrlUtil;
import com.luomi.lm.ad.ADType;

public class BookStorePresenter implements BasePresenter {
    private BookStoreFragment mBookStoreFragment;
    private WebView myweb;

    public BookStorePresenter(BookStoreFragment mBookStoreFragment) {
        this.mBookStoreFragment = mBookStoreFragment;
    }

    @Override
    public void start() {

        //内部网页
        myweb = mBookStoreFragment.getWebView();
        //通过js交互来执行逻辑
        myweb.getSettings().setJavaScriptEnabled(true);
        // Returning true means the WebView never follows a link by itself. Store pages are loaded
        // explicitly, and anything else goes to an ACTION_VIEW intent, which is silently dropped
        // when no app can handle it.
        myweb.setWebViewClient(new WebViewClient() {
            //这个方法控制跳转
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isStorePage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                return true;
            }
        });
        //先加载首页
        myweb.loadUrl(UrlUtil.getCommonUrl() + "app/index.htm");
        //返回监听事件
        myweb.setOnKeyListener((v, keyCode, event) -> {
            // Back is consumed whenever the page has history, but the view steps back only when
            // ClickUtil.isFastClick() returns true. On the first page the key falls through to the
            // host.
            if (keyCode == KeyEvent.KEYCODE_BACK && myweb.canGoBack()) {  //表示按返回键
                if (ClickUtil.isFastClick()) {
                    myweb.goBack();
                }
                return true;
            } else {
                return false;
            }
        });
        //回调js方法
        myweb.addJavascriptInterface(new JSHook(), "shubo");
        mBookStoreFragment.getSystemTitle().setOnClickListener(view ->
                mBookStoreFragment.getContext().startActivity(
                        new Intent(mBookStoreFragment.getContext(), SearchBookActivity.class)));

        //加载AD
        AdUtil.ADCreater(mBookStoreFragment.getActivity(), ADType.hongbaoAd, mBookStoreFragment.getLlAdFullscreen(), true, false, new AdCallback() {
            @Override
            public void onError(String e) {
            }

            @Override
            public void onClick(String e) {

            }

            @Override
            public void OnSuccess(String e) {
            }

            @Override
            public void OnLoadAd(View view) {
                // Only a delivered ad view has an effect: it is appended to the fullscreen
                // container, while the other callbacks ignore their message.
                mBookStoreFragment.getLlAdFullscreen().addView(view);
            }
        });
    }

    private boolean isStorePage(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(UrlUtil.getCommonUrl());
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        // Matches the host ignoring case, the exact port, and an http or https scheme. If the base
        // has no port written (getPort gives -1), a link to the same host with an explicit :8080
        // counts as outside. A base without a host rejects every link.
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort()
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    private class JSHook {
        @JavascriptInterface
        public void getDetail(String msg) {
            if (ClickUtil.isFastClick()) {
                Intent intent = new Intent(mBookStoreFragment.getActivity(), BookInfoActivity.class);
                // The detail screen receives the id sent by the page as ARTICLE_ID, tagged as
                // coming from the store.
                intent.putExtra("CASE_OR_SEARCH_OR_STORE_OR_SHELF", "FROM_STORE");
                intent.putExtra("ARTICLE_ID", msg);
                mBookStoreFragment.getActivity().startActivity(intent);
            }
        }

        @JavascriptInterface
        public void showTip(String msg) {
            TextHelper.showText(msg);
        }
    }
}
