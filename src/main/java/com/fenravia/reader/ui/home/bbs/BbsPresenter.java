/*
 * Sets up the community tab's bound views once the fragment has bound them. It hides the back and
 * option parts of the title bar, sets the title text and its colour, and makes each of the four
 * entries start its own activity on click. Every view is reached through the fragment's getters,
 * so start() must run after ButterKnife binding and before onDestroyView.
 */
package com.fenravia.reader.ui.home.bbs;

import android.content.Intent;
import android.view.View;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.ui.download.DownloadActivity;
import com.fenravia.reader.ui.message.SendMesActivity;
import com.fenravia.reader.ui.share.ShareActivity;
import com.fenravia.reader.ui.wantsee.WantSeeActivity;

public class BbsPresenter implements BasePresenter{
    /**
     * The fragment is kept for the presenter's whole life; the click lambdas below also capture it
     * through this field.
     */
    private BbsFragment mBbsFragment;
    public BbsPresenter(BbsFragment fragment){
        mBbsFragment = fragment;
    }

    @Override
    public void start() {
        mBbsFragment.getLlTitleBack().setVisibility(View.GONE);
        mBbsFragment.getLlTitleOption().setVisibility(View.GONE);
        mBbsFragment.getTvTitleText().setText("社区");
        // The colour comes from the fragment's resources, which needs the fragment to be attached
        // when start() runs.
        mBbsFragment.getTvTitleText().setTextColor(mBbsFragment.getResources().getColor(R.color.sys_home_tab_select));
        mBbsFragment.getStvQiu().setOnClickListener(v->{
            // The intent uses the hosting activity as its context, and each click starts a new
            // instance of the target activity.
            mBbsFragment.startActivity(new Intent(mBbsFragment.getActivity(), WantSeeActivity.class));
        });
        mBbsFragment.getStvDown().setOnClickListener(v->{
            mBbsFragment.startActivity(new Intent(mBbsFragment.getActivity(), DownloadActivity.class));
        });
        mBbsFragment.getStvShare().setOnClickListener(v->{
            mBbsFragment.startActivity(new Intent(mBbsFragment.getActivity(), ShareActivity.class));
        });
        mBbsFragment.getStvLiuyan().setOnClickListener(v->{
            mBbsFragment.startActivity(new Intent(mBbsFragment.getActivity(), SendMesActivity.class));
        });
    }
}
