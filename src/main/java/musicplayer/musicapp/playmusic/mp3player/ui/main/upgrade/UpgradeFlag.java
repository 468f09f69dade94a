/*
 * Mutable holder for a single boolean flag, which starts out true.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade;

public final class UpgradeFlag {
    public boolean enabled = true;
}
