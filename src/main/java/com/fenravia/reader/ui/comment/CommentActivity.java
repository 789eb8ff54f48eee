/*
 * Shows the comments of one book: onCreate sets the layout, binds the views and starts a
 * CommentPresenter, which does all loading and wiring. The getters hand the bound views to that
 * presenter.
 */
package com.fenravia.reader.ui.comment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;

public class CommentActivity extends BaseActivity {

    public static final String TAG = "CommentActivity";

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.comment_rc)
    ListView commentRc;
    @BindView(R.id.empty_tip)
    LinearLayout emptyTip;
    @BindView(R.id.add_comment_bt)
    FloatingActionButton addCommentBt;
    private CommentPresenter mCommentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Binding must follow setContentView. The presenter is created after it because start uses
        // these views right away, and the getters return null before this point.
        ButterKnife.bind(this);
        mCommentPresenter = new CommentPresenter(this);
        mCommentPresenter.start();
    }


    public LinearLayout getLlTitleBack() {
        return llTitleBack;
    }

    public TextView getTvTitleText() {
        return tvTitleText;
    }

    public ProgressBar getProgress() {
        return progress;
    }

    public ListView getCommentRc() {
        return commentRc;
    }

    public FloatingActionButton getAddCommentBt() {
        return addCommentBt;
    }

    public LinearLayout getEmptyTip() {
        return emptyTip;
    }

    public LinearLayout getLlTitleOption() {
        return llTitleOption;
    }
}
