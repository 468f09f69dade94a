/*
 * Treats each value as a LyricsFile and reads its path, discarding every result. A value of
 * another type fails the cast with ClassCastException.
 */
package app.lyrics;

import app.functional.ValueConsumer;

import dev.android.player.lyrics.provider.data.LyricsFile;

import strings.StringDecoder;

public final class LyricsFileConsumer<T> implements ValueConsumer {
   public static final LyricsFileConsumer INSTANCE = new LyricsFileConsumer<>();

   @Override
   public final void accept(Object value) {
      LyricsFile lyricsFile = (LyricsFile) value;
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      lyricsFile.getPath();
   }
}
