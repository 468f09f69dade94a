/*
 * Receives a Call's outcome: an IOException on failure, or the okhttp Response on success.
 */
package app.http;

import java.io.IOException;

import okhttp3.Response;

public interface Callback {
    void onFailure(Call call, IOException ex);

    void onResponse(Call call, Response response);
}
