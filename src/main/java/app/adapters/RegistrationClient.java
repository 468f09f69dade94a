package app.adapters;

import app.tasks.PendingTask;

/**
 * The messaging registration of the app's copied token code: whether it is enabled, the Play
 * services version it talks to, the instance-id client of the legacy path and the installation id.
 */
public class RegistrationClient extends TaskSource {
    public final VersionProvider versionProvider;
    public final InstanceIdClient instanceIdClient;
    public final InstanceId instanceId;
    private final boolean enabled;

    public RegistrationClient(Client client, VersionProvider versionProvider, InstanceIdClient instanceIdClient,
            InstanceId instanceId, boolean enabled) {
        super(client);
        this.versionProvider = versionProvider;
        this.instanceIdClient = instanceIdClient;
        this.instanceId = instanceId;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Gives the Play services version. */
    public interface VersionProvider {
        int getServicesVersion();
    }

    /** Gives the installation id. */
    public interface InstanceId {
        PendingTask getId();
    }
}
