package M3

/** A minified media3 callback type that the decompiled hub classes implement as a marker. */
interface f_2<T, R>
