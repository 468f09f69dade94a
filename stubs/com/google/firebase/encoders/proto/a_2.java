// Stand-in for a minified class of Firebase's proto encoders of another version (a_2) and its
// nested a_3 (an encoder of one type), which the app's copied encoder-map helper puts in a map.
package com.google.firebase.encoders.proto;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
    }
}
