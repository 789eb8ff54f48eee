/*
 * Shows the user's viewing history. It inflates the layout, binds the title bar, progress bar and
 * list, and then hands control to a presenter that configures those views and loads the data. The
 * getters are how that presenter reaches the bound views.
 */
package com.fenravia.reader.ui.seehistory;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;

public class SeeHisActivity extends BaseActivity {

    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.rv_seehis)
    RecyclerView rvSeehis;
    private SeeHisPresenter mSeeHisPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seehis);
        // Binding has to come before the presenter is built, because start() reads every view
        // through the getters below and they hold null until this call fills the fields.
        ButterKnife.bind(this);
        mSeeHisPresenter = new SeeHisPresenter(this);
        mSeeHisPresenter.start();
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

    public RecyclerView getRvSeehis() {
        return rvSeehis;
    }

    public ProgressBar getProgress() {
        return progress;
    }
}
