/*
 * An interceptor receives a Chain that exposes the current Request, its RealCall, and proceed,
 * which turns a Request into a Response.
 */
package app.http;

import call.RealCall;
import okhttp3.Request;
import okhttp3.Response;

public interface Interceptor {
    interface Chain {
        Request request();

        Response proceed(Request request);

        RealCall call();
    }

    Response intercept(Chain chain);
}
