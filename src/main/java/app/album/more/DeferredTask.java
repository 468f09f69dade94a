/*
 * Holds two untyped values, and each of its four callback methods reads them as different types.
 * They are a tracker and event context for loading, an intent handler and intent for a completed
 * task, a song dialog and song ids for queueing, or a task source and executor for chaining a
 * fetch after a string-producing task. Each method casts the fields to its own types, so an
 * instance works only with the callback that matches what was passed to the constructor; any other
 * callback throws ClassCastException.
 */
package app.album.more;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.adapters.IntentHandler;
import app.adapters.TaskCallback;
import app.adapters.TaskSource;
import app.functional.RemoteRunnable;
import continuations.ValueContinuation;
import player2.PlayerServiceClient;
import dev.android.player.framework.data.model.IdType;
import events.EventContext;
import progress.ProgressTracker;
import ads.AdSourceHost;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DeferredTask implements RemoteRunnable, OnCompleteListener, Continuation, AdSourceHost.AdSourceListener {

    public final Object first;

    public final Object second;

    public DeferredTask(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // ads.AdSourceHost.AdSourceListener
    public Object execute() {
        ProgressTracker progressTracker = (ProgressTracker) this.first;
        return progressTracker.store.load((EventContext) this.second);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        int initFlag = IntentHandler.initFlag;
        ((IntentHandler) this.first).handle((Intent) this.second);
    }

    @Override // app.functional.RemoteRunnable
    public void run() {
        Fragment fragment = (SongMoreDialog) this.first;
        long[] ids = (long[]) this.second;
        // The ids are sent to the player queue with the dialog's context, which
        // Fragment.getContext returns as null once the fragment is detached.
        PlayerServiceClient.addToQueue(fragment.getContext(), ids, 0L, IdType.NA);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        TaskSource taskSource = (TaskSource) this.first;
        ExecutorService executorService = (ExecutorService) this.second;
        taskSource.getClass();
        // A failed input task passes its failure on; when it carries no exception, an
        // ExecutionException wrapping "Unexpected Error" is used so the returned task still fails.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            if (exception == null) {
                exception = new ExecutionException(new RuntimeException("Unexpected Error"));
            }
            return Tasks.forException(exception);
        }
        String str = (String) task.getResult();
        // Each call creates its own single-thread executor to run the fetch's success step. The
        // completion listener below shuts it down when the fetched task finishes, whether it
        // succeeded or failed, so the thread does not outlive the fetch.
        ExecutorService networkIoExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"));
        Task fetched = taskSource.client.fetch().onSuccessTask(networkIoExecutor, new TaskCallback(taskSource, str));
        fetched.addOnCompleteListener(executorService, done -> networkIoExecutor.shutdown());
        // The final step runs on the caller's executor and receives the string from the input task
        // through ValueContinuation.
        return fetched.continueWith(executorService, new ValueContinuation(str));
    }
}
