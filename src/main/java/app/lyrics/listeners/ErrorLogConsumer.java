/*
 * Receives values as Objects, casts each to Throwable and passes it to SongHandler.logException,
 * with one shared instance available for reuse.
 */
package app.lyrics.listeners;

import app.functional.ValueConsumer;
import app.storage.SongHandler;

public final class ErrorLogConsumer<T> implements ValueConsumer {
   public static final ErrorLogConsumer instance = new ErrorLogConsumer<>();

   @Override
   public final void accept(Object error) {
      SongHandler.logException("ZQ==", "4sxvRxjD", (Throwable) error);
   }
}
