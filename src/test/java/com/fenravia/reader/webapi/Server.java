/*
 * Static helpers that the stub-server tests share: waiting for replies, swapping the app's server
 * addresses, signing in a seed user locally, building the home screen, querying the server
 * directly, and finding or touching views. at and restore work as a pair on APPCONST.BASE_URLS, a
 * static array the whole test run shares, so callers must hand back what at returned, as the tests
 * do in finally blocks. until is the only way tests wait, and any check that depends on a server
 * reply has to run inside it. get goes through the app's own request code, so it reaches whatever
 * address is set at that moment.
 */
package com.fenravia.reader.webapi;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.entity.LoginUser;
import com.fenravia.reader.ui.home.HomeActivity;
import com.fenravia.reader.util.LoginUserUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers for screens that talk to the stub server. */
public class Server {

    /** Runs the main looper with real waits until done holds (server replies arrive off the main thread). */
    public static void until(BooleanSupplier done) {
        // 400 rounds of 25 ms sleep give the 10 s in the failure message; time spent idling and
        // checking adds a little more.
        for (int i = 0; i < 400; i++) {
            // Idling first runs whatever the worker threads posted to the main looper, so the
            // check sees handled replies.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            try {
                // A real sleep gives the worker threads time for their network calls; idling the
                // looper alone does not advance real time.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** Points the app at the server address url; returns the addresses to put back. */
    public static String[] at(String url) {
        // The clone keeps the old values, because fill overwrites the array in place; filling
        // every slot means whichever address the app picks, it gets url.
        String[] urls = APPCONST.BASE_URLS.clone();
        Arrays.fill(APPCONST.BASE_URLS, url);
        return urls;
    }

    public static void restore(String[] urls) {
        // Copies back into the same array object, so code holding the array sees the old addresses
        // again; urls must be as long as BASE_URLS, which holds when it came from at.
        System.arraycopy(urls, 0, APPCONST.BASE_URLS, 0, urls.length);
    }

    /** Signs in the seed's user 10001 (书友甲, QQ). */
    public static void signIn(Context ctx) {
        // Only saves the user locally; no request reaches the server, and UID and userid are both
        // 10001.
        LoginUser user = new LoginUser();
        user.setUID("10001");
        user.setUserid("10001");
        user.setMedia("QQ");
        user.setUserName("书友甲");
        LoginUserUtil.saveInfo(ctx, user);
    }

    /** HomeActivity with all four tabs alive; returns the tab of type t. */
    public static <T extends Fragment> T tab(Class<T> t) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling lets the fragments attach before they are looked up.
        ShadowLooper.idleMainLooper();
        // Activities that HomeActivity started are discarded, so later checks of started
        // activities see only what the test causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (t.isInstance(f)) return t.cast(f);
        }
        throw new AssertionError(t + " not found");
    }

    /** A direct request to the stub server (to look at what it holds). */
    public static String get(String path, String... kv) {
        try {
            // kv holds alternating keys and values; the request goes to the current BASE_URLS, so
            // between at and restore it hits the replacement address.
            return CommonApi.post(CommonApi.API_PATH + path, kv);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view of type t in the tree under v. */
    public static <T extends View> T find(View v, Class<T> t) {
        // Depth-first and pre-order, so v itself wins if it matches; returns null when no view in
        // the tree matches.
        if (t.isInstance(v)) return t.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), t);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps (or long-presses) row pos of a RecyclerView, as a finger would. */
    public static void touch(RecyclerView rv, int pos, boolean longPress) {
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its row views;
        // without this getChildAt would find no rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // pos is a child index among the laid-out rows, which matches the adapter position only
        // while the list is at its top.
        View row = rv.getChildAt(pos);
        long t = SystemClock.uptimeMillis();
        // Touches 5 pixels inside the row's top-left corner, in the RecyclerView's own
        // coordinates.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        if (longPress) {
            // With no UP event, advancing the main looper's clock by a second passes the
            // long-press timeout, so the long-click fires; the gesture is left open.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } else {
            // UP comes 50 ms after DOWN, well under the long-press timeout, so it counts as a tap.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        }
    }
}
