/*
 * Inflates the ad layout, binds llAd and hands the screen to AdverPresenter, which reaches the
 * container through getLlAd.
 */
package com.fenravia.reader.ui.advertisement;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;

/**
 * Full-screen ad shown when the app comes back to the front. AdverPresenter closes it on success or
 * after 6 s.
 */
public class AdverActivity extends BaseActivity {

    @BindView(R.id.ll_ad)
    RelativeLayout llAd;

    private AdverPresenter mAdverPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adver);
        ButterKnife.bind(this);
        // The presenter is made after ButterKnife.bind so that llAd is already set when start
        // runs.
        mAdverPresenter = new AdverPresenter(this);
        mAdverPresenter.start();
    }

    public RelativeLayout getLlAd() {
        return llAd;
    }
}
