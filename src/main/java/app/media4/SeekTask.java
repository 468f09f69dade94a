/*
 * Runnable that, when run, passes the position fixed at construction to the owner's
 * playbackManager.seekTo.
 */
package app.media4;

public final class SeekTask implements Runnable {


  public final PlaybackHost owner;
  public final long position;

  public SeekTask(PlaybackHost player, long position) {
    this.owner = player;
    this.position = position;
  }

  @Override
  public final void run() {
    long position = this.position;
    owner.playbackManager.seekTo(position);
  }
}
