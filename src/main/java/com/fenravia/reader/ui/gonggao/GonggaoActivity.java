/*
 * Hosts a list screen: onCreate inflates activity_gonggao, binds the annotated views with
 * ButterKnife, then hands control to a GonggaoPresenter whose start() configures the title bar,
 * progress bar and RecyclerView through the public getters below. The fields stay package-visible
 * so the binding class can fill and clear them.
 */
package com.fenravia.reader.ui.gonggao;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;

public class GonggaoActivity extends BaseActivity{

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.rv_gonggao)
    RecyclerView rvGonggao;
    @BindView(R.id.progress)
    ProgressBar progress;
    private GonggaoPresenter mGonggaoPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gonggao);
        // Binding must follow setContentView, because the ids are looked up in the inflated
        // layout, and precede start(), which uses the fields at once.
        ButterKnife.bind(this);
        mGonggaoPresenter = new GonggaoPresenter(this);
        mGonggaoPresenter.start();
    }

    public LinearLayout getLlTitleBack(){
        return llTitleBack;
    }

    public TextView getTvTitleText(){
        return tvTitleText;
    }

    public LinearLayout getLlTitleOption(){
        return llTitleOption;
    }

    public LinearLayout getSystemTitle(){
        return systemTitle;
    }

    public ProgressBar getProgress(){
        return progress;
    }

    public RecyclerView getRvGonggao(){
        return rvGonggao;
    }




}
