package app.cover2;

import android.app.Activity;
import android.net.Uri;

import app.coroutines.CoroutineContinuation;

public interface TrackDeleter {
    Object deleteTrack(Activity activity, long id, Uri uri, CoroutineContinuation<? super Boolean> continuation);

    long getId();
}
