package app.adapters;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc_2;

import java.util.concurrent.ExecutionException;

/** The legacy instance-id path of the app's copied token code: config names the app, rpc is the connection. */
public class InstanceIdClient {
    public final Object config;
    public final Rpc_2 rpc;

    public InstanceIdClient(Object config, Rpc_2 rpc) {
        this.config = config;
        this.rpc = rpc;
    }

    /** Puts the request's parameters for [id] into [bundle]. */
    public void prepareRequest(String id, Bundle bundle, boolean enabled) throws InterruptedException, ExecutionException {
        bundle.putString("appid", id);
    }
}
