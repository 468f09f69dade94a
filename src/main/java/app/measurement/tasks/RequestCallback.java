package app.measurement.tasks;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** After a legacy request over rpc with bundle: gives the reply on, or the failure when there is none. */
public final class RequestCallback implements Continuation {
    public Rpc_2 rpc;
    public Bundle bundle;

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            return Tasks.forResult(task.getResult());
        }
        return Tasks.forException(task.getException());
    }
}
