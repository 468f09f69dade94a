/*
 * Adapts a MediaLambda to ToLongFunction by invoking it and taking longValue of the result, so the
 * result must be a non-null Number.
 */
package app.fileutil;

import app.media.query.MediaLambda;

import java.util.function.ToLongFunction;

public final class LongValueFunctionAdapter
  implements ToLongFunction {

  public final MediaLambda function;

  public LongValueFunctionAdapter(MediaLambda function) {
    this.function = function;
  }

  @Override
  public long applyAsLong(Object value) {
    return ((Number) function.invoke(value)).longValue();
  }
}
