/*
 * Hosts the book-request history screen. It inflates the layout and binds six views into its
 * fields, then creates a presenter and starts it, and the presenter does all loading and event
 * wiring through the getters below.
 */
package com.fenravia.reader.ui.wantsee.wantseehis;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;

public class WantSeeHisActivity extends BaseActivity {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    @BindView(R.id.empty_tip)
    LinearLayout emptyTip;
    @BindView(R.id.lv_want_see_his)
    ListView lvWantSeeHis;
    @BindView(R.id.progress)
    ProgressBar progress;

    public static final String TAG = "WantSeeHisActivity";
    private WantSeeHisPresenter mWantSeeHisPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wantsee_sub_his);
        // Binding must come before the presenter is created, because start() reads these fields at
        // once and would otherwise see null.
        ButterKnife.bind(this);
        // The presenter keeps a reference to this activity and reaches the views only through
        // these getters.
        mWantSeeHisPresenter = new WantSeeHisPresenter(this);
        mWantSeeHisPresenter.start();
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

    public LinearLayout getEmptyTip() {
        return emptyTip;
    }

    public ListView getLvWantSeeHis() {
        return lvWantSeeHis;
    }

    public ProgressBar getProgress() {
        return progress;
    }
}
