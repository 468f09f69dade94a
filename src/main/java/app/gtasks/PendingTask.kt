package app.gtasks

import com.google.android.gms.tasks.Task

/** A task that completes, without a value, when something it waits for happens. */
typealias PendingTask = Task<Void?>
