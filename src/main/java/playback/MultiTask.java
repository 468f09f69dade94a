/*
 * Runnable that does one of three small jobs chosen by kind, using value as the single argument.
 * Kind 0 changes the playback manager's repeat mode and republishes the media session's playback
 * state with the new mode in its extras. Kind 1 moves a side sheet to a new state. Any other kind
 * passes target and value to A2_2.a. The target must have the type its kind expects, or the cast
 * throws ClassCastException.
 */
package playback;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.media.A2_2;

import java.util.ArrayList;

import app.core.UnitObject;

import playqueue.PlayQueueManager;

public final class MultiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public MultiTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PlaybackManager pm = (PlaybackManager) this.target;
                PlayQueueManager pqm = pm.playerQueue;
                // Skips the queue write when the mode is unchanged, but the session state is still
                // republished below.
                if (this.value != pqm.getRepeatMode()) {
                    pqm.setRepeatMode(this.value);
                }
                MediaSessionCompat mediaSession = pm.mediaSession;
                MediaControllerCompat controller = mediaSession.getController();
                PlaybackStateCompat playbackStateCompat;
                // Prefers the state already published on the session. With no controller or no
                // state yet, a fresh one from buildPlaybackState is used as the base.
                if (controller == null || (playbackStateCompat = controller.getPlaybackState()) == null) {
                    playbackStateCompat = pm.buildPlaybackState().build();
                }
                MediaControllerCompat controller2 = mediaSession.getController();
                PlaybackStateCompat currentState;
                Bundle extras;
                // Extras are read from the published state separately, so a base built by
                // buildPlaybackState still reuses any extras already on the session. When there
                // are none, an empty bundle is used.
                if (controller2 == null || (currentState = controller2.getPlaybackState()) == null || (extras = currentState.getExtras()) == null) {
                    extras = new Bundle();
                }
                // PlaybackStateCompat is immutable, so every field of the base state is copied out
                // and fed into a new builder. Leaving any field out here would reset it in the
                // published state.
                ArrayList customActions = new ArrayList();
                int state = playbackStateCompat.getState();
                long position = playbackStateCompat.getPosition();
                float speed = playbackStateCompat.getPlaybackSpeed();
                long updateTime = playbackStateCompat.getLastPositionUpdateTime();
                long bufferedPosition = playbackStateCompat.getBufferedPosition();
                long actions = playbackStateCompat.getActions();
                int errorCode = playbackStateCompat.getErrorCode();
                CharSequence errorMessage = playbackStateCompat.getErrorMessage();
                java.util.List currentActions = playbackStateCompat.getCustomActions();
                if (currentActions != null) {
                    customActions.addAll(currentActions);
                }
                long activeItemId = playbackStateCompat.getActiveQueueItemId();
                // Stores the new mode under repeat_mode. For example, value 2 yields repeat_mode=2
                // alongside any keys the previous extras carried.
                extras.putInt("repeat_mode", this.value);
                UnitObject unit = UnitObject.INSTANCE;
                PlaybackStateCompat.Builder rebuilt = new PlaybackStateCompat.Builder()
                        .setState(state, position, speed, updateTime)
                        .setBufferedPosition(bufferedPosition)
                        .setActions(actions)
                        .setErrorMessage(errorCode, errorMessage)
                        .setActiveQueueItemId(activeItemId)
                        .setExtras(extras);
                // Custom actions are re-added one at a time, because the builder takes them
                // individually.
                for (Object customAction : customActions) {
                    rebuilt.addCustomAction((PlaybackStateCompat.CustomAction) customAction);
                }
                pm.updatePlaybackState(rebuilt.build());
                break;
            }
            case 1: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // Settles the sheet in the state given by value.
                sideSheetBehavior.setState(this.value);
                break;
            }
            default: {
                A2_2.a((A2_2) this.target, this.value);
            }
        }
    }
}
