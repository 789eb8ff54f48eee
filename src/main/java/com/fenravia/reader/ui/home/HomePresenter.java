/*
 * Sets up the home screen. start() builds four fragments, serves them to the activity's pager
 * through a FragmentPagerAdapter and maps bottom-menu items to pager positions. It then starts a
 * server version check and a news fetch. The list order fixes the positions (0 bookshelf, 1
 * bookstore, 2 bbs, 3 home), and the listener's setCurrentItem values must stay in step with that
 * order.
 */
package com.fenravia.reader.ui.home;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MenuItem;

import com.fenravia.reader.R;
import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.ui.home.bbs.BbsFragment;
import com.fenravia.reader.ui.home.bookshelf.BookShelfFragment;
import com.fenravia.reader.ui.home.bookstore.BookStoreFragment;
import com.fenravia.reader.ui.home.home.HomeFragment;
import com.fenravia.reader.util.BottomNavigationViewHelper;
import com.fenravia.reader.util.NewsUtil;
import com.fenravia.reader.util.UpdateVersionUtil;

import java.util.ArrayList;

public class HomePresenter implements BasePresenter {
    private HomeActivity mHomeActivity;

    public HomePresenter(HomeActivity mHomeActivity) {
        this.mHomeActivity = mHomeActivity;
    }

    @Override
    public void start() {
        BottomNavigationViewHelper.disableShiftMode(mHomeActivity.getBnvHomeMenu());
        final ArrayList<Fragment> fgLists = new ArrayList<>(3);

        BookShelfFragment bookShelfFragment = new BookShelfFragment();

        BookStoreFragment bookStoreFragment = new BookStoreFragment();

        BbsFragment bbsFragment = new BbsFragment();

        HomeFragment homeFragment = new HomeFragment();

        fgLists.add(bookShelfFragment);
        fgLists.add(bookStoreFragment);
        fgLists.add(bbsFragment);
        fgLists.add(homeFragment);


        // getItem hands back the pre-built instances instead of creating new ones.
        // FragmentPagerAdapter calls it only when the fragment manager has no fragment tagged for
        // that position, so these instances are used on first creation.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(mHomeActivity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fgLists.get(position);
            }

            @Override
            public int getCount() {
                return fgLists.size();
            }
        };


        mHomeActivity.getVpHomeContainer().setAdapter(adapter);
        // With four pages, a limit of 3 on each side keeps every page alive from any position. For
        // example, from page 0 all of pages 1 to 3 are within 3, so switching tabs never destroys
        // a fragment.
        mHomeActivity.getVpHomeContainer().setOffscreenPageLimit(3);

        mHomeActivity.getBnvHomeMenu().setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        updateVersion();
        NewsUtil newsUtil = new NewsUtil(mHomeActivity);
        newsUtil.getNews();
    }

    private void updateVersion() {
        UpdateVersionUtil updateVersionUtil = new UpdateVersionUtil();
        updateVersionUtil.checkVersionByServer(mHomeActivity);
    }


    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true marks the item as selected in the menu. An unknown id returns false,
            // which leaves the selection unchanged.
            boolean flag = true;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    mHomeActivity.getVpHomeContainer().setCurrentItem(3);
                    break;
                case R.id.navigation_bookshelf:
                    mHomeActivity.getVpHomeContainer().setCurrentItem(0);
                    break;
                case R.id.navigation_bookstore:
                    mHomeActivity.getVpHomeContainer().setCurrentItem(1);
                    break;
                case R.id.navigation_social:
                    mHomeActivity.getVpHomeContainer().setCurrentItem(2);
                    break;
                default:
                    flag = false;
                    break;
            }
            return flag;
        }
    };
}
