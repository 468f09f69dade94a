/*
 * Click handler that logs an event and then opens a NowPlayingMoreDialog for
 * PlaybackEvents.currentSong. The song goes into the dialog's arguments under a decoded key, and
 * DialogManager shows the dialog.
 */
package app.nowplaying;

import app.bundle.BundleFactory;
import app.prefs.MultiTypeCallback;
import app.settings.NowPlayingMoreDialog;
import strings.StringDecoder;
import app.typeface.SharedHelpers;
import player2.PlaybackEvents;

import dev.android.player.app.business.dialog.DialogManager;
import dev.android.player.framework.data.model.Song;

import kotlin.Pair;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class SongInfoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The event is logged before any check, so clicks are logged even when no dialog opens.
        SharedHelpers.logEvent(MultiTypeCallback.decodeWithView("", "", view, "", ""), StringDecoder.decode("", ""));
        Context context = view.getContext();
        // The song is read once at click time and stored in the arguments, so later track changes
        // do not alter this dialog.
        Song song = PlaybackEvents.currentSong;
        // the dialog is only shown from an app-compat activity with a current song
        if (context != null && context instanceof androidx.appcompat.app.AppCompatActivity && song != null) {
            NowPlayingMoreDialog dialog = new NowPlayingMoreDialog();
            Pair[] pairs = new Pair[1];
            String key = StringDecoder.decode("", "");
            pairs[0] = new Pair<>(key, song);
            dialog.setArguments(BundleFactory.bundleOf(pairs));
            // The instanceof AppCompatActivity check above guarantees this cast succeeds.
            Activity activity = (Activity) context;
            DialogManager.show(activity, dialog);
        }
    }
}
