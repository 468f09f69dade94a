/*
 * Sends intents to StandardWidgetUpdateService through a binder held in static state. dispatch
 * gives an intent straight to the binder when one is held. Otherwise it queues the intent and
 * binds the service, and onServiceConnected stores the binder and delivers the queue in insertion
 * order. A lost connection clears the binder, so the next dispatch queues and binds again.
 */
package dev.android.player.app.business.desktop.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Iterator;

public final class WidgetUpdateDispatcher {
    public static StandardWidgetUpdateService.UpdateBinder binder;
    /**
     * dispatch adds to this list only while no binder is held, and onServiceConnected empties it.
     */
    public static final ArrayList pendingIntents = new ArrayList();

    public static final class WidgetServiceConnection implements ServiceConnection {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // If this cast fails, the exception is caught below and binder is not updated.
                StandardWidgetUpdateService.UpdateBinder updateBinder = (StandardWidgetUpdateService.UpdateBinder) iBinder;
                binder = updateBinder;
                ArrayList arrayList = pendingIntents;
                // Deliver the intents queued while the service was not yet bound.
                synchronized (arrayList) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        Intent intent = (Intent) it.next();
                        // If handleIntent throws, the loop stops before clear, so every queued
                        // intent stays in the list, including those already handled.
                        updateBinder.handleIntent(intent);
                    }
                    pendingIntents.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onBindingDied(ComponentName componentName) {
            binder = null;
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            binder = null;
        }
    }

    public static void dispatch(Context context, Bundle bundle, String str) {
        Intent intent = new Intent(str);
        intent.putExtras(bundle);
        StandardWidgetUpdateService.UpdateBinder updateBinder = binder;
        if (updateBinder != null) {
            updateBinder.handleIntent(intent);
            return;
        }
        pendingIntents.add(intent);
        // The queued intent is this same object, so it also carries the component. Flag 1 is
        // Context.BIND_AUTO_CREATE. Each call made while unbound binds with a new connection.
        intent.setComponent(new ComponentName(context, StandardWidgetUpdateService.class));
        context.getApplicationContext().bindService(intent, new WidgetServiceConnection(), 1);
    }
}
