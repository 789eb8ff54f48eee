/*
 * Checks HomeActivity against the stub server: each bottom-bar item must move the four-page view
 * pager to its page, and with APPCONST.exitTime zeroed, the first back press leaves the activity
 * open while the second finishes it.
 */
package com.fenravia.reader.ui.home;

import com.fenravia.reader.R;
import com.fenravia.reader.common.APPCONST;
import com.fenravia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        StubServer.reset();
    }

    @Test
    public void bottomBarSwitchesPagesAndBackTwiceExits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(4, home.getVpHomeContainer().getAdapter().getCount());
        // Pairs of menu item id and expected page index; the bookshelf is page 0 and comes last,
        // so the pager really moves back from page 3.
        int[][] tabs = {{R.id.navigation_bookstore, 1}, {R.id.navigation_social, 2},
                {R.id.navigation_home, 3}, {R.id.navigation_bookshelf, 0}};
        for (int[] tab : tabs) {
            home.getBnvHomeMenu().setSelectedItemId(tab[0]);
            assertEquals(tab[1], home.getVpHomeContainer().getCurrentItem());
        }
        // exitTime is a shared static, so it is zeroed to make the first back press count as the
        // first of a pair, whatever earlier tests left in it.
        APPCONST.exitTime = 0;
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
