/*
 * Maps a Long to true only when it is above zero; a null input throws on unboxing.
 */
package app.lyrics;

import app.functional.Transformer;

public final class PositiveLongFilter<T, R> implements Transformer {
   public static final PositiveLongFilter INSTANCE = new PositiveLongFilter<>();

   @Override
   public final Object apply(Object value) {
      return (Long) value > 0L;
   }
}
