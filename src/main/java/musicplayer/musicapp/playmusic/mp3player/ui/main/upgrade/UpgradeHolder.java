/*
 * Holds one coroutine continuation in a final field that only the constructor sets.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade;

import kotlinx.coroutines.CancellableContinuation;

public final class UpgradeHolder {
    public final CancellableContinuation<?> source;

    public UpgradeHolder(CancellableContinuation<?> mode2) {
        this.source = mode2;
    }
}
