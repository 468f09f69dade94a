// Stand-in for the Play Install Referrer library's state listener, which Maven Central does not serve.
package app.referrer;

/** Told the response code of the connection to the store's referrer service (0 when it is set up). */
public interface ReferrerCallback {
    void onEvent(int id);
}
