// Stand-in for the minified name of Firebase Remote Config (not here): [h] is its metadata
// client, whose preferences [h.a] are written under the lock [h.b].
package X6;

import android.content.SharedPreferences;

public class e_2 {
    public final Metadata h;

    public e_2(Metadata metadata) {
        this.h = metadata;
    }

    public static final class Metadata {
        public final SharedPreferences a;
        public final Object b = new Object();

        public Metadata(SharedPreferences preferences) {
            this.a = preferences;
        }
    }
}
