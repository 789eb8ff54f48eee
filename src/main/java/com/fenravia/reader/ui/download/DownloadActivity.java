/*
 * Screen that lists cached books: it binds its title bar and list, then hands them to
 * DownloadPresenter through the getters. The presenter is built only after binding, so the getters
 * already return real views when start runs.
 */
package com.fenravia.reader.ui.download;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;

/**
 * 缓存管理. DownloadPresenter lists the shelf books with their cached chapter counts.
 */
public class DownloadActivity extends BaseActivity {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.download_list)
    ListView downloadList;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;

    /**
     * Created once in onCreate and held for the activity's lifetime.
     */
    private DownloadPresenter mDownloadPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // Binding has to follow setContentView, because the views are looked up in the layout set
        // there.
        ButterKnife.bind(this);
        mDownloadPresenter = new DownloadPresenter(this);
        // start may read the getters, so it runs last, once every field is bound.
        mDownloadPresenter.start();
    }

    public LinearLayout getLlTitleBack() {
        return llTitleBack;
    }

    public TextView getTvTitleText() {
        return tvTitleText;
    }

    public ListView getDownloadList() {
        return downloadList;
    }

    public LinearLayout getLlTitleOption() {
        return llTitleOption;
    }
}
