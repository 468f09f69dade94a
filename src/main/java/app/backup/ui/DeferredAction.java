/*
 * Deferred task whose behavior is chosen by kind: kind 0 freezes an AppCompatTextView's current
 * text size and pauses a BRRunningView's animation, and any other kind runs a Runnable and passes
 * its exceptions to a subscription owner's error handler. target and argument are cast according
 * to kind, so callers must pass matching types.
 */
package app.backup.ui;

import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import manager.SubscriptionManager;

import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRRunningView;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public final Object argument;

    public DeferredAction(int kind, Object target, Object argument){
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:

                AppCompatTextView textView = (AppCompatTextView) target;
                BRRunningView view = (BRRunningView) argument;

                float savedSize = textView.getTextSize(); // Save the current text size

                // Disable auto-size to apply custom size
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
                    // Type 0 is the no-auto-size mode, so the size captured above is no longer
                    // recalculated.
                    androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, 0); // API 27+
                } else {
                    textView.setAutoSizeTextTypeWithDefaults(0); // AppCompat for older APIs
                }
                // getTextSize returns pixels, which is why the size is reapplied in
                // COMPLEX_UNIT_PX; an sp unit would scale it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, savedSize);

                view.animationPaused = true;
                break;
            default:
                Runnable callback = (Runnable) target;
                SubscriptionManager.ManagerSubscription sub = (SubscriptionManager.ManagerSubscription) argument;

                // Only Exception is caught; an Error still propagates out of run.
                try {
                    callback.run();
                } catch (Exception ex) {
                    sub.owner.handleError(ex);
                }
                break;
        }
    }
}
