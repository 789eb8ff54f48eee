/*
 * Drives the finished-reading screen. start reads the BookCase passed in the intent and sets up
 * the title, the cuigeng button, the share and comment actions and a horizontal list. It then
 * requests articles with the same sort id. The network callbacks return results to the main
 * thread, one through runOnUiThread and one through a Handler message, and the views are changed
 * there. The state lives in fields shared by these callbacks.
 */
package com.fenravia.reader.ui.recommend;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.entity.RecommendArticle;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.ui.comment.CommentActivity;
import com.fenravia.reader.util.ShareUtil;
import com.fenravia.reader.util.TextHelper;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;

import tyrantgit.explosionfield.ExplosionField;

public class RecommendPresenter implements BasePresenter {
    private RecommendActivity mRecommendActivity;
    private RecommendAdapter mAdapter;
    private ArrayList<RecommendArticle> recommendArticles;
    private BookCase mBookCase;
    private ExplosionField mExplosionField;

    public RecommendPresenter(RecommendActivity recommendActivity) {
        mRecommendActivity = recommendActivity;
    }

    @Override
    public void start() {
        // The BookCase extra is required: without it mBookCase is null and the calls below throw.
        mBookCase = (BookCase) mRecommendActivity.getIntent().getSerializableExtra("BookCase");
        mRecommendActivity.getTvTitleText().setText("已读完");
        // INVISIBLE hides the option area but keeps its space in the title bar.
        mRecommendActivity.getLlTitleOption().setVisibility(View.INVISIBLE);

        // The overlay is attached here, before any click can reach cuiGengApi, which uses it on
        // success.
        mExplosionField=ExplosionField.attach2Window(mRecommendActivity);

        // A fullflag of "1" hides the cuigeng button and shows a tip instead. Any other value,
        // including null, leaves the button clickable.
        if ("1".equals(mBookCase.getFullflag())) {
            mRecommendActivity.getBtCuigeng().setVisibility(View.INVISIBLE);
            mRecommendActivity.getTvCuigengTip().setText("《" + mBookCase.getArticlename() + "》该书已经完结！");
        } else {
            mRecommendActivity.getBtCuigeng().setOnClickListener(this::cuiGengApi);
        }
        mRecommendActivity.getLlTitleBack().setOnClickListener(view -> mRecommendActivity.finish());
        mRecommendActivity.getBtShare().setOnClickListener(view -> new ShareUtil(mRecommendActivity,mBookCase));

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mRecommendActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommendActivity.getRvRecommendArticle().setLayoutManager(linearLayoutManager);

        mRecommendActivity.getBtComment().setOnClickListener(view -> {
            Intent intent = new Intent(mRecommendActivity, CommentActivity.class);
            intent.putExtra("BOOK_CASE", mBookCase);
            mRecommendActivity.startActivity(intent);
        });
        getRecommend();
    }

    private void cuiGengApi(View view) {
        CommonApi.cuigeiAPI(String.valueOf(mBookCase.getArticleid()), new ResultCallback() {
            @Override
            public void onFinish(Object result, int code) {
                mRecommendActivity.runOnUiThread(() -> {
                    // On success the button explodes and loses its listener, so it cannot send a
                    // second request.
                    if (result.equals("true")) {
                        mExplosionField.explode(view);
                        view.setOnClickListener(null);
                        mRecommendActivity.getTvCuigengTip().setText("《" + mBookCase.getArticlename() + "》已经成功催更，我们将尽全力为您更新！");
                    } else {
                        TextHelper.showText("催更失败，请稍候再试！");
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                TextHelper.showText("催更失败，请稍候再试！");
            }
        });
    }

    private void getRecommend() {
        CommonApi.getSortArticle(String.valueOf(mBookCase.getSortid()), "1", new ResultCallback() {
            @Override
            public void onFinish(Object result, int code) {
                // The list is stored in a field before the message is sent, because the handler
                // reads recommendArticles when it builds the adapter.
                recommendArticles = (ArrayList<RecommendArticle>) result;
                mHandler.sendMessage(mHandler.obtainMessage(1));
            }

            @Override
            public void onError(Exception e) {
                TextHelper.showText("似乎出了什么错！");
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the presenter. That
     * thread is the main thread, since the presenter is created in onCreate, so handleMessage may
     * touch the views. Message 1 builds a new adapter over the latest list each time, and other
     * codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mAdapter = new RecommendAdapter(mRecommendActivity, recommendArticles);
                    mRecommendActivity.getRvRecommendArticle().setAdapter(mAdapter);
                    break;
                default:
                    break;
            }
        }
    };
}
