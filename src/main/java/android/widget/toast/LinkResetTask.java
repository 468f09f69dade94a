/*
 * Posted 500 ms after a long press; running it clears the shared link-press flag.
 */
package android.widget.toast;

public final
class LinkResetTask implements Runnable {
    @Override
    public final void run() {
        PressLinkMovementMethod.linkPressed = false;
    }
}
