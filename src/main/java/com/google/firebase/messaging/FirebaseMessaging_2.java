package com.google.firebase.messaging;

import android.content.Context;

import app.adapters.RegistrationClient;

import com.google.android.gms.cloudmessaging.Rpc_2;

import java.util.concurrent.Executor;

/**
 * Stand-in for FirebaseMessaging of another firebase-messaging version, under the minified members
 * that the app's copied messaging code reads (the served class keeps them private): c the context,
 * d the holder of the cloud messaging connection, e the registration client, i the executor of the
 * token work, n the token store; f() whether the auto-init is on, e() hands the proxied
 * notifications on. There is no Firebase project here, so no token is ever made.
 */
public class FirebaseMessaging_2 {
    public static a_2 n;

    public Context c;
    public RpcHolder d;
    public RegistrationClient e;
    public Executor i;

    public boolean f() {
        return false;
    }

    public void e() {
    }

    /** The holder of the cloud messaging connection. */
    public static final class RpcHolder {
        public Rpc_2 rpc;
    }
}
