/*
 * Main screen with a paging container and a bottom menu, which a HomePresenter wires together
 * after binding. Leaving takes two back presses within 2000 ms. The first shows a prompt and
 * records the time in the static APPCONST.exitTime.
 */
package com.fenravia.reader.ui.home;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BaseActivity;
import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.custom.NoSlidingViewPaper;
import com.fenravia.reader.util.TextHelper;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.vp_home_container)
    NoSlidingViewPaper vpHomeContainer;
    @BindView(R.id.bnv_home_menu)
    BottomNavigationView bnvHomeMenu;
    private HomePresenter mHomePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        mHomePresenter = new HomePresenter(this);
        mHomePresenter.start();
    }

    public NoSlidingViewPaper getVpHomeContainer(){
        return vpHomeContainer;
    }

    public BottomNavigationView getBnvHomeMenu(){
        return bnvHomeMenu;
    }

    @Override
    public void onBackPressed() {

        // Example: a press at 10000 with an old exitTime prompts and sets exitTime to 10000. A
        // press at 11500 gives 1500, so super.onBackPressed() runs. A press at 12500 gives 2500,
        // which prompts again.
        if (System.currentTimeMillis() - APPCONST.exitTime > 2000) {
            TextHelper.showText("再按一次退出");
            APPCONST.exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
}
