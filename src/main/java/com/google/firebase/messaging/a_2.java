package com.google.firebase.messaging;

/**
 * The minified token store of another firebase-messaging version, as the app's copied token code
 * names it (the served one is package-private); a_3 is one stored token.
 */
public final class a_2 {
    /** A stored token with the app version it was made for and when. */
    public static final class a_3 {
        public final String token;
        public final String appVersion;
        public final long timestamp;

        public a_3(String token, String appVersion, long timestamp) {
            this.token = token;
            this.appVersion = appVersion;
            this.timestamp = timestamp;
        }
    }
}
