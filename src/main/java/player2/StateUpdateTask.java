/*
 * Task posted by PlaybackEvents.ServiceStateReceiver that copies a state bundle into
 * PlaybackEvents. It stores position and playing and emits them as a pair on positionEvents. When
 * the bundle holds a Song, it logs the action, title and duration, stores the song as currentSong
 * and emits it on songEvents.
 */
package player2;

import android.os.Bundle;
import android.util.Pair;

import strings.StringDecoder;

import dev.android.player.framework.data.model.Song;

import app.functional.RemoteRunnable;

import media.PlayerLog;

import prefs.StringAppends;

import textutil.TextAppends;

public final class StateUpdateTask implements RemoteRunnable {
	public final Bundle extras;
	public final String action;

	public StateUpdateTask(Bundle extras, String action) {
		this.extras = extras;
		this.action = action;
	}

	@Override
	public final void run() {
		String positionKey = StringDecoder.decode("", "");
		// Missing keys read as 0 and false, so positionEvents still fires with those defaults.
		PlaybackEvents.position = extras.getLong(positionKey);
		String playingKey = StringDecoder.decode("", "");
		PlaybackEvents.playing = extras.getBoolean(playingKey);
		Pair<Long, Boolean> positionPair = Pair.create(PlaybackEvents.position, PlaybackEvents.playing);
		PlaybackEvents.positionEvents.onNext(positionPair);

		String songKey = StringDecoder.decode("", "");
		Song song = extras.getParcelable(songKey);
		if (song != null) {
			String logTag = StringDecoder.decode("", "");
			StringBuilder sb = new StringBuilder();
			StringAppends.appendAll("", "", action, sb);
			sb.append(StringDecoder.decode("", ""));
			TextAppends.appendAll(song.title, "", "", sb);
			sb.append(song.duration);
			PlayerLog.logTagged(logTag, sb.toString());

			// currentSong is replaced only when a song is present; a bundle without one keeps the
			// previous song.
			PlaybackEvents.currentSong = song;
			PlaybackEvents.songEvents.onNext(song);
		}

		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
	}
}
