/*
 * Callback contract for receiving a changed title string and a flush request.
 */
package app.callback;

public interface MessageSink {

    void onTitleChanged(String str);

    void flush();
}
