package app.adapters;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging_2;
import com.google.firebase.messaging.a_2;

/** After a token was fetched for [scope]: gives it on (the stored token [stored] is the one before). */
public final class TaskContinuation implements SuccessContinuation {
    public final FirebaseMessaging_2 messaging;
    public final String scope;
    public final a_2.a_3 stored;

    public TaskContinuation(FirebaseMessaging_2 messaging, String scope, a_2.a_3 stored) {
        this.messaging = messaging;
        this.scope = scope;
        this.stored = stored;
    }

    @Override
    public Task then(Object token) {
        return Tasks.forResult(token);
    }
}
