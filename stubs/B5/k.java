// Stand-in for a minified internal of the Play Core app-update library: the module that holds the
// application context (a). It does nothing of its own.
package B5;

import android.content.Context;

public final class k {
    public final Context a;

    public k(Context a) {
        this.a = a;
    }
}
