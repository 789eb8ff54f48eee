/*
 * Screen for pulling an online bookshelf by a search key. ButterKnife fills the annotated view
 * fields from the layout, then GetBookCasePresenter is created and started, and it reaches those
 * views through the public getters. In onCreate, the content view must be set before bind, and
 * bind must run before start, or the getters return null.
 */
package com.fenravia.reader.ui.getbookcase;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;

public class GetBookCaseActivity extends BaseActivity {

    public static final String TAG = "GetBookCaseActivity";
    /**
     * GetBookCaseActivity_ViewBinding assigns each annotated field directly by id, so these fields
     * cannot be private.
     */
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.tv_search_conform)
    TextView tvSearchConform;
    @BindView(R.id.lv_search_books_list)
    ListView lvSearchBooksList;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_search_tip)
    TextView tvSearchTip;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;


    private GetBookCasePresenter mGetBookCasePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView id above must exist in this layout, or binding fails.
        setContentView(R.layout.activity_update_case);
        // Looks up this activity's binding class and fills every @BindView field from the decor
        // view.
        ButterKnife.bind(this);
        // The presenter keeps this activity to read its views and to finish it from the back
        // button.
        mGetBookCasePresenter = new GetBookCasePresenter(this);
        mGetBookCasePresenter.start();
    }

    public TextView getTvTitleText() {
        return tvTitleText;
    }

    public LinearLayout getSystemTitle() {
        return systemTitle;
    }

    public EditText getEtSearchKey() {
        return etSearchKey;
    }

    public TextView getTvSearchConform() {
        return tvSearchConform;
    }

    public ListView getLvSearchBooksList() {
        return lvSearchBooksList;
    }

    public ProgressBar getPbLoading() {
        return pbLoading;
    }

    public LinearLayout getLlTitleBack() {
        return llTitleBack;
    }

    public TextView getTvSearchTip() {
        return tvSearchTip;
    }

    public LinearLayout getLlTitleOption() {
        return llTitleOption;
    }
}
