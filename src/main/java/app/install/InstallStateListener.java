package app.install;

public interface InstallStateListener {
    void onCanceled();

    void onStateUpdate(C5.a_2 state);

    void onDownloaded();

    void onFailed();
}
