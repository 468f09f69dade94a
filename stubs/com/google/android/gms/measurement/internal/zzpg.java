// Stand-in for an internal class of the Google Analytics for Firebase (measurement) SDK, of another
// SDK version than the one served here. Holds only the members that the app code calls.
package com.google.android.gms.measurement.internal;

import android.util.Log;

/** The measurement service: l is its instance (with its log), c() the worker that runs its tasks. */
public class zzpg {
    public Instance l;

    public Worker c() {
        return new Worker();
    }

    /** Told how an upload of [name] ended; nothing is uploaded here, so it only logs a failure. */
    public void B(String name, int status, Throwable error, byte[] response, java.util.Map<String, String> headers) {
        if (error != null) {
            Log.w("Measurement", "upload " + name + " failed: " + status, error);
        }
    }

    /** The service's state; f is its log. */
    public static class Instance {
        public ServiceLog f = new ServiceLog();
    }

    /** The service's log; f writes warnings. */
    public static class ServiceLog {
        public Writer f = new Writer();
    }

    /** Writes one log line with an argument. */
    public static class Writer {
        public void b(String message, Object argument) {
            Log.w("Measurement", message + " " + argument);
        }
    }

    /** Runs the service's tasks: o runs one. */
    public static class Worker {
        public void o(Runnable task) {
            task.run();
        }
    }
}
