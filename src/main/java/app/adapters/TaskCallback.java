package app.adapters;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** After the registration of [token] was fetched from [source]: gives the fetched value on. */
public final class TaskCallback implements SuccessContinuation {
    public final TaskSource source;
    public final String token;

    public TaskCallback(TaskSource source, String token) {
        this.source = source;
        this.token = token;
    }

    @Override
    public Task then(Object value) {
        return Tasks.forResult(value);
    }
}
