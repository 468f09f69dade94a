package app.install;

public abstract class InstallStateAdapter implements InstallStateListener {
    @Override
    public final void onStateUpdate(C5.a_2 state) {
    }
}
