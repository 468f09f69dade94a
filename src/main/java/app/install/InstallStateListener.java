/*
 * Dispatcher callbacks: every state, then downloaded, failed or canceled.
 */
package app.install;

public interface InstallStateListener {
    void onCanceled();

    void onStateUpdate(com.google.android.play.core.install.InstallState state);

    void onDownloaded();

    void onFailed();
}
