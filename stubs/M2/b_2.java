// Stand-in for the Play Install Referrer library (com.android.installreferrer, minified here as M2),
// which Maven Central does not serve.
package M2;

import android.os.Bundle;

/** The client of the store's install referrer service: y() the referrer details, x() ends the connection. */
public abstract class b_2 {

    /** The install referrer details: their bundle (b, bundle). */
    public static final class Details {
        public final Bundle bundle;
        public final Object b;

        public Details(Bundle bundle) {
            this.bundle = bundle;
            this.b = bundle;
        }
    }

    public abstract Details y() throws android.os.RemoteException;

    public abstract void x();
}
