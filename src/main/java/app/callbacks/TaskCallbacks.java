package app.callbacks;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

/** The follow-ups of messaging requests: RESULT_MAPPER gives a reply's bundle, or fails when there is none. */
public final class TaskCallbacks {
    public static final Continuation RESULT_MAPPER = new Continuation() {
        @Override
        public Object then(Task task) throws Exception {
            Bundle reply = (Bundle) task.getResult();
            if (reply == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            return reply;
        }
    };

    private TaskCallbacks() {
    }
}
