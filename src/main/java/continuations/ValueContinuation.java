package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Once a task is done, gives the value it was made with. */
public final class ValueContinuation implements Continuation {
    public final Object value;

    public ValueContinuation(Object value) {
        this.value = value;
    }

    @Override
    public Object then(Task task) {
        return value;
    }
}
