package X3;

import android.os.Bundle;

/** The minified holder of Firebase's analytics connector listener type a_3. */
public final class a_2 {
    private a_2() {
    }

    /** Told an analytics connector event: d(bundle) gets its parameters. */
    public interface a_3 {
        void d(Bundle bundle);
    }
}
