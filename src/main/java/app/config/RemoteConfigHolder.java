package app.config;

import com.google.android.gms.tasks.Task;

/** Holds the task of the last remote config values that were put in place; callers lock on it. */
public final class RemoteConfigHolder {
    public Task task;
}
