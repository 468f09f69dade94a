/*
 * Declares callbacks for queue changes, which receive an enabled flag and typed QueueInfo, and for
 * queue requests, which receive a callback.
 */
package app.queue2;

import android.content.Context;

import androidx.appcompat.app.player.queue.data.QueueInfo;

import callback.QueueCallback;

public interface QueueListener<T> {
    void onQueueChanged(Context context, boolean enabled, QueueInfo<T> queueInfo);

    void onQueueRequested(Context context, QueueCallback queueCallback);
}
