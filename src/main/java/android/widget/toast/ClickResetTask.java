/*
 * Posted 500 ms after a span click; running it clears the shared link-press flag.
 */
package android.widget.toast;

public final
class ClickResetTask implements Runnable {
    @Override
    public final void run() {
        PressLinkMovementMethod.linkPressed = false;
    }
}
