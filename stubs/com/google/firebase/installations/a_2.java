// Stand-in for the minified FirebaseInstallations of the Firebase SDK as the app's kind-switch code
// reaches it (the served library keeps its own under other names). c() would refresh the
// installation's id and token; here there is no Firebase backend, so it does nothing.
package com.google.firebase.installations;

public class a_2 {
    public void c() {
    }
}
