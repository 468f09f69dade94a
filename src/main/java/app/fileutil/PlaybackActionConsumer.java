package app.fileutil;

import app.functional.ValueConsumer;

import strings.StringDecoder;

import dev.android.player.framework.utils.statics.PlayerActionStatics;

import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity;

/**
 * A {@link ValueConsumer} that receives a media file path, reports a player
 * action and then opens the file in the given activity via
 * {@link FileOpenHelper#openFile}.
 */
public final class PlaybackActionConsumer<T> implements ValueConsumer {

  public final MainActivity activity;

  public PlaybackActionConsumer(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(final Object value) {
    final String filePath = (String)value;

    // Report the action, then open the file within the given activity.
    final PlayerActionStatics.Build build =
      new PlayerActionStatics.Build(StringDecoder.decode("", ""));
    build.label = StringDecoder.decode("", "");
    PlayerActionStatics.broadcastBuild(build);
    FileOpenHelper.openFile(activity, filePath, false);
  }
}
