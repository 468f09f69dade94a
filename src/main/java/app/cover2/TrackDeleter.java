/*
 * Suspending track deletion by id and Uri from an Activity, yielding a Boolean, plus an id getter.
 */
package app.cover2;

import android.app.Activity;
import android.net.Uri;

import kotlin.coroutines.Continuation;

public interface TrackDeleter {
    Object deleteTrack(Activity activity, long id, Uri uri, Continuation<? super Boolean> continuation);

    long getId();
}
