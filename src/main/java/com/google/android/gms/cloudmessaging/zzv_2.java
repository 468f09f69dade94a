package com.google.android.gms.cloudmessaging;

import android.content.Context;

import app.tasks.PendingTask;

import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Stand-in for the messenger connection to Play services of another Play services version (zzv):
 * a(context) the connection, d the id of the next request, b(request) sends one. There is no Play
 * services here, so every request fails with SERVICE_NOT_AVAILABLE.
 */
public final class zzv_2 {
    private static zzv_2 instance;

    public final Context context;
    public int d;

    private zzv_2(Context context) {
        this.context = context;
    }

    public static synchronized zzv_2 a(Context context) {
        if (instance == null) {
            instance = new zzv_2(context);
        }
        return instance;
    }

    public PendingTask b(Object request) {
        return new PendingTask(Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")));
    }
}
