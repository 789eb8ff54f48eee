/*
 * Hosts the profile tab by inflating its layout, binding the views and handing them to
 * HomePresenter through getters. Titles, user info and click handling are left to the presenter.
 * Binding has to finish before the presenter starts, and the user details are reloaded each time
 * the fragment starts.
 */
package com.fenravia.reader.ui.home.home;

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
import com.fenravia.reader.custom.CircleImageView;

public class HomeFragment extends Fragment {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_title_option)
    LinearLayout llTitleOption;
    @BindView(R.id.system_title)
    LinearLayout systemTitle;
    @BindView(R.id.iv_home_usericon)
    CircleImageView ivHomeUsericon;
    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.tv_home_qudao)
    TextView tvHomeQudao;
    @BindView(R.id.ll_home_user)
    LinearLayout llHomeUser;
    @BindView(R.id.stv_qiuhis)
    SuperTextView stvQiuhis;
    @BindView(R.id.stv_booksee)
    SuperTextView stvBooksee;
    @BindView(R.id.stv_message)
    SuperTextView stvMessage;
    @BindView(R.id.stv_msg_his)
    SuperTextView stvMsgHis;
    @BindView(R.id.stv_update)
    SuperTextView stvUpdate;
    /**
     * Kept so onDestroyView can clear the bound fields; it is replaced on each new view.
     */
    Unbinder unbinder;

    private HomePresenter mHomePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created only after binding, because its start reads every bound view.
        mHomePresenter = new HomePresenter(this);
        mHomePresenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the getters return null until onCreateView binds a new view.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the name, icon and channel every time the fragment becomes visible, so changes
        // made in another screen show up. On first display this repeats the call already made in
        // start.
        mHomePresenter.initUser();
    }

    /**
     * Each getter returns the field as bound, so callers must use them only between onCreateView
     * and onDestroyView.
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

    public CircleImageView getIvHomeUsericon() {
        return ivHomeUsericon;
    }

    public TextView getTvHomeName() {
        return tvHomeName;
    }

    public TextView getTvHomeQudao() {
        return tvHomeQudao;
    }

    public LinearLayout getLlHomeUser() {
        return llHomeUser;
    }

    public SuperTextView getStvQiuhis() {
        return stvQiuhis;
    }

    public SuperTextView getStvBooksee() {
        return stvBooksee;
    }

    public SuperTextView getStvMessage() {
        return stvMessage;
    }

    public SuperTextView getStvMsgHis() {
        return stvMsgHis;
    }

    public SuperTextView getStvUpdate() {
        return stvUpdate;
    }
}
