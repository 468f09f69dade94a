package app.writers

/** Writes an entry of Glide's disk cache into the file it is given. */
typealias CacheWriter = com.bumptech.glide.load.engine.cache.DiskCache.Writer
