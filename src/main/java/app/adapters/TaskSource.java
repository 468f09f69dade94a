package app.adapters;

import com.google.android.gms.tasks.Task;

/** Where a messaging token comes from: client fetches the registration it belongs to. */
public class TaskSource {
    public final Client client;

    public TaskSource(Client client) {
        this.client = client;
    }

    /** Fetches a registration. */
    public interface Client {
        Task fetch();
    }
}
