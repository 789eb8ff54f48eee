/*
 * Shows a screen titled as finished reading. It inflates the layout, binds the title bar, buttons,
 * tip text and horizontal list through ButterKnife, then hands all behaviour to a presenter. The
 * presenter reaches the views only through the getters here. The entry animation is picked from an
 * int extra in the launching intent.
 */
package com.fenravia.reader.ui.recommend;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;

public class RecommendActivity extends BaseActivity {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.bt_cuigeng)
    Button btCuigeng;
    @BindView(R.id.bt_share)
    Button btShare;
    @BindView(R.id.tv_cuigeng_tip)
    TextView tvCuigengTip;
    @BindView(R.id.bt_comment)
    Button btComment;
    @BindView(R.id.rv_recommend_article)
    RecyclerView rvRecommendArticle;


    private RecommendPresenter mRecommendPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        // Fills every @BindView field from the layout. This must follow setContentView, because
        // the views are looked up in the content that was just set.
        ButterKnife.bind(this);
        mRecommendPresenter=new RecommendPresenter(this);
        // start() reads the views through the getters, so it must run after binding; called
        // earlier, it would see null fields.
        mRecommendPresenter.start();

        //根据阅读模式设置动画
        if (getIntent().getIntExtra("PageMode",1)==4){
            // A PageMode extra of 4 slides in from the bottom. Any other value, including the
            // default of 1 when the extra is missing, slides in from the right.
            overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_top_out);
        } else {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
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

    public Button getBtCuigeng() {
        return btCuigeng;
    }

    public Button getBtShare() {
        return btShare;
    }

    public TextView getTvCuigengTip() {
        return tvCuigengTip;
    }

    public Button getBtComment() {
        return btComment;
    }

    public RecyclerView getRvRecommendArticle() {
        return rvRecommendArticle;
    }
}
