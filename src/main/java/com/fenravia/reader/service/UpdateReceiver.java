/*
 * Forwards every broadcast to UpdateService with a new explicit intent, whatever its action, so
 * the received intent's extras are not passed on.
 */
package com.fenravia.reader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm UpdateService sets and starts the service again, which runs the next check and
 * sets the next alarm.
 */
public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, UpdateService.class));
    }
}
