/*
 * Both public methods funnel into show, which always builds and shows the Toast on the main thread
 * with the application context.
 */
package com.fenravia.reader.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenravia.reader.application.MyApplication;

/**
 * 弹出提示（Toast），可在任意线程调用。
 */
public class TextHelper {

    public static void showText(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongText(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        Runnable r = () -> Toast.makeText(MyApplication.getmContext(), text, duration).show();
        // On the main thread the Toast is shown at once; from any other thread it is posted to the
        // main looper, since a Toast needs a Looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
