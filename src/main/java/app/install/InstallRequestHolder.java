/*
 * Mutable state for one update-install request: callback, intent launcher, pending flag and
 * request code, defaulting to null, null, false and 0.
 */
package app.install;

import androidx.activity.result.IntentSenderRequest;

import app.random2.CancelHandle;
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeCheckerProxy.UpgradeConstants;

public final class InstallRequestHolder {
    public UpgradeConstants callback;
    public CancelHandle<IntentSenderRequest> launcher;
    public boolean pending;
    public int requestCode;
}
