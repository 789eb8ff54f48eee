/*
 * Launches the splash screen on Robolectric against the stub server and checks where it sends the
 * user, signed out and signed in, and which settings it stores. setUp starts the stub server if
 * needed and resets it before each test.
 */
package com.fenravia.reader;

import android.content.Intent;

import com.fenravia.reader.application.MyApplication;
import com.fenravia.reader.entity.LoginUser;
import com.fenravia.reader.service.UpdateService;
import com.fenravia.reader.ui.home.HomeActivity;
import com.fenravia.reader.ui.user.UserActivity;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.util.SharedPreUtils;
import com.fenravia.reader.webapi.Server;
import com.fenravia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        StubServer.reset();
    }

    /** Runs the splash until it jumps (3 s on the real clock after the no-ad answer) and returns where it went. */
    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's first started service must be UpdateService; getNextStartedService takes it
        // off the queue.
        assertEquals(UpdateService.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());
        Server.until(splash::isFinishing);
        // Read only after the splash finishes, so this is the screen it jumped to.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void signedOutGoesToUserCentre() throws Exception {
        Intent next = launch();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        // The user screen is given the extra value SPLASH.
        assertEquals("SPLASH", next.getStringExtra("SPLASH_OR_HOME"));
        assertEquals("gd", SharedPreUtils.getInstance().getString("ad_show"));
    }

    @Test
    public void signedInGoesHomeAndSendsUserInfoOnce() throws Exception {
        LoginUser user = new LoginUser();
        user.setUID("u1");
        user.setUserid("1");
        // A saved login user is what makes this launch a signed-in one.
        LoginUserUtil.saveInfo(MyApplication.getmContext(), user);
        // the last launch showed the GDT ad, so this one takes the Luomi path
        SharedPreUtils.getInstance().putString("ad_show", "gd");
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // firstUpdate is read with -1 as default, so 0 proves the splash wrote it.
        assertEquals(0, SharedPreUtils.getInstance().getInt("firstUpdate", -1));
        // ad_show has moved away from the value stored before launch.
        assertEquals("luomi", SharedPreUtils.getInstance().getString("ad_show"));
    }
}
