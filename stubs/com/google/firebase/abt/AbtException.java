// Stand-in for Firebase A/B Testing (firebase-abt), which no registry here serves usably.
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
