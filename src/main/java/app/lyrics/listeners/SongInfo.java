/*
 * Copies a Song's path, title and artist name into a small holder. The path is final, while the
 * title and artist can be reassigned.
 */
package app.lyrics.listeners;

import dev.android.player.framework.data.model.Song;

public final class SongInfo {
   public String artist;
   public final String path;
   public String title;

   /**
    * The values are read once here, so later reassignments of the Song's fields are not seen.
    */
   public SongInfo(Song song) {
      String path = song.path;
      String title = song.title;
      String artist = song.artistName;
      this.path = path;
      this.title = title;
      this.artist = artist;
   }

   public final String getArtist() {
      return this.artist;
   }

   public final String getPath() {
      return this.path;
   }

   public final String getTitle() {
      return this.title;
   }
}
