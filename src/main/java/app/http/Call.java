/*
 * A call around one okhttp Request that can be cancelled, checked for execution, or enqueued with
 * a Callback. CallFactory makes a RealCall from a Request.
 */
package app.http;

import call.RealCall;
import okhttp3.Request;
import okhttp3.Response;

public interface Call extends Cloneable {
    interface CallFactory {
        RealCall execute(Request request);
    }

    Request request();

    Response response();

    void cancel();

    boolean isExecuted();

    void enqueue(Callback callback);
}
