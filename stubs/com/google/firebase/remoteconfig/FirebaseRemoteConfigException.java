// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves usably.
// Nothing is fetched: the app keeps the defaults that its own code sets.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
