/*
 * Makes onStateUpdate a final no-op, so subclasses supply only the other three callbacks.
 */
package app.install;

public abstract class InstallStateAdapter implements InstallStateListener {
    @Override
    public final void onStateUpdate(com.google.android.play.core.install.InstallState state) {
    }
}
