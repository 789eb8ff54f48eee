/*
 * Checks every book on the shelf for new chapters and posts a notification when the server reports
 * more chapters than the stored count. Each start command runs the check on a new background
 * thread and sets a one-shot wakeup alarm 30 minutes ahead that broadcasts to UpdateReceiver.
 * updateBookCase fills the shared shelf list under the object lock and sends one request per book.
 * Its callbacks call createNotification, which picks the text and target screen from the
 * notification id.
 */
package com.fenravia.reader.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.fenravia.reader.R;
import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.service.BookCaseService;
import com.fenravia.reader.ui.home.HomeActivity;
import com.fenravia.reader.ui.wantsee.wantseehis.WantSeeHisActivity;
import com.fenravia.reader.webapi.CommonApi;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateService extends Service {
    /**
     * 1,800,000 ms is 30 minutes; it is added to elapsed realtime to time the next alarm.
     */
    private final static int UPDATE_INTERVAL = 1800000;
    private BookCaseService mBookCaseService;
    /**
     * Snapshot of the shelf for the current check; only updateBookCase writes it.
     */
    private ArrayList<BookCase> mBookCases;
    private Context mContext;
    private static final int PENDING_REQUEST=0;

    @Override
    public void onCreate() {
        // The application context is used to build the notification intents in createNotification.
        mContext=getApplicationContext();
        mBookCaseService = new BookCaseService();
        mBookCases=new ArrayList<>();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The database read and network calls stay off the main thread, where onStartCommand runs.
        new Thread(() -> updateBookCase()).start();
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Elapsed realtime keeps counting during deep sleep, and ELAPSED_REALTIME_WAKEUP wakes the
        // device when it is reached.
        long triggerAtTime = SystemClock.elapsedRealtime() + UPDATE_INTERVAL;
        Intent i = new Intent(this, UpdateReceiver.class);
        // A fixed request code with the same intent makes each start replace the pending alarm
        // rather than add another.
        PendingIntent pIntent = PendingIntent.getBroadcast(this, PENDING_REQUEST, i, 0);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pIntent);
        // START_STICKY asks the system to recreate the service if it is killed.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 检查书架上每一本书是否有新章节，有则发出通知
     */
    private synchronized void updateBookCase(){
        // The list is cleared before refilling so books from an earlier run are not checked twice.
        // Runs one at a time, so a second start cannot refill the list while a run reads it.
        mBookCases.clear();
        mBookCases.addAll(mBookCaseService.getAllBookCases());
        for (BookCase bookCase:mBookCases) {
            // The requests are asynchronous, so replies can arrive after the loop and the lock
            // have ended.
            CommonApi.getChapterSize(String.valueOf(bookCase.getArticleid()), new ResultCallback() {
                @Override
                public void onFinish(Object response, int status) {
                    String jsonStr= (String) response;
                    try {
                        JSONObject jsonObject=new JSONObject(jsonStr);
                        int chapterNum=jsonObject.getInt("chapters");
                        // For example, a server count of 120 against a stored 118 gives 2 and
                        // notifies; 0 or a negative result does nothing.
                        int noReadNum=chapterNum-bookCase.getChapters();
                        if (noReadNum>0){
                            // All shelf notifications share one id, so a later book replaces the
                            // earlier one; the text says "and other books" to cover this.
                            createNotification(APPCONST.SERVICE_BOOKCASE,bookCase.getArticlename());
                        }
                    } catch (JSONException e) {
                        // A malformed reply or a missing "chapters" key skips only this book.
                        e.printStackTrace();
                    }
                }

                // A failed request leaves this book unchecked in this round.
                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    public void createNotification(int noitificationId, String articlename) {
        String title;
        String text;
        Intent intent;
        // Any id other than SERVICE_BOOKCASE is treated as a want-see update and opens that
        // history screen.
        if (noitificationId==APPCONST.SERVICE_BOOKCASE){
            title="书架更新啦！";
            text="您书架上的《"+articlename+"》等书已经更新啦，点击去看看。";
            intent =new Intent(mContext,HomeActivity.class);
        }else {
            title="求书更新啦！";
            text="您求的《"+articlename+"》等书已经更新啦，点击去看看。";
            intent=new Intent(mContext, WantSeeHisActivity.class);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        Notification notification = new Notification.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .build();
        // Plain assignment replaces every flag the builder set with just auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL; //点击通知后自动取消
        NotificationManager nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Posting again with the same id replaces the visible notification of that kind.
        nManager.notify(noitificationId, notification);
    }
}
