// Stand-in for the client event state of an older Play services version (the served
// play-services-base keeps other classes under the minified names the app's code uses). Holds only
// the members that the app's kind-switch code reads; nothing in this build creates one or connects.
package com.google.android.gms.common.api.internal;

public final class ClientEvents {
    private ClientEvents() {
    }

    /** Told of a client's connection events. */
    public interface Listener {
    }

    /** A client's connection: [i] is true while it is connected. */
    public interface Client {
        boolean i();
    }

    /** The state the events are read from; [d] the client, null before it is made. */
    public static class EventState {
        public Client d;
    }
}
