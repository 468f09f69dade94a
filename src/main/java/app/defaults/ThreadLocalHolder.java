package app.defaults;

public final class ThreadLocalHolder {
  public static final int DEFAULT_INDEX = 0;

  static {
    // Four thread-local slots are created here and not kept.
    ThreadLocal<?>[] holders =
        new ThreadLocal<?>[] {
          new ThreadLocal<>(),
          new ThreadLocal<>(),
          new ThreadLocal<>(),
          new ThreadLocal<>()
        };
  }
}
