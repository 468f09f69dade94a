/*
 * Runs one deferred step on a stored target, with the step chosen by kind, so a single Runnable
 * type can be posted for several unrelated jobs. Kinds 0 through 6 each cast the target to their
 * own type, and any other kind passes it to v9_2.a. The two-argument constructor sets both values.
 * The listener constructor ignores its listener and fixes kind 4 for a ViewHolderAction.
 */
package app.ui.helpers;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Z_2;
import androidx.media3.exoplayer.mediacodec.b_2;

import app.actions.ActionController;
import app.actions.ViewHolderAction;

import com.inmobi.media.Jj;
import com.inmobi.media.r6_2;
import com.inmobi.media.t2_2;
import com.inmobi.media.v9_2;

import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRRunningView;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(ActionController.Listener listener, ViewHolderAction action) {
        this.kind = 4;
        this.target = action;
    }

    public DeferredAction(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                b_2 codecState = (b_2)this.target;
                // Counts the pending calls down; at zero the work runs, below zero an error is stored.
                synchronized (codecState.a) {
                    // When m is set, the count is left untouched and nothing runs. For example, l
                    // at 1 drops to 0 and a() runs, while l at 0 drops to -1 and an
                    // IllegalStateException is stored in n instead.
                    if (!codecState.m) {
                        long pending = codecState.l -= 1L;
                        if (pending <= 0L) {
                            if (pending < 0L) {
                                IllegalStateException exception = new IllegalStateException();
                                synchronized (codecState.a) {
                                    codecState.n = exception;
                                }
                            } else {
                                codecState.a();
                            }
                        }
                    }
                }
                return;
            }
            case 0: {
                ((ViewVisibilityChecker)this.target).checkVisibility();
                return;
            }
            case 2: {
                AppCompatTextView appCompatTextView = (AppCompatTextView)this.target;
                int n = BRRunningView.IDLE_STATE;
                Drawable drawable = appCompatTextView.getBackground();
                if (drawable != null) {
                    // Hiding the background first makes the next setVisible call a real change
                    // whenever the view is shown, so the drawable re-runs its visibility handling
                    // instead of treating itself as already visible.
                    drawable.setVisible(false, false);
                    drawable.setVisible(appCompatTextView.isShown(), false);
                }
                // Pending state-change animations are skipped, so the drawables show their final
                // state at once.
                appCompatTextView.jumpDrawablesToCurrentState();
                return;
            }
            case 3: {
                ((Z_2)this.target).a();
                return;
            }
            case 5: {
                Jj.a((Jj)this.target);
                return;
            }
            case 4: {
                ((ViewHolderAction)this.target).perform();
                return;
            }
            case 6: {
                t2_2.c((t2_2)this.target);
                return;
            }
            default: 
        }
        v9_2.a((r6_2)this.target);
    }
}
