/*
 * Follows an app update from the version check to the finished download. checkVersionByServer asks
 * the stub server for its version. The test then accepts the dialog it shows and reads the
 * DownloadManager request it queued. It marks that request successful and sends the completion
 * broadcast. The downloaded file fails the package check, so only an error toast follows and no
 * activity is started.
 */
package com.fenravia.reader.util;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.ui.gonggao.GonggaoActivity;
import com.fenravia.reader.webapi.Server;
import com.fenravia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update: a newer server version is downloaded under its own name; a package that fails the check is not opened. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionUtilTest {

    @Test
    public void newVersionIsDownloadedUnderItsNameAndCheckedBeforeInstall() {
        StubServer.ensureStarted();
        StubServer.reset();
        // GonggaoActivity serves as the context that shows the dialog and receives the completion
        // broadcast.
        GonggaoActivity a = Robolectric.buildActivity(GonggaoActivity.class).setup().get();
        new UpdateVersionUtil().checkVersionByServer(a);
        // The version reply is asynchronous, so the test waits for the dialog before pressing its
        // positive button.
        Server.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        // getRequest(0) is the first queued download; Shadow.extract exposes its URI, destination
        // and status for the checks below.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(dm).getRequest(0));
        // the seed's server version is 2, the installed one 1: the file carries the new code
        assertEquals(APPCONST.method_downloadApp(2), request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("XXSW/apk/ShuBo_2.apk"));

        // The request is marked successful before completion is broadcast with id 0, so the
        // receiver treats the download as done and goes on to check the file.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        ShadowLooper.idleMainLooper();
        assertEquals("更新包校验失败！", ShadowToast.getTextOfLatestToast());
        // Null here shows that the failed check stopped before any screen or installer was opened.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
