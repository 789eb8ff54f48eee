/*
 * Builds the community tab: it inflates fragment_bbs, binds the title bar and four SuperTextView
 * entries with ButterKnife, then hands itself to a BbsPresenter that sets up those views through
 * the getters. The presenter reaches the views only through this fragment, so the getters return
 * live views only between binding in onCreateView and unbinding in onDestroyView.
 */
package com.fenravia.reader.ui.home.bbs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.fenravia.reader.R;

public class BbsFragment extends Fragment{

    @BindView(R.id.ll_title_back)  LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)  TextView tvTitleText;
    @BindView(R.id.ll_title_option) LinearLayout llTitleOption;
    @BindView(R.id.system_title)   LinearLayout systemTitle;
    @BindView(R.id.stv_qiu) SuperTextView stvQiu;
    @BindView(R.id.stv_down) SuperTextView stvDown;
    @BindView(R.id.stv_share) SuperTextView stvShare;
    @BindView(R.id.stv_liuyan) SuperTextView stvLiuyan;
    /**
     * Set in onCreateView and used once in onDestroyView; calling unbind on the same binding a
     * second time throws IllegalStateException.
     */
    Unbinder unbinder;
    private BbsPresenter mBbsPresenter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs, container, false);
        // Binding has to come before the presenter starts, since start() reads every view through
        // the getters and would see null fields otherwise.
        unbinder = ButterKnife.bind(this,view);
        // A fresh presenter is made each time the view is created, so its listeners go onto the
        // newly bound views rather than ones from an earlier view.
        mBbsPresenter = new BbsPresenter(this);
        mBbsPresenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView binds them again.
        unbinder.unbind();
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

    public SuperTextView getStvQiu() {
        return stvQiu;
    }

    public SuperTextView getStvDown() {
        return stvDown;
    }

    public SuperTextView getStvShare() {
        return stvShare;
    }

    public SuperTextView getStvLiuyan() {
        return stvLiuyan;
    }
}
