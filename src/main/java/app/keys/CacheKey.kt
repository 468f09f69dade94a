package app.keys

/** The key of an entry of Glide's disk cache. */
typealias CacheKey = com.bumptech.glide.load.Key
