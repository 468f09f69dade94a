// Stand-in for the Play Install Referrer library (com.android.installreferrer, minified here as M2),
// which Maven Central does not serve.
package M2;

/** Told when the connection to the store's referrer service is set up: a(responseCode), 0 when it is. */
public interface c_2 {
    void a(int responseCode);
}
