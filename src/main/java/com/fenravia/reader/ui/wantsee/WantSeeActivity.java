/*
 * Runs the book-request search screen: onCreate inflates the layout, binds its views with
 * ButterKnife, then builds a WantSeePresenter and calls its start(). The activity keeps no logic
 * of its own; the presenter reads and changes every view through the getters below, so a view it
 * needs must be bound here and exposed by a getter.
 */
package com.fenravia.reader.ui.wantsee;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * desc ：求书
 */
public class WantSeeActivity extends BaseActivity {

    public static final String TAG = "WantSeeActivity";

    /**
     * Each annotated field is filled by ButterKnife.bind in onCreate and is null until then, so
     * nothing may touch these views before that call.
     */
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.et_search_bookname)
    EditText etSearchBookname;
    @BindView(R.id.et_search_author)
    EditText etSearchAuthor;
    @BindView(R.id.bt_search_conform)
    Button btSearchConform;
    @BindView(R.id.lv_search_books_list)
    ListView lvSearchBooksList;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;

    private WantSeePresenter mWantSeePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_see);
        // Must follow setContentView, because binding looks the ids up in the inflated layout and
        // fails for any id it cannot find.
        ButterKnife.bind(this);
        // The presenter is created and started only after binding, so the listeners and texts that
        // start() sets land on views that are no longer null.
        mWantSeePresenter = new WantSeePresenter(this);
        mWantSeePresenter.start();
    }

    /**
     * These accessors are the presenter's only route to the views, which stay package-private
     * fields for the binder.
     */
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

    public EditText getEtSearchBookname() {
        return etSearchBookname;
    }

    public EditText getEtSearchAuthor() {
        return etSearchAuthor;
    }

    public Button getBtSearchConform() {
        return btSearchConform;
    }

    public ListView getLvSearchBooksList() {
        return lvSearchBooksList;
    }

    public LinearLayout getLlTitle() {
        return llTitle;
    }

    public ProgressBar getPbLoading() {
        return pbLoading;
    }

    public SmartRefreshLayout getSrlContent() { return srlContent; }

}
