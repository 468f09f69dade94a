package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade;

import app.coroutine.Continuation2;

public final class UpgradeHolder {
    public final Continuation2 source;

    public UpgradeHolder(Continuation2 mode2) {
        this.source = mode2;
    }
}
