// Stand-in for the Play Install Referrer library's client, which Maven Central does not serve. There is
// no store's referrer service here: connecting answers 1 (service unavailable), and there are no details.
package app.referrer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** The client of the store's install referrer service. */
public class ReferrerClient extends M2.b_2 {
    public static final int SERVICE_UNAVAILABLE = 1;

    public final Context context;

    public ReferrerClient(Context context) {
        this.context = context;
    }

    public void connect(M2.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(SERVICE_UNAVAILABLE));
    }

    public void connect(ReferrerCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onEvent(SERVICE_UNAVAILABLE));
    }

    public M2.b_2.Details getReferrerDetails() {
        return new M2.b_2.Details(new Bundle());
    }

    @Override
    public M2.b_2.Details y() {
        return getReferrerDetails();
    }

    public void endConnection() {
    }

    @Override
    public void x() {
        endConnection();
    }
}
