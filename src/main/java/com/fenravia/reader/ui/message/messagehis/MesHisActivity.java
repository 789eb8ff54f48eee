/*
 * Hosts the message history screen. It inflates the layout, binds the title bar, list and progress
 * bar to fields, and then starts a presenter that configures the list and loads the data. The
 * getters give that presenter access to the bound views.
 */
package com.fenravia.reader.ui.message.messagehis;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;

public class MesHisActivity extends BaseActivity {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.rv_seehis)
    RecyclerView rvSeehis;
    @BindView(R.id.progress)
    ProgressBar progress;
    private MesHisPresenter mMesHisPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seehis);
        // Binding runs after setContentView and before the presenter starts, since start() reaches
        // the list and title views through these getters.
        ButterKnife.bind(this);
        mMesHisPresenter = new MesHisPresenter(this);
        mMesHisPresenter.start();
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

    public ProgressBar getProgress() {
        return progress;
    }

    public RecyclerView getRvSeehis() {
        return rvSeehis;
    }
}
