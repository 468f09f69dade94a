/*
 * Consumer that receives a PlayList, opens DetailContainerActivity for its id with code 8, and
 * then finishes the activity it holds.
 */
package app.ui.listeners;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.functional.ValueConsumer;

import dev.android.player.framework.data.model.PlayList;

import musicplayer.musicapp.playmusic.mp3player.ui.detail.DetailContainerActivity;

public final class PlaylistFinishConsumer<T> implements ValueConsumer {
    public final FragmentActivity activity;

    public PlaylistFinishConsumer(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // Any value that is not a PlayList makes this cast throw before anything is launched.
        PlayList playList = (PlayList) value;
        Long id = playList.id;
        Activity activity = this.activity;
        DetailContainerActivity.Companion.launch(8, activity, id);
        // finish runs after launch, so the detail screen is started before the current one closes.
        activity.finish();
    }
}
